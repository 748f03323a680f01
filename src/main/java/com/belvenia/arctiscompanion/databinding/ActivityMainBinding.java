/*
 * Holds typed references to the three views of the activity_main layout, found once by bind and
 * kept in final fields. Both inflate overloads build the tree and pass its root to bind. A missing
 * view makes bind throw a NullPointerException naming that id.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final Guideline landingPageGuideline;

  @NonNull
  public final Button pairButton;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull Guideline landingPageGuideline,
      @NonNull Button pairButton) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.landingPageGuideline = landingPageGuideline;
    this.pairButton = pairButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the return value. Attaching happens via addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id tracks the last lookup. If the guideline is found but pairButton is not, the thrown
    // message ends with a name like package:id/pairButton.
    missingId: {
      id = R.id.ConstraintLayout;
      ConstraintLayout ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.landingPageGuideline;
      Guideline landingPageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (landingPageGuideline == null) {
        break missingId;
      }

      id = R.id.pairButton;
      Button pairButton = ViewBindings.findChildViewById(rootView, id);
      if (pairButton == null) {
        break missingId;
      }

      // Runs only after all three views are found. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, ConstraintLayout,
          landingPageGuideline, pairButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the limiter layout, a ConstraintLayout with a label TextView and a SwitchCompat toggle.
 * inflate builds the view tree and hands it to bind. bind fills the binding from the root and
 * those two children, and throws with the missing ID if either child is absent.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class LimiterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView limiterLabel;

  /**
   * Holds the root view itself, cast in bind, so it always matches getRoot().
   */
  @NonNull
  public final ConstraintLayout limiterLayout;

  @NonNull
  public final SwitchCompat limiterToggle;

  private LimiterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView limiterLabel,
      @NonNull ConstraintLayout limiterLayout, @NonNull SwitchCompat limiterToggle) {
    this.rootView = rootView;
    this.limiterLabel = limiterLabel;
    this.limiterLayout = limiterLayout;
    this.limiterToggle = limiterToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LimiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LimiterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.limiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LimiterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.limiter_label;
      TextView limiterLabel = ViewBindings.findChildViewById(rootView, id);
      if (limiterLabel == null) {
        break missingId;
      }

      // Taken from the root by cast between the two lookups. It has no ID check, because
      // findChildViewById searches only the root's descendants.
      ConstraintLayout limiterLayout = (ConstraintLayout) rootView;

      // The toggle is checked after the label. If both are missing, the error names limiter_label,
      // because that check breaks first.
      id = R.id.limiter_toggle;
      SwitchCompat limiterToggle = ViewBindings.findChildViewById(rootView, id);
      if (limiterToggle == null) {
        break missingId;
      }

      return new LimiterBinding((ConstraintLayout) rootView, limiterLabel, limiterLayout,
          limiterToggle);
    }
    // Reached only by a break. The NullPointerException message carries the resource name of the
    // ID that id held at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

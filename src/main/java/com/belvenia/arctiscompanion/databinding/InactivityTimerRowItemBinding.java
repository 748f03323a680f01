/*
 * Binds one inactivity_timer_row_item, a ConstraintLayout row with a checkmark ImageView, an inner
 * ConstraintLayout container and a TextView. inflate creates the row and passes it to bind. bind
 * resolves the three children by ID and returns a binding only when all three exist; otherwise it
 * throws, naming the first ID it could not find.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class InactivityTimerRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView inactivityTimerItemCheckmark;

  /**
   * Found by its own ID beneath the root, so it is a different view from rootView, unlike the
   * root-typed fields in the other layouts.
   */
  @NonNull
  public final ConstraintLayout inactivityTimerItemContainer;

  @NonNull
  public final TextView inactivityTimerItemTextView;

  private InactivityTimerRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView inactivityTimerItemCheckmark,
      @NonNull ConstraintLayout inactivityTimerItemContainer,
      @NonNull TextView inactivityTimerItemTextView) {
    this.rootView = rootView;
    this.inactivityTimerItemCheckmark = inactivityTimerItemCheckmark;
    this.inactivityTimerItemContainer = inactivityTimerItemContainer;
    this.inactivityTimerItemTextView = inactivityTimerItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InactivityTimerRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InactivityTimerRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater size the row from the parent's layout params, while the false flag
    // leaves attaching to the optional addView below.
    View root = inflater.inflate(R.layout.inactivity_timer_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InactivityTimerRowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The checks run checkmark, container, text. A row missing both the container and the text
      // view reports only inactivity_timer_item_container, because the search stops there.
      id = R.id.inactivity_timer_item_checkmark;
      ImageView inactivityTimerItemCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (inactivityTimerItemCheckmark == null) {
        break missingId;
      }

      id = R.id.inactivity_timer_item_container;
      ConstraintLayout inactivityTimerItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (inactivityTimerItemContainer == null) {
        break missingId;
      }

      id = R.id.inactivity_timer_item_textView;
      TextView inactivityTimerItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (inactivityTimerItemTextView == null) {
        break missingId;
      }

      // All three children were found, so the private constructor receives non-null views. The
      // root cast fails with a ClassCastException if the row's root is not a ConstraintLayout.
      return new InactivityTimerRowItemBinding((ConstraintLayout) rootView,
          inactivityTimerItemCheckmark, inactivityTimerItemContainer, inactivityTimerItemTextView);
    }
    // The message is built from the ID left in id by the break, for example a name ending in
    // id/inactivity_timer_item_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

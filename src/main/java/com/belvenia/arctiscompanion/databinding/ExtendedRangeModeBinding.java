/*
 * Binds the extended range mode layout: a text label, a switch and the root, which is also exposed
 * as extendedRangeModeLayout. inflate always ends in bind, which looks up the two children in
 * order and builds the binding only when both exist. Otherwise it throws naming the missing one.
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

public final class ExtendedRangeModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView extendedRangeModeLabel;

  @NonNull
  public final ConstraintLayout extendedRangeModeLayout;

  @NonNull
  public final SwitchCompat extendedRangeModeToggle;

  private ExtendedRangeModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView extendedRangeModeLabel,
      @NonNull ConstraintLayout extendedRangeModeLayout,
      @NonNull SwitchCompat extendedRangeModeToggle) {
    this.rootView = rootView;
    this.extendedRangeModeLabel = extendedRangeModeLabel;
    this.extendedRangeModeLayout = extendedRangeModeLayout;
    this.extendedRangeModeToggle = extendedRangeModeToggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedRangeModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendedRangeModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so root stays the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.extended_range_mode, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendedRangeModeBinding bind(@NonNull View rootView) {
    // The last looked-up ID names the missing view when a lookup fails.
    int id;
    missingId: {
      // The label is checked first, so if both children are absent the message names the label.
      id = R.id.extended_range_mode_label;
      TextView extendedRangeModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (extendedRangeModeLabel == null) {
        break missingId;
      }

      // The root itself, cast and not looked up; the cast runs only after the label is found, and
      // a wrong root type throws ClassCastException here.
      ConstraintLayout extendedRangeModeLayout = (ConstraintLayout) rootView;

      // A view under this ID that isn't a SwitchCompat fails with ClassCastException on
      // assignment, not with the missing-view message.
      id = R.id.extended_range_mode_toggle;
      SwitchCompat extendedRangeModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (extendedRangeModeToggle == null) {
        break missingId;
      }

      return new ExtendedRangeModeBinding((ConstraintLayout) rootView, extendedRangeModeLabel,
          extendedRangeModeLayout, extendedRangeModeToggle);
    }
    // id holds the ID of whichever lookup returned null, since it is only assigned at lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the noise_control layout, a ConstraintLayout root, to ten fields: two Chips, a toggle
 * switch with its label and wrapper, a description TextView, a slider FragmentContainerView with
 * its wrapper, a chip-group ConstraintLayout, and the root itself. inflate produces the view tree
 * and passes it to bind. bind runs nine ID lookups in a fixed order and casts the root for the
 * remaining field. Construction happens only after every lookup has returned a view, so a binding
 * never holds a null field; the first failed lookup throws instead.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.belvenia.arctiscompanion.R;

public final class NoiseControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of the two Chip fields. The other, noiseControlTransparencyChip, is looked up last in
   * bind.
   */
  @NonNull
  public final Chip noiseControlAncChip;

  @NonNull
  public final ConstraintLayout noiseControlChipGroupConstraintLayout;

  @NonNull
  public final TextView noiseControlDescriptionText;

  /**
   * Not searched for: bind sets it to the cast root, so it is the same instance as getRoot().
   */
  @NonNull
  public final ConstraintLayout noiseControlLayout;

  /**
   * The slider slot. It is resolved separately from its enclosing wrapper,
   * noiseControlSliderWrapper, and each has its own missing-ID check.
   */
  @NonNull
  public final FragmentContainerView noiseControlSliderContainer;

  @NonNull
  public final ConstraintLayout noiseControlSliderWrapper;

  @NonNull
  public final SwitchCompat noiseControlToggle;

  @NonNull
  public final TextView noiseControlToggleLabel;

  @NonNull
  public final ConstraintLayout noiseControlToggleWrapper;

  @NonNull
  public final Chip noiseControlTransparencyChip;

  /**
   * Only bind calls this, and only after all nine lookups succeeded, so every argument is
   * non-null.
   */
  private NoiseControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip noiseControlAncChip,
      @NonNull ConstraintLayout noiseControlChipGroupConstraintLayout,
      @NonNull TextView noiseControlDescriptionText,
      @NonNull ConstraintLayout noiseControlLayout,
      @NonNull FragmentContainerView noiseControlSliderContainer,
      @NonNull ConstraintLayout noiseControlSliderWrapper,
      @NonNull SwitchCompat noiseControlToggle,
      @NonNull TextView noiseControlToggleLabel,
      @NonNull ConstraintLayout noiseControlToggleWrapper,
      @NonNull Chip noiseControlTransparencyChip) {
    this.rootView = rootView;
    this.noiseControlAncChip = noiseControlAncChip;
    this.noiseControlChipGroupConstraintLayout = noiseControlChipGroupConstraintLayout;
    this.noiseControlDescriptionText = noiseControlDescriptionText;
    this.noiseControlLayout = noiseControlLayout;
    this.noiseControlSliderContainer = noiseControlSliderContainer;
    this.noiseControlSliderWrapper = noiseControlSliderWrapper;
    this.noiseControlToggle = noiseControlToggle;
    this.noiseControlToggleLabel = noiseControlToggleLabel;
    this.noiseControlToggleWrapper = noiseControlToggleWrapper;
    this.noiseControlTransparencyChip = noiseControlTransparencyChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoiseControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false attaches nothing yet. The root only gains layout params from
    // parent, and addView attaches it when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.noise_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoiseControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order. For example, if the description text and both wrappers are
      // missing, the break happens at noise_control_description_text, and the message names that
      // ID alone.
      id = R.id.noise_control_anc_chip;
      Chip noiseControlAncChip = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlAncChip == null) {
        break missingId;
      }

      id = R.id.noise_control_chip_group_constraint_layout;
      ConstraintLayout noiseControlChipGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlChipGroupConstraintLayout == null) {
        break missingId;
      }

      id = R.id.noise_control_description_text;
      TextView noiseControlDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlDescriptionText == null) {
        break missingId;
      }

      // The cast sits between lookups but cannot break. A root that is not a ConstraintLayout
      // throws a ClassCastException here instead of reaching the missing-ID error.
      ConstraintLayout noiseControlLayout = (ConstraintLayout) rootView;

      id = R.id.noise_control_slider_container;
      FragmentContainerView noiseControlSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlSliderContainer == null) {
        break missingId;
      }

      id = R.id.noise_control_slider_wrapper;
      ConstraintLayout noiseControlSliderWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlSliderWrapper == null) {
        break missingId;
      }

      id = R.id.noise_control_toggle;
      SwitchCompat noiseControlToggle = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlToggle == null) {
        break missingId;
      }

      id = R.id.noise_control_toggle_label;
      TextView noiseControlToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlToggleLabel == null) {
        break missingId;
      }

      id = R.id.noise_control_toggle_wrapper;
      ConstraintLayout noiseControlToggleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlToggleWrapper == null) {
        break missingId;
      }

      id = R.id.noise_control_transparency_chip;
      Chip noiseControlTransparencyChip = ViewBindings.findChildViewById(rootView, id);
      if (noiseControlTransparencyChip == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so rootView and noiseControlLayout
      // refer to one view.
      return new NoiseControlBinding((ConstraintLayout) rootView, noiseControlAncChip,
          noiseControlChipGroupConstraintLayout, noiseControlDescriptionText, noiseControlLayout,
          noiseControlSliderContainer, noiseControlSliderWrapper, noiseControlToggle,
          noiseControlToggleLabel, noiseControlToggleWrapper, noiseControlTransparencyChip);
    }
    // Reached only by a break, with id holding the ID of the first missing view. Its resource name
    // is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

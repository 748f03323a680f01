/*
 * Binds the audio mode layout: two Chip toggles, the chip container, and a FragmentContainerView
 * for the volume slider. Inflation and external trees both go through bind, which checks each
 * child in order and throws with the missing view's name if one is absent. The root view itself is
 * exposed twice, as the private root and as the public audioModeLayout field.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.belvenia.arctiscompanion.R;

public final class AudioModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip audioModeBluetoothChip;

  @NonNull
  public final ConstraintLayout audioModeChipGroupConstraintLayout;

  /**
   * Same object as the root. The root's own id needs no lookup, so it is filled by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout audioModeLayout;

  @NonNull
  public final Chip audioModeTwoFourChip;

  /**
   * Host for a fragment placed into this layout. The binding only holds the container, not the
   * fragment.
   */
  @NonNull
  public final FragmentContainerView volumeSliderContainer;

  private AudioModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip audioModeBluetoothChip,
      @NonNull ConstraintLayout audioModeChipGroupConstraintLayout,
      @NonNull ConstraintLayout audioModeLayout, @NonNull Chip audioModeTwoFourChip,
      @NonNull FragmentContainerView volumeSliderContainer) {
    this.rootView = rootView;
    this.audioModeBluetoothChip = audioModeBluetoothChip;
    this.audioModeChipGroupConstraintLayout = audioModeChipGroupConstraintLayout;
    this.audioModeLayout = audioModeLayout;
    this.audioModeTwoFourChip = audioModeTwoFourChip;
    this.volumeSliderContainer = volumeSliderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.audio_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioModeBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id naming that child, and the code after the block
    // reports it.
    missingId: {
      id = R.id.audio_mode_bluetooth_chip;
      Chip audioModeBluetoothChip = ViewBindings.findChildViewById(rootView, id);
      if (audioModeBluetoothChip == null) {
        break missingId;
      }

      id = R.id.audio_mode_chip_group_constraint_layout;
      ConstraintLayout audioModeChipGroupConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioModeChipGroupConstraintLayout == null) {
        break missingId;
      }

      // findChildViewById never matches the root itself, so the root is cast here instead. A root
      // that is not a ConstraintLayout throws ClassCastException at this point, after the first
      // two lookups have passed.
      ConstraintLayout audioModeLayout = (ConstraintLayout) rootView;

      id = R.id.audio_mode_twoFour_chip;
      Chip audioModeTwoFourChip = ViewBindings.findChildViewById(rootView, id);
      if (audioModeTwoFourChip == null) {
        break missingId;
      }

      id = R.id.volume_slider_container;
      FragmentContainerView volumeSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (volumeSliderContainer == null) {
        break missingId;
      }

      // Root and audioModeLayout are passed as the same view, so both fields refer to one object.
      return new AudioModeBinding((ConstraintLayout) rootView, audioModeBluetoothChip,
          audioModeChipGroupConstraintLayout, audioModeLayout, audioModeTwoFourChip,
          volumeSliderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

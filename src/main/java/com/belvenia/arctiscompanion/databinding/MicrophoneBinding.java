/*
 * Binds the microphone layout, a ConstraintLayout root containing three FragmentContainerView
 * slots looked up as mute_slider_container, sidetone_slider_container and slider_container.
 * inflate ends in bind, which takes the root as microphoneVolumeLayout and then resolves the three
 * slots in that order. It returns the binding only when all three are present; otherwise it throws
 * a NullPointerException naming the first absent slot.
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

import com.belvenia.arctiscompanion.R;

public final class MicrophoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind assigns it by casting rootView, never by lookup.
   */
  @NonNull
  public final ConstraintLayout microphoneVolumeLayout;

  @NonNull
  public final FragmentContainerView muteSliderContainer;

  @NonNull
  public final FragmentContainerView sidetoneSliderContainer;

  /**
   * The third slot, found by slider_container. It is distinct from the mute and sidetone slots and
   * is checked last.
   */
  @NonNull
  public final FragmentContainerView sliderContainer;

  private MicrophoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout microphoneVolumeLayout,
      @NonNull FragmentContainerView muteSliderContainer,
      @NonNull FragmentContainerView sidetoneSliderContainer,
      @NonNull FragmentContainerView sliderContainer) {
    this.rootView = rootView;
    this.microphoneVolumeLayout = microphoneVolumeLayout;
    this.muteSliderContainer = muteSliderContainer;
    this.sidetoneSliderContainer = sidetoneSliderContainer;
    this.sliderContainer = sliderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.microphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicrophoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any id assignment, which is allowed because it cannot break out of
      // the block. Only the lookups below take the break, and each of them sets id first.
      ConstraintLayout microphoneVolumeLayout = (ConstraintLayout) rootView;

      // If the mute slot is present but the sidetone slot is missing, the second check breaks with
      // id set to sidetone_slider_container. slider_container is then never searched.
      id = R.id.mute_slider_container;
      FragmentContainerView muteSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (muteSliderContainer == null) {
        break missingId;
      }

      id = R.id.sidetone_slider_container;
      FragmentContainerView sidetoneSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sidetoneSliderContainer == null) {
        break missingId;
      }

      id = R.id.slider_container;
      FragmentContainerView sliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainer == null) {
        break missingId;
      }

      return new MicrophoneBinding((ConstraintLayout) rootView, microphoneVolumeLayout,
          muteSliderContainer, sidetoneSliderContainer, sliderContainer);
    }
    // Turns the missing slot's numeric ID into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

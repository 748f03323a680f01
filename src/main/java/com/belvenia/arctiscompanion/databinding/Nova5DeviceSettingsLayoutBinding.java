/*
 * Binds the nova_5_device_settings_layout tree to typed fields: a root constraint layout, one
 * nested constraint layout, and six fragment containers for the settings cards and the firmware
 * banner. The two inflate overloads create the tree and pass it to bind. bind resolves each child
 * in a fixed order and only then calls the private constructor, so no instance exists with a
 * missing view. The root view fills both the private root field and nova5DeviceLayout.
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

/**
 * Class to expose all views in the layout.
 */
public final class Nova5DeviceSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView nova5AudioModeCard;

  @NonNull
  public final ConstraintLayout nova5CardCollectionLayout;

  /**
   * Taken from the root view itself rather than found among its children.
   */
  @NonNull
  public final ConstraintLayout nova5DeviceLayout;

  @NonNull
  public final FragmentContainerView nova5EqualizerCard;

  @NonNull
  public final FragmentContainerView nova5ExtendedRangeModeCard;

  @NonNull
  public final FragmentContainerView nova5FirmwareAvailableBanner;

  @NonNull
  public final FragmentContainerView nova5LimiterCard;

  @NonNull
  public final FragmentContainerView nova5MicrophoneCard;

  private Nova5DeviceSettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView nova5AudioModeCard,
      @NonNull ConstraintLayout nova5CardCollectionLayout,
      @NonNull ConstraintLayout nova5DeviceLayout,
      @NonNull FragmentContainerView nova5EqualizerCard,
      @NonNull FragmentContainerView nova5ExtendedRangeModeCard,
      @NonNull FragmentContainerView nova5FirmwareAvailableBanner,
      @NonNull FragmentContainerView nova5LimiterCard,
      @NonNull FragmentContainerView nova5MicrophoneCard) {
    this.rootView = rootView;
    this.nova5AudioModeCard = nova5AudioModeCard;
    this.nova5CardCollectionLayout = nova5CardCollectionLayout;
    this.nova5DeviceLayout = nova5DeviceLayout;
    this.nova5EqualizerCard = nova5EqualizerCard;
    this.nova5ExtendedRangeModeCard = nova5ExtendedRangeModeCard;
    this.nova5FirmwareAvailableBanner = nova5FirmwareAvailableBanner;
    this.nova5LimiterCard = nova5LimiterCard;
    this.nova5MicrophoneCard = nova5MicrophoneCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Nova5DeviceSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate. Nothing is added to any parent, and the caller decides
    // where the tree goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Nova5DeviceSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater only borrows the parent for layout
    // params. Attaching, when requested, is done by the explicit addView that follows.
    View root = inflater.inflate(R.layout.nova_5_device_settings_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true with a null parent, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Nova5DeviceSettingsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // A break leaves this block with id set to the last view sought, and only a complete match
    // returns from inside it. The lookup order therefore decides which missing view gets reported
    // when several are absent.
    missingId: {
      id = R.id.nova_5_audio_mode_card;
      FragmentContainerView nova5AudioModeCard = ViewBindings.findChildViewById(rootView, id);
      if (nova5AudioModeCard == null) {
        break missingId;
      }

      id = R.id.nova_5_card_collection_layout;
      ConstraintLayout nova5CardCollectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nova5CardCollectionLayout == null) {
        break missingId;
      }

      // The root is cast here without an id check. A wrong root type fails with
      // ClassCastException, not with the message below.
      ConstraintLayout nova5DeviceLayout = (ConstraintLayout) rootView;

      id = R.id.nova_5_equalizer_card;
      FragmentContainerView nova5EqualizerCard = ViewBindings.findChildViewById(rootView, id);
      if (nova5EqualizerCard == null) {
        break missingId;
      }

      id = R.id.nova_5_extended_range_mode_card;
      FragmentContainerView nova5ExtendedRangeModeCard = ViewBindings.findChildViewById(rootView, id);
      if (nova5ExtendedRangeModeCard == null) {
        break missingId;
      }

      id = R.id.nova_5_firmware_available_banner;
      FragmentContainerView nova5FirmwareAvailableBanner = ViewBindings.findChildViewById(rootView, id);
      if (nova5FirmwareAvailableBanner == null) {
        break missingId;
      }

      id = R.id.nova_5_limiter_card;
      FragmentContainerView nova5LimiterCard = ViewBindings.findChildViewById(rootView, id);
      if (nova5LimiterCard == null) {
        break missingId;
      }

      id = R.id.nova_5_microphone_card;
      FragmentContainerView nova5MicrophoneCard = ViewBindings.findChildViewById(rootView, id);
      if (nova5MicrophoneCard == null) {
        break missingId;
      }

      return new Nova5DeviceSettingsLayoutBinding((ConstraintLayout) rootView, nova5AudioModeCard,
          nova5CardCollectionLayout, nova5DeviceLayout, nova5EqualizerCard,
          nova5ExtendedRangeModeCard, nova5FirmwareAvailableBanner, nova5LimiterCard,
          nova5MicrophoneCard);
    }
    // For example, if only nova_5_limiter_card is missing, the five earlier lookups succeed and id
    // equals R.id.nova_5_limiter_card. getResourceName turns that into the qualified name appended
    // to the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

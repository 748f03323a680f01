/*
 * Inflates or wraps the nova_3_device_settings_layout view tree and holds typed references to its
 * root and seven children: six fragment containers and one nested constraint layout. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so every instance
 * has all its final fields filled with non-null views. bind stops at the first required child it
 * cannot find and throws before any object is built. The root view is stored twice, once as the
 * private root and once as the device-layout field.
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
public final class Nova3DeviceSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView nova3AudioModeCard;

  @NonNull
  public final ConstraintLayout nova3CardCollectionLayout;

  /**
   * bind does not look this view up by id; it fills this field with the root view itself, so it
   * equals getRoot().
   */
  @NonNull
  public final ConstraintLayout nova3DeviceLayout;

  @NonNull
  public final FragmentContainerView nova3EqualizerCard;

  @NonNull
  public final FragmentContainerView nova3ExtendedRangeModeCard;

  @NonNull
  public final FragmentContainerView nova3FirmwareAvailableBanner;

  @NonNull
  public final FragmentContainerView nova3LimiterCard;

  @NonNull
  public final FragmentContainerView nova3MicrophoneCard;

  private Nova3DeviceSettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView nova3AudioModeCard,
      @NonNull ConstraintLayout nova3CardCollectionLayout,
      @NonNull ConstraintLayout nova3DeviceLayout,
      @NonNull FragmentContainerView nova3EqualizerCard,
      @NonNull FragmentContainerView nova3ExtendedRangeModeCard,
      @NonNull FragmentContainerView nova3FirmwareAvailableBanner,
      @NonNull FragmentContainerView nova3LimiterCard,
      @NonNull FragmentContainerView nova3MicrophoneCard) {
    this.rootView = rootView;
    this.nova3AudioModeCard = nova3AudioModeCard;
    this.nova3CardCollectionLayout = nova3CardCollectionLayout;
    this.nova3DeviceLayout = nova3DeviceLayout;
    this.nova3EqualizerCard = nova3EqualizerCard;
    this.nova3ExtendedRangeModeCard = nova3ExtendedRangeModeCard;
    this.nova3FirmwareAvailableBanner = nova3FirmwareAvailableBanner;
    this.nova3LimiterCard = nova3LimiterCard;
    this.nova3MicrophoneCard = nova3MicrophoneCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Nova3DeviceSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to take layout params, and the new
    // tree stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Nova3DeviceSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching always waits for the addView below, so bind receives the same unattached root in
    // both cases.
    View root = inflater.inflate(R.layout.nova_3_device_settings_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; otherwise this line throws
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Nova3DeviceSettingsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // In this labeled block, each failed lookup breaks to the code after the block, and id still
    // names the view that was just sought. A full success returns from inside the block, so the
    // throw is reached only on failure. A new check must assign id before its break, or the wrong
    // name is reported.
    missingId: {
      id = R.id.nova_3_audio_mode_card;
      FragmentContainerView nova3AudioModeCard = ViewBindings.findChildViewById(rootView, id);
      if (nova3AudioModeCard == null) {
        break missingId;
      }

      id = R.id.nova_3_card_collection_layout;
      ConstraintLayout nova3CardCollectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (nova3CardCollectionLayout == null) {
        break missingId;
      }

      // This step does no lookup and assigns no id. A root that is not a ConstraintLayout raises
      // ClassCastException instead of the missing-view error.
      ConstraintLayout nova3DeviceLayout = (ConstraintLayout) rootView;

      id = R.id.nova_3_equalizer_card;
      FragmentContainerView nova3EqualizerCard = ViewBindings.findChildViewById(rootView, id);
      if (nova3EqualizerCard == null) {
        break missingId;
      }

      id = R.id.nova_3_extended_range_mode_card;
      FragmentContainerView nova3ExtendedRangeModeCard = ViewBindings.findChildViewById(rootView, id);
      if (nova3ExtendedRangeModeCard == null) {
        break missingId;
      }

      id = R.id.nova_3_firmware_available_banner;
      FragmentContainerView nova3FirmwareAvailableBanner = ViewBindings.findChildViewById(rootView, id);
      if (nova3FirmwareAvailableBanner == null) {
        break missingId;
      }

      id = R.id.nova_3_limiter_card;
      FragmentContainerView nova3LimiterCard = ViewBindings.findChildViewById(rootView, id);
      if (nova3LimiterCard == null) {
        break missingId;
      }

      id = R.id.nova_3_microphone_card;
      FragmentContainerView nova3MicrophoneCard = ViewBindings.findChildViewById(rootView, id);
      if (nova3MicrophoneCard == null) {
        break missingId;
      }

      return new Nova3DeviceSettingsLayoutBinding((ConstraintLayout) rootView, nova3AudioModeCard,
          nova3CardCollectionLayout, nova3DeviceLayout, nova3EqualizerCard,
          nova3ExtendedRangeModeCard, nova3FirmwareAvailableBanner, nova3LimiterCard,
          nova3MicrophoneCard);
    }
    // For example, if only nova_3_equalizer_card is absent, the first two lookups pass and id
    // holds R.id.nova_3_equalizer_card at the break. The message then ends with its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the gamebuds_device_settings_layout, a ConstraintLayout root, to eight typed fields: six
 * FragmentContainerView slots for the audio mode, equalizer, limiter, microphone and noise control
 * cards and the firmware banner, an inner ConstraintLayout, and the root itself. inflate builds
 * the view tree and hands it to bind. bind looks up each child by ID in a fixed order and
 * constructs the binding only when every lookup succeeded. Callers read the public fields after
 * that and never see a partly filled binding.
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

public final class GamebudsDeviceSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView gamebudsAudioModeCard;

  @NonNull
  public final ConstraintLayout gamebudsCardCollectionLayout;

  /**
   * This field is not looked up. bind fills it with the root view itself, so it is always the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout gamebudsDeviceLayout;

  @NonNull
  public final FragmentContainerView gamebudsEqualizerCard;

  @NonNull
  public final FragmentContainerView gamebudsFirmwareAvailableBanner;

  @NonNull
  public final FragmentContainerView gamebudsLimiterCard;

  @NonNull
  public final FragmentContainerView gamebudsMicrophoneCard;

  @NonNull
  public final FragmentContainerView gamebudsNoiseControlCard;

  private GamebudsDeviceSettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView gamebudsAudioModeCard,
      @NonNull ConstraintLayout gamebudsCardCollectionLayout,
      @NonNull ConstraintLayout gamebudsDeviceLayout,
      @NonNull FragmentContainerView gamebudsEqualizerCard,
      @NonNull FragmentContainerView gamebudsFirmwareAvailableBanner,
      @NonNull FragmentContainerView gamebudsLimiterCard,
      @NonNull FragmentContainerView gamebudsMicrophoneCard,
      @NonNull FragmentContainerView gamebudsNoiseControlCard) {
    this.rootView = rootView;
    this.gamebudsAudioModeCard = gamebudsAudioModeCard;
    this.gamebudsCardCollectionLayout = gamebudsCardCollectionLayout;
    this.gamebudsDeviceLayout = gamebudsDeviceLayout;
    this.gamebudsEqualizerCard = gamebudsEqualizerCard;
    this.gamebudsFirmwareAvailableBanner = gamebudsFirmwareAvailableBanner;
    this.gamebudsLimiterCard = gamebudsLimiterCard;
    this.gamebudsMicrophoneCard = gamebudsMicrophoneCard;
    this.gamebudsNoiseControlCard = gamebudsNoiseControlCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamebudsDeviceSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, optionally adds the root to parent, then binds. A true
   * attachToParent with a null parent fails at addView.
   */
  @NonNull
  public static GamebudsDeviceSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gamebuds_device_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamebudsDeviceSettingsLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the last ID
    // tried, which is the one that was missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if the equalizer card
      // is absent, the audio mode and card collection lookups succeed, id is set to
      // gamebuds_equalizer_card, and the thrown message names only that ID, even if later IDs are
      // missing too.
      id = R.id.gamebuds_audio_mode_card;
      FragmentContainerView gamebudsAudioModeCard = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsAudioModeCard == null) {
        break missingId;
      }

      id = R.id.gamebuds_card_collection_layout;
      ConstraintLayout gamebudsCardCollectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsCardCollectionLayout == null) {
        break missingId;
      }

      // The root is taken by cast, not searched for, because findChildViewById only searches below
      // the root. This step can never take the break.
      ConstraintLayout gamebudsDeviceLayout = (ConstraintLayout) rootView;

      id = R.id.gamebuds_equalizer_card;
      FragmentContainerView gamebudsEqualizerCard = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsEqualizerCard == null) {
        break missingId;
      }

      id = R.id.gamebuds_firmware_available_banner;
      FragmentContainerView gamebudsFirmwareAvailableBanner = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsFirmwareAvailableBanner == null) {
        break missingId;
      }

      id = R.id.gamebuds_limiter_card;
      FragmentContainerView gamebudsLimiterCard = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsLimiterCard == null) {
        break missingId;
      }

      id = R.id.gamebuds_microphone_card;
      FragmentContainerView gamebudsMicrophoneCard = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsMicrophoneCard == null) {
        break missingId;
      }

      id = R.id.gamebuds_noise_control_card;
      FragmentContainerView gamebudsNoiseControlCard = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsNoiseControlCard == null) {
        break missingId;
      }

      // rootView is cast a second time here for the private root field, so getRoot and
      // gamebudsDeviceLayout return the same instance.
      return new GamebudsDeviceSettingsLayoutBinding((ConstraintLayout) rootView, gamebudsAudioModeCard,
          gamebudsCardCollectionLayout, gamebudsDeviceLayout, gamebudsEqualizerCard,
          gamebudsFirmwareAvailableBanner, gamebudsLimiterCard, gamebudsMicrophoneCard,
          gamebudsNoiseControlCard);
    }
    // This is reached only through a break. It reports the missing view as a NullPointerException
    // carrying the ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

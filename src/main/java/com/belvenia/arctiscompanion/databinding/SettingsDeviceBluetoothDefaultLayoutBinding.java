/*
 * Holds typed references to the views of the Bluetooth-default settings screen, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree from its layout resource and
 * hands it to bind. bind looks up each required child by id, stops at the first one not found, and
 * otherwise passes all of them to the private constructor. The root view is returned by getRoot
 * and is also stored as appPrivacyLayout. A layout whose root is not a ConstraintLayout fails in
 * bind with a ClassCastException before any child is looked up.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

/**
 * Instances come only from bind, since the constructor is private; every field is final, so a
 * binding keeps pointing at the same view objects for as long as it lives.
 */
public final class SettingsDeviceBluetoothDefaultLayoutBinding implements ViewBinding {
  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for a child with
   * an id.
   */
  @NonNull
  public final ConstraintLayout appPrivacyLayout;

  @NonNull
  public final ConstraintLayout bluetoothDefaultDescriptionContainer;

  @NonNull
  public final TextView bluetoothDefaultDescriptionText;

  @NonNull
  public final ImageView bluetoothDefaultDisabledCheckmark;

  @NonNull
  public final ConstraintLayout bluetoothDefaultDisabledContainer;

  @NonNull
  public final TextView bluetoothDefaultDisabledText;

  @NonNull
  public final ImageView bluetoothDefaultEnabledCheckmark;

  @NonNull
  public final ConstraintLayout bluetoothDefaultEnabledContainer;

  @NonNull
  public final TextView bluetoothDefaultEnabledText;

  @NonNull
  public final TextView bluetoothDefaultTitleText;

  @NonNull
  public final ImageButton deviceBluetoothDefaultBackButton;

  @NonNull
  public final ConstraintLayout deviceBluetoothDefaultConstraintTapper;

  /**
   * Returned by getRoot; it is typed as ConstraintLayout, so callers get that type without a cast
   * of their own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private SettingsDeviceBluetoothDefaultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appPrivacyLayout,
      @NonNull ConstraintLayout bluetoothDefaultDescriptionContainer,
      @NonNull TextView bluetoothDefaultDescriptionText,
      @NonNull ImageView bluetoothDefaultDisabledCheckmark,
      @NonNull ConstraintLayout bluetoothDefaultDisabledContainer,
      @NonNull TextView bluetoothDefaultDisabledText,
      @NonNull ImageView bluetoothDefaultEnabledCheckmark,
      @NonNull ConstraintLayout bluetoothDefaultEnabledContainer,
      @NonNull TextView bluetoothDefaultEnabledText, @NonNull TextView bluetoothDefaultTitleText,
      @NonNull ImageButton deviceBluetoothDefaultBackButton,
      @NonNull ConstraintLayout deviceBluetoothDefaultConstraintTapper) {
    this.rootView = rootView;
    this.appPrivacyLayout = appPrivacyLayout;
    this.bluetoothDefaultDescriptionContainer = bluetoothDefaultDescriptionContainer;
    this.bluetoothDefaultDescriptionText = bluetoothDefaultDescriptionText;
    this.bluetoothDefaultDisabledCheckmark = bluetoothDefaultDisabledCheckmark;
    this.bluetoothDefaultDisabledContainer = bluetoothDefaultDisabledContainer;
    this.bluetoothDefaultDisabledText = bluetoothDefaultDisabledText;
    this.bluetoothDefaultEnabledCheckmark = bluetoothDefaultEnabledCheckmark;
    this.bluetoothDefaultEnabledContainer = bluetoothDefaultEnabledContainer;
    this.bluetoothDefaultEnabledText = bluetoothDefaultEnabledText;
    this.bluetoothDefaultTitleText = bluetoothDefaultTitleText;
    this.deviceBluetoothDefaultBackButton = deviceBluetoothDefaultBackButton;
    this.deviceBluetoothDefaultConstraintTapper = deviceBluetoothDefaultConstraintTapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root element's layout_ attributes then have no container
   * to be resolved against, and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static SettingsDeviceBluetoothDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceBluetoothDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params that suit it. Attaching is always
    // deferred here and done by addView below, so the inflater returns the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.settings_device_bluetooth_default_layout, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree carrying these ids, including one inflated elsewhere. The checks run in
   * field order, and the first missing id is the one reported. Example: if the disabled checkmark
   * is absent, the two description lookups succeed, id still holds
   * R.id.bluetooth_default_disabled_checkmark at the break, and the message ends with that
   * resource's name.
   */
  @NonNull
  public static SettingsDeviceBluetoothDefaultLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself is this view, so a root of any other type throws ClassCastException here,
      // before the first lookup.
      ConstraintLayout appPrivacyLayout = (ConstraintLayout) rootView;

      id = R.id.bluetooth_default_description_container;
      // The view type comes from the assignment. A child with this id that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout bluetoothDefaultDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_description_text;
      TextView bluetoothDefaultDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultDescriptionText == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_disabled_checkmark;
      ImageView bluetoothDefaultDisabledCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultDisabledCheckmark == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_disabled_container;
      ConstraintLayout bluetoothDefaultDisabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultDisabledContainer == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_disabled_text;
      TextView bluetoothDefaultDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultDisabledText == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_enabled_checkmark;
      ImageView bluetoothDefaultEnabledCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultEnabledCheckmark == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_enabled_container;
      ConstraintLayout bluetoothDefaultEnabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultEnabledContainer == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_enabled_text;
      TextView bluetoothDefaultEnabledText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultEnabledText == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_title_text;
      TextView bluetoothDefaultTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultTitleText == null) {
        break missingId;
      }

      id = R.id.device_bluetooth_default_back_button;
      ImageButton deviceBluetoothDefaultBackButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceBluetoothDefaultBackButton == null) {
        break missingId;
      }

      id = R.id.device_bluetooth_default_constraint_tapper;
      ConstraintLayout deviceBluetoothDefaultConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceBluetoothDefaultConstraintTapper == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so no constructor argument is null.
      return new SettingsDeviceBluetoothDefaultLayoutBinding((ConstraintLayout) rootView,
          appPrivacyLayout, bluetoothDefaultDescriptionContainer, bluetoothDefaultDescriptionText,
          bluetoothDefaultDisabledCheckmark, bluetoothDefaultDisabledContainer,
          bluetoothDefaultDisabledText, bluetoothDefaultEnabledCheckmark,
          bluetoothDefaultEnabledContainer, bluetoothDefaultEnabledText, bluetoothDefaultTitleText,
          deviceBluetoothDefaultBackButton, deviceBluetoothDefaultConstraintTapper);
    }
    // The label and this local share a name without clashing, because Java keeps labels and
    // variables in separate namespaces. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of one inflated settings_device_nova_elite layout, resolved once
 * and held in final fields. The inflate overloads create the view tree, optionally attach it to a
 * parent, and delegate to bind, which searches for each required child by id and builds the
 * binding only when all are present. bind also accepts a tree inflated elsewhere, as long as its
 * root is a ConstraintLayout. Lookups run in a fixed order, and the first absent id aborts binding
 * with an exception that carries its resource name. A binding stays tied to the tree it was
 * created from.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

/**
 * Created only through bind, as the constructor is private.
 */
public final class SettingsDeviceNovaEliteBinding implements ViewBinding {
  /**
   * Returned by getRoot to satisfy ViewBinding; callers add or remove this view to show the
   * layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout settingsDeviceNovaEliteBluetoothCallOptions;

  @NonNull
  public final TextView settingsDeviceNovaEliteBluetoothCallOptionsLabel;

  @NonNull
  public final TextView settingsDeviceNovaEliteBluetoothCallOptionsValue;

  /**
   * The same instance as rootView: bind assigns it by casting the root, not by searching for an
   * id.
   */
  @NonNull
  public final ConstraintLayout settingsDeviceNovaEliteConstraintLayout;

  @NonNull
  public final TextView settingsDeviceNovaEliteFirmware;

  @NonNull
  public final ConstraintLayout settingsDeviceNovaElitePowerOptions;

  @NonNull
  public final TextView settingsDeviceNovaElitePowerOptionsLabel;

  @NonNull
  public final TextView settingsDeviceNovaElitePowerOptionsValue;

  @NonNull
  public final TextView settingsDeviceNovaEliteReset;

  @NonNull
  public final TextView settingsDeviceNovaEliteTitle;

  /**
   * Only copies its arguments; bind has already ensured none is null.
   */
  private SettingsDeviceNovaEliteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsDeviceNovaEliteBluetoothCallOptions,
      @NonNull TextView settingsDeviceNovaEliteBluetoothCallOptionsLabel,
      @NonNull TextView settingsDeviceNovaEliteBluetoothCallOptionsValue,
      @NonNull ConstraintLayout settingsDeviceNovaEliteConstraintLayout,
      @NonNull TextView settingsDeviceNovaEliteFirmware,
      @NonNull ConstraintLayout settingsDeviceNovaElitePowerOptions,
      @NonNull TextView settingsDeviceNovaElitePowerOptionsLabel,
      @NonNull TextView settingsDeviceNovaElitePowerOptionsValue,
      @NonNull TextView settingsDeviceNovaEliteReset, @NonNull TextView settingsDeviceNovaEliteTitle) {
    this.rootView = rootView;
    this.settingsDeviceNovaEliteBluetoothCallOptions = settingsDeviceNovaEliteBluetoothCallOptions;
    this.settingsDeviceNovaEliteBluetoothCallOptionsLabel = settingsDeviceNovaEliteBluetoothCallOptionsLabel;
    this.settingsDeviceNovaEliteBluetoothCallOptionsValue = settingsDeviceNovaEliteBluetoothCallOptionsValue;
    this.settingsDeviceNovaEliteConstraintLayout = settingsDeviceNovaEliteConstraintLayout;
    this.settingsDeviceNovaEliteFirmware = settingsDeviceNovaEliteFirmware;
    this.settingsDeviceNovaElitePowerOptions = settingsDeviceNovaElitePowerOptions;
    this.settingsDeviceNovaElitePowerOptionsLabel = settingsDeviceNovaElitePowerOptionsLabel;
    this.settingsDeviceNovaElitePowerOptionsValue = settingsDeviceNovaElitePowerOptionsValue;
    this.settingsDeviceNovaEliteReset = settingsDeviceNovaEliteReset;
    this.settingsDeviceNovaEliteTitle = settingsDeviceNovaEliteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceNovaEliteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceNovaEliteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only supplies layout parameters, and the
    // explicit addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.settings_device_nova_elite, parent, false);
    // With attachToParent true, parent must be non-null because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is bound after it is attached, so the fields refer to the views as placed in
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingsDeviceNovaEliteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because id is assigned right before each search, a break leaves it naming the first failed
    // view; if both reset and title are absent, reset is reported since it is checked earlier.
    missingId: {
      id = R.id.settings_device_nova_elite_bluetooth_call_options;
      // A match of the wrong view class fails the implicit cast with ClassCastException instead of
      // breaking out as missing.
      ConstraintLayout settingsDeviceNovaEliteBluetoothCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaEliteBluetoothCallOptions == null) {
        break missingId;
      }

      id = R.id.settings_device_nova_elite_bluetooth_call_options_label;
      TextView settingsDeviceNovaEliteBluetoothCallOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaEliteBluetoothCallOptionsLabel == null) {
        break missingId;
      }

      id = R.id.settings_device_nova_elite_bluetooth_call_options_value;
      TextView settingsDeviceNovaEliteBluetoothCallOptionsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaEliteBluetoothCallOptionsValue == null) {
        break missingId;
      }

      // No search is needed for the root, so id keeps its last value and no break can happen here.
      ConstraintLayout settingsDeviceNovaEliteConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.settings_device_nova_elite_firmware;
      TextView settingsDeviceNovaEliteFirmware = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaEliteFirmware == null) {
        break missingId;
      }

      id = R.id.settings_device_nova_elite_power_options;
      ConstraintLayout settingsDeviceNovaElitePowerOptions = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaElitePowerOptions == null) {
        break missingId;
      }

      id = R.id.settings_device_nova_elite_power_options_label;
      TextView settingsDeviceNovaElitePowerOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaElitePowerOptionsLabel == null) {
        break missingId;
      }

      id = R.id.settings_device_nova_elite_power_options_value;
      TextView settingsDeviceNovaElitePowerOptionsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaElitePowerOptionsValue == null) {
        break missingId;
      }

      id = R.id.settings_device_nova_elite_reset;
      TextView settingsDeviceNovaEliteReset = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaEliteReset == null) {
        break missingId;
      }

      id = R.id.settings_device_nova_elite_title;
      TextView settingsDeviceNovaEliteTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNovaEliteTitle == null) {
        break missingId;
      }

      // Only reached after all nine searches found their views.
      return new SettingsDeviceNovaEliteBinding((ConstraintLayout) rootView,
          settingsDeviceNovaEliteBluetoothCallOptions,
          settingsDeviceNovaEliteBluetoothCallOptionsLabel,
          settingsDeviceNovaEliteBluetoothCallOptionsValue,
          settingsDeviceNovaEliteConstraintLayout, settingsDeviceNovaEliteFirmware,
          settingsDeviceNovaElitePowerOptions, settingsDeviceNovaElitePowerOptionsLabel,
          settingsDeviceNovaElitePowerOptionsValue, settingsDeviceNovaEliteReset,
          settingsDeviceNovaEliteTitle);
    }
    // Produces the package:type/entry name, for example
    // com.belvenia.arctiscompanion:id/settings_device_nova_elite_firmware when the firmware view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here keeps every public field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps one inflated settings_device_nova7 layout and keeps typed references to its views, so
 * callers reach them through fields instead of repeated lookups. Either inflate overload builds
 * the view tree and passes it to bind, which looks up each required child by id in a fixed order
 * and only then calls the private constructor. bind can also be called directly on a tree built
 * elsewhere. All fields are final and set once, so a binding reflects the tree it was built from.
 * A missing child stops construction with an exception naming the absent id.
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
 * Instances come only from bind, because the constructor is private; the static inflate methods
 * lead there too.
 */
public final class SettingsDeviceNova7Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout settingsDeviceNova7BluetoothCallOptions;

  @NonNull
  public final TextView settingsDeviceNova7BluetoothCallOptionsLabel;

  @NonNull
  public final TextView settingsDeviceNova7BluetoothCallOptionsValue;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout settingsDeviceNova7ConstraintLayout;

  @NonNull
  public final TextView settingsDeviceNova7Firmware;

  @NonNull
  public final ConstraintLayout settingsDeviceNova7PowerOptions;

  @NonNull
  public final TextView settingsDeviceNova7PowerOptionsLabel;

  @NonNull
  public final TextView settingsDeviceNova7PowerOptionsValue;

  @NonNull
  public final TextView settingsDeviceNova7Reset;

  @NonNull
  public final TextView settingsDeviceNova7Title;

  /**
   * Stores the views exactly as bind resolved them and checks nothing itself, so the non-null
   * guarantee rests on bind.
   */
  private SettingsDeviceNova7Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout settingsDeviceNova7BluetoothCallOptions,
      @NonNull TextView settingsDeviceNova7BluetoothCallOptionsLabel,
      @NonNull TextView settingsDeviceNova7BluetoothCallOptionsValue,
      @NonNull ConstraintLayout settingsDeviceNova7ConstraintLayout,
      @NonNull TextView settingsDeviceNova7Firmware,
      @NonNull ConstraintLayout settingsDeviceNova7PowerOptions,
      @NonNull TextView settingsDeviceNova7PowerOptionsLabel,
      @NonNull TextView settingsDeviceNova7PowerOptionsValue,
      @NonNull TextView settingsDeviceNova7Reset, @NonNull TextView settingsDeviceNova7Title) {
    this.rootView = rootView;
    this.settingsDeviceNova7BluetoothCallOptions = settingsDeviceNova7BluetoothCallOptions;
    this.settingsDeviceNova7BluetoothCallOptionsLabel = settingsDeviceNova7BluetoothCallOptionsLabel;
    this.settingsDeviceNova7BluetoothCallOptionsValue = settingsDeviceNova7BluetoothCallOptionsValue;
    this.settingsDeviceNova7ConstraintLayout = settingsDeviceNova7ConstraintLayout;
    this.settingsDeviceNova7Firmware = settingsDeviceNova7Firmware;
    this.settingsDeviceNova7PowerOptions = settingsDeviceNova7PowerOptions;
    this.settingsDeviceNova7PowerOptionsLabel = settingsDeviceNova7PowerOptionsLabel;
    this.settingsDeviceNova7PowerOptionsValue = settingsDeviceNova7PowerOptionsValue;
    this.settingsDeviceNova7Reset = settingsDeviceNova7Reset;
    this.settingsDeviceNova7Title = settingsDeviceNova7Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceNova7Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the returned root is detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceNova7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; a non-null parent is used only to
    // build layout parameters for it, and any attaching happens on the next lines.
    View root = inflater.inflate(R.layout.settings_device_nova7, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so the returned fields point at the views now inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingsDeviceNova7Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before searching, so at any break id holds exactly the failed id; checks
    // run in field order, so if firmware and title are both missing, firmware is reported.
    missingId: {
      id = R.id.settings_device_nova7_bluetooth_call_options;
      // A view found under this id but of another class fails the implicit cast with
      // ClassCastException rather than counting as missing.
      ConstraintLayout settingsDeviceNova7BluetoothCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7BluetoothCallOptions == null) {
        break missingId;
      }

      id = R.id.settings_device_nova7_bluetooth_call_options_label;
      TextView settingsDeviceNova7BluetoothCallOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7BluetoothCallOptionsLabel == null) {
        break missingId;
      }

      id = R.id.settings_device_nova7_bluetooth_call_options_value;
      TextView settingsDeviceNova7BluetoothCallOptionsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7BluetoothCallOptionsValue == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is left unchanged here.
      ConstraintLayout settingsDeviceNova7ConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.settings_device_nova7_firmware;
      TextView settingsDeviceNova7Firmware = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7Firmware == null) {
        break missingId;
      }

      id = R.id.settings_device_nova7_power_options;
      ConstraintLayout settingsDeviceNova7PowerOptions = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7PowerOptions == null) {
        break missingId;
      }

      id = R.id.settings_device_nova7_power_options_label;
      TextView settingsDeviceNova7PowerOptionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7PowerOptionsLabel == null) {
        break missingId;
      }

      id = R.id.settings_device_nova7_power_options_value;
      TextView settingsDeviceNova7PowerOptionsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7PowerOptionsValue == null) {
        break missingId;
      }

      id = R.id.settings_device_nova7_reset;
      TextView settingsDeviceNova7Reset = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7Reset == null) {
        break missingId;
      }

      id = R.id.settings_device_nova7_title;
      TextView settingsDeviceNova7Title = ViewBindings.findChildViewById(rootView, id);
      if (settingsDeviceNova7Title == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new SettingsDeviceNova7Binding((ConstraintLayout) rootView,
          settingsDeviceNova7BluetoothCallOptions, settingsDeviceNova7BluetoothCallOptionsLabel,
          settingsDeviceNova7BluetoothCallOptionsValue, settingsDeviceNova7ConstraintLayout,
          settingsDeviceNova7Firmware, settingsDeviceNova7PowerOptions,
          settingsDeviceNova7PowerOptionsLabel, settingsDeviceNova7PowerOptionsValue,
          settingsDeviceNova7Reset, settingsDeviceNova7Title);
    }
    // getResourceName yields the full package:type/entry form, e.g.
    // com.belvenia.arctiscompanion:id/settings_device_nova7_reset when the reset view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

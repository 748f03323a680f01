/*
 * Binds the settings_device_power_options_layout layout: a root container plus nine views found by
 * id, among them two label-and-value groups and an ImageButton. inflate creates the tree, attaches
 * it to a parent when asked, and hands it to bind, which resolves each view in a fixed order
 * before calling the private constructor. The first id that cannot be found ends binding with an
 * exception naming that resource. Fields are final, so the object always describes the tree it was
 * built from.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

/**
 * Instances are made only by bind, since the constructor is private.
 */
public final class SettingsDevicePowerOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bluetoothDefaultContainer;

  @NonNull
  public final TextView bluetoothDefaultLabel;

  @NonNull
  public final TextView bluetoothDefaultValue;

  @NonNull
  public final ConstraintLayout inactivityTimerContainer;

  @NonNull
  public final TextView inactivityTimerLabel;

  @NonNull
  public final TextView inactivityTimerValue;

  /**
   * Typed as ImageButton, so the view under power_options_back_button must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton powerOptionsBackButton;

  @NonNull
  public final ConstraintLayout powerOptionsConstraintTapper;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout powerOptionsLayout;

  @NonNull
  public final TextView powerOptionsMenuLabel;

  /**
   * Assigns fields without checks; bind guarantees every argument is non-null.
   */
  private SettingsDevicePowerOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bluetoothDefaultContainer,
      @NonNull TextView bluetoothDefaultLabel, @NonNull TextView bluetoothDefaultValue,
      @NonNull ConstraintLayout inactivityTimerContainer,
      @NonNull TextView inactivityTimerLabel, @NonNull TextView inactivityTimerValue,
      @NonNull ImageButton powerOptionsBackButton,
      @NonNull ConstraintLayout powerOptionsConstraintTapper,
      @NonNull ConstraintLayout powerOptionsLayout, @NonNull TextView powerOptionsMenuLabel) {
    this.rootView = rootView;
    this.bluetoothDefaultContainer = bluetoothDefaultContainer;
    this.bluetoothDefaultLabel = bluetoothDefaultLabel;
    this.bluetoothDefaultValue = bluetoothDefaultValue;
    this.inactivityTimerContainer = inactivityTimerContainer;
    this.inactivityTimerLabel = inactivityTimerLabel;
    this.inactivityTimerValue = inactivityTimerValue;
    this.powerOptionsBackButton = powerOptionsBackButton;
    this.powerOptionsConstraintTapper = powerOptionsConstraintTapper;
    this.powerOptionsLayout = powerOptionsLayout;
    this.powerOptionsMenuLabel = powerOptionsMenuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDevicePowerOptionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and false, yielding a detached root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDevicePowerOptionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a supplied parent only shapes the root's layout parameters,
    // and attaching is done below if requested.
    View root = inflater.inflate(R.layout.settings_device_power_options_layout, parent, false);
    // attachToParent true assumes a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDevicePowerOptionsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every search, so a break leaves it on the failing view; with both
    // inactivity_timer_label and power_options_menu_label missing, the former is reported because
    // it is checked first.
    missingId: {
      id = R.id.bluetooth_default_container;
      ConstraintLayout bluetoothDefaultContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultContainer == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_label;
      TextView bluetoothDefaultLabel = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultLabel == null) {
        break missingId;
      }

      id = R.id.bluetooth_default_value;
      TextView bluetoothDefaultValue = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDefaultValue == null) {
        break missingId;
      }

      id = R.id.inactivity_timer_container;
      ConstraintLayout inactivityTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (inactivityTimerContainer == null) {
        break missingId;
      }

      id = R.id.inactivity_timer_label;
      TextView inactivityTimerLabel = ViewBindings.findChildViewById(rootView, id);
      if (inactivityTimerLabel == null) {
        break missingId;
      }

      id = R.id.inactivity_timer_value;
      TextView inactivityTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (inactivityTimerValue == null) {
        break missingId;
      }

      id = R.id.power_options_back_button;
      ImageButton powerOptionsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (powerOptionsBackButton == null) {
        break missingId;
      }

      id = R.id.power_options_constraint_tapper;
      ConstraintLayout powerOptionsConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (powerOptionsConstraintTapper == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it cannot be missing and id is not changed.
      ConstraintLayout powerOptionsLayout = (ConstraintLayout) rootView;

      id = R.id.power_options_menu_label;
      TextView powerOptionsMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (powerOptionsMenuLabel == null) {
        break missingId;
      }

      return new SettingsDevicePowerOptionsLayoutBinding((ConstraintLayout) rootView,
          bluetoothDefaultContainer, bluetoothDefaultLabel, bluetoothDefaultValue,
          inactivityTimerContainer, inactivityTimerLabel, inactivityTimerValue,
          powerOptionsBackButton, powerOptionsConstraintTapper, powerOptionsLayout,
          powerOptionsMenuLabel);
    }
    // Resolves to the package:type/entry form, e.g.
    // com.belvenia.arctiscompanion:id/power_options_back_button when the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

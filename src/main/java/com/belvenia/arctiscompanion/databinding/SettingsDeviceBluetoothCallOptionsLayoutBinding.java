/*
 * Connects the settings_device_bluetooth_call_options_layout tree to typed fields: the root
 * constraint layout, two nested constraint layouts, a title text view, an image back button, and a
 * ComposeView. Both inflate overloads create the tree and hand it to bind. bind first casts the
 * root and then resolves five children in a fixed order. It throws on the first one absent and
 * otherwise builds the instance through the private constructor. The root is stored both privately
 * and as appPrivacyLayout, although the layout name differs.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

/**
 * Class to expose all views in the layout.
 */
public final class SettingsDeviceBluetoothCallOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child view: bind assigns the root view here, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout appPrivacyLayout;

  @NonNull
  public final ConstraintLayout bluetoothCallOptionsEnabledContainer;

  @NonNull
  public final TextView bluetoothCallOptionsTitleText;

  /**
   * A ComposeView embedded in this view-based layout and found by the id compose_view.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageButton deviceBluetoothCallOptionsBackButton;

  @NonNull
  public final ConstraintLayout deviceBluetoothCallOptionsConstraintTapper;

  private SettingsDeviceBluetoothCallOptionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appPrivacyLayout,
      @NonNull ConstraintLayout bluetoothCallOptionsEnabledContainer,
      @NonNull TextView bluetoothCallOptionsTitleText, @NonNull ComposeView composeView,
      @NonNull ImageButton deviceBluetoothCallOptionsBackButton,
      @NonNull ConstraintLayout deviceBluetoothCallOptionsConstraintTapper) {
    this.rootView = rootView;
    this.appPrivacyLayout = appPrivacyLayout;
    this.bluetoothCallOptionsEnabledContainer = bluetoothCallOptionsEnabledContainer;
    this.bluetoothCallOptionsTitleText = bluetoothCallOptionsTitleText;
    this.composeView = composeView;
    this.deviceBluetoothCallOptionsBackButton = deviceBluetoothCallOptionsBackButton;
    this.deviceBluetoothCallOptionsConstraintTapper = deviceBluetoothCallOptionsConstraintTapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceBluetoothCallOptionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached. The root receives no parent-based layout params and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceBluetoothCallOptionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params for the root. Adding it to the parent is
    // done separately below.
    View root = inflater.inflate(R.layout.settings_device_bluetooth_call_options_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDeviceBluetoothCallOptionsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // In this block, the root cast runs before id is first assigned. This compiles only because
    // every break comes after an assignment. Any check added ahead of the first lookup must set id
    // before it can break.
    missingId: {
      // A root of another type throws ClassCastException here, before any child is looked up.
      ConstraintLayout appPrivacyLayout = (ConstraintLayout) rootView;

      id = R.id.bluetooth_call_options_enabled_container;
      ConstraintLayout bluetoothCallOptionsEnabledContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothCallOptionsEnabledContainer == null) {
        break missingId;
      }

      id = R.id.bluetooth_call_options_title_text;
      TextView bluetoothCallOptionsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothCallOptionsTitleText == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.device_bluetooth_call_options_back_button;
      ImageButton deviceBluetoothCallOptionsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceBluetoothCallOptionsBackButton == null) {
        break missingId;
      }

      id = R.id.device_bluetooth_call_options_constraint_tapper;
      ConstraintLayout deviceBluetoothCallOptionsConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceBluetoothCallOptionsConstraintTapper == null) {
        break missingId;
      }

      return new SettingsDeviceBluetoothCallOptionsLayoutBinding((ConstraintLayout) rootView,
          appPrivacyLayout, bluetoothCallOptionsEnabledContainer, bluetoothCallOptionsTitleText,
          composeView, deviceBluetoothCallOptionsBackButton, deviceBluetoothCallOptionsConstraintTapper);
    }
    // For example, if compose_view alone is missing, the container and title lookups pass and id
    // equals R.id.compose_view. That id's full resource name is appended to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

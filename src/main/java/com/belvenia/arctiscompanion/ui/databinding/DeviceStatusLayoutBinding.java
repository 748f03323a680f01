/*
 * Wraps an inflated device status view tree as typed view references, so callers can reach each
 * battery, connection and status view without doing their own lookups. Callers either inflate the
 * layout resource through one of the two inflate methods or pass an already inflated root to bind.
 * Both paths end in bind, which resolves every child by id and then builds an immutable holder.
 * The holder keeps no other state. A tree that lacks any required id fails at bind time rather
 * than later, at first use of a field.
 */
package com.belvenia.arctiscompanion.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.ui.R;

/**
 * Every field is final and assigned once in the private constructor, so an instance always points
 * at the exact views that bind found under a single root.
 */
public final class DeviceStatusLayoutBinding implements ViewBinding {
  /**
   * Same object as nova5DeviceStatusLayout, since bind passes the cast root for both; it is kept
   * private and exposed through getRoot.
   */
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batteryStatusLayout;

  @NonNull
  public final ImageView deviceStatusBottomBatteryLabelIcon;

  @NonNull
  public final TextView deviceStatusBottomBatteryLevelText;

  @NonNull
  public final LinearLayout deviceStatusBottomBatteryWrapper;

  @NonNull
  public final TextView deviceStatusBottomUnknownBatteryLevelText;

  @NonNull
  public final ImageView deviceStatusBtConnectionImage;

  @NonNull
  public final ImageView deviceStatusImage;

  @NonNull
  public final ImageView deviceStatusMiddleBatteryLabelIcon;

  @NonNull
  public final TextView deviceStatusMiddleBatteryLevelText;

  @NonNull
  public final LinearLayout deviceStatusMiddleBatteryWrapper;

  @NonNull
  public final TextView deviceStatusMiddleUnknownBatteryLevelText;

  @NonNull
  public final ImageView deviceStatusTopBatteryLabelIcon;

  @NonNull
  public final TextView deviceStatusTopBatteryLevelText;

  @NonNull
  public final LinearLayout deviceStatusTopBatteryWrapper;

  @NonNull
  public final TextView deviceStatusTopUnknownBatteryLevelText;

  @NonNull
  public final ImageView deviceStatusTwoFourGhzConnectionImage;

  /**
   * Not looked up by id: bind takes it from the root view itself, so it is always identical to
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout nova5DeviceStatusLayout;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null before calling it.
   */
  private DeviceStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batteryStatusLayout,
      @NonNull ImageView deviceStatusBottomBatteryLabelIcon,
      @NonNull TextView deviceStatusBottomBatteryLevelText,
      @NonNull LinearLayout deviceStatusBottomBatteryWrapper,
      @NonNull TextView deviceStatusBottomUnknownBatteryLevelText,
      @NonNull ImageView deviceStatusBtConnectionImage, @NonNull ImageView deviceStatusImage,
      @NonNull ImageView deviceStatusMiddleBatteryLabelIcon,
      @NonNull TextView deviceStatusMiddleBatteryLevelText,
      @NonNull LinearLayout deviceStatusMiddleBatteryWrapper,
      @NonNull TextView deviceStatusMiddleUnknownBatteryLevelText,
      @NonNull ImageView deviceStatusTopBatteryLabelIcon,
      @NonNull TextView deviceStatusTopBatteryLevelText,
      @NonNull LinearLayout deviceStatusTopBatteryWrapper,
      @NonNull TextView deviceStatusTopUnknownBatteryLevelText,
      @NonNull ImageView deviceStatusTwoFourGhzConnectionImage,
      @NonNull LinearLayout nova5DeviceStatusLayout) {
    this.rootView = rootView;
    this.batteryStatusLayout = batteryStatusLayout;
    this.deviceStatusBottomBatteryLabelIcon = deviceStatusBottomBatteryLabelIcon;
    this.deviceStatusBottomBatteryLevelText = deviceStatusBottomBatteryLevelText;
    this.deviceStatusBottomBatteryWrapper = deviceStatusBottomBatteryWrapper;
    this.deviceStatusBottomUnknownBatteryLevelText = deviceStatusBottomUnknownBatteryLevelText;
    this.deviceStatusBtConnectionImage = deviceStatusBtConnectionImage;
    this.deviceStatusImage = deviceStatusImage;
    this.deviceStatusMiddleBatteryLabelIcon = deviceStatusMiddleBatteryLabelIcon;
    this.deviceStatusMiddleBatteryLevelText = deviceStatusMiddleBatteryLevelText;
    this.deviceStatusMiddleBatteryWrapper = deviceStatusMiddleBatteryWrapper;
    this.deviceStatusMiddleUnknownBatteryLevelText = deviceStatusMiddleUnknownBatteryLevelText;
    this.deviceStatusTopBatteryLabelIcon = deviceStatusTopBatteryLabelIcon;
    this.deviceStatusTopBatteryLevelText = deviceStatusTopBatteryLevelText;
    this.deviceStatusTopBatteryWrapper = deviceStatusTopBatteryWrapper;
    this.deviceStatusTopUnknownBatteryLevelText = deviceStatusTopUnknownBatteryLevelText;
    this.deviceStatusTwoFourGhzConnectionImage = deviceStatusTwoFourGhzConnectionImage;
    this.nova5DeviceStatusLayout = nova5DeviceStatusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_status_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because the add is made directly
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceStatusLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a search returns null and breaks out of
    // this block, id still names the view that was missing. Only the first missing view in this
    // order is reported, even if several are absent.
    missingId: {
      id = R.id.battery_status_layout;
      // findChildViewById searches the views beneath rootView, not rootView itself, which is why
      // the root's own layout is taken by a cast further down instead of by a lookup.
      LinearLayout batteryStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatusLayout == null) {
        break missingId;
      }

      id = R.id.device_status_bottom_battery_label_icon;
      ImageView deviceStatusBottomBatteryLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusBottomBatteryLabelIcon == null) {
        break missingId;
      }

      id = R.id.device_status_bottom_battery_level_text;
      TextView deviceStatusBottomBatteryLevelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusBottomBatteryLevelText == null) {
        break missingId;
      }

      id = R.id.device_status_bottom_battery_wrapper;
      LinearLayout deviceStatusBottomBatteryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusBottomBatteryWrapper == null) {
        break missingId;
      }

      id = R.id.device_status_bottom_unknown_battery_level_text;
      TextView deviceStatusBottomUnknownBatteryLevelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusBottomUnknownBatteryLevelText == null) {
        break missingId;
      }

      id = R.id.device_status_bt_connection_image;
      ImageView deviceStatusBtConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusBtConnectionImage == null) {
        break missingId;
      }

      id = R.id.device_status_image;
      ImageView deviceStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusImage == null) {
        break missingId;
      }

      id = R.id.device_status_middle_battery_label_icon;
      ImageView deviceStatusMiddleBatteryLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusMiddleBatteryLabelIcon == null) {
        break missingId;
      }

      id = R.id.device_status_middle_battery_level_text;
      TextView deviceStatusMiddleBatteryLevelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusMiddleBatteryLevelText == null) {
        break missingId;
      }

      id = R.id.device_status_middle_battery_wrapper;
      LinearLayout deviceStatusMiddleBatteryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusMiddleBatteryWrapper == null) {
        break missingId;
      }

      id = R.id.device_status_middle_unknown_battery_level_text;
      TextView deviceStatusMiddleUnknownBatteryLevelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusMiddleUnknownBatteryLevelText == null) {
        break missingId;
      }

      id = R.id.device_status_top_battery_label_icon;
      ImageView deviceStatusTopBatteryLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusTopBatteryLabelIcon == null) {
        break missingId;
      }

      id = R.id.device_status_top_battery_level_text;
      TextView deviceStatusTopBatteryLevelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusTopBatteryLevelText == null) {
        break missingId;
      }

      id = R.id.device_status_top_battery_wrapper;
      LinearLayout deviceStatusTopBatteryWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusTopBatteryWrapper == null) {
        break missingId;
      }

      id = R.id.device_status_top_unknown_battery_level_text;
      TextView deviceStatusTopUnknownBatteryLevelText = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusTopUnknownBatteryLevelText == null) {
        break missingId;
      }

      id = R.id.device_status_two_four_ghz_connection_image;
      ImageView deviceStatusTwoFourGhzConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusTwoFourGhzConnectionImage == null) {
        break missingId;
      }

      // The root doubles as the nova5 layout; this cast and the one below throw ClassCastException
      // if the passed tree's root is not a LinearLayout, even after all lookups succeeded.
      LinearLayout nova5DeviceStatusLayout = (LinearLayout) rootView;

      // Reached only after all sixteen lookups returned views, so every constructor argument is
      // non-null here.
      return new DeviceStatusLayoutBinding((LinearLayout) rootView, batteryStatusLayout,
          deviceStatusBottomBatteryLabelIcon, deviceStatusBottomBatteryLevelText,
          deviceStatusBottomBatteryWrapper, deviceStatusBottomUnknownBatteryLevelText,
          deviceStatusBtConnectionImage, deviceStatusImage, deviceStatusMiddleBatteryLabelIcon,
          deviceStatusMiddleBatteryLevelText, deviceStatusMiddleBatteryWrapper,
          deviceStatusMiddleUnknownBatteryLevelText, deviceStatusTopBatteryLabelIcon,
          deviceStatusTopBatteryLevelText, deviceStatusTopBatteryWrapper,
          deviceStatusTopUnknownBatteryLevelText, deviceStatusTwoFourGhzConnectionImage,
          nova5DeviceStatusLayout);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry. For example,
    // a tree lacking device_status_image passes the first six lookups, breaks at the seventh, and
    // reports a name ending in id/device_status_image.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces immediately with that name in the message, instead of leaving a null
    // field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

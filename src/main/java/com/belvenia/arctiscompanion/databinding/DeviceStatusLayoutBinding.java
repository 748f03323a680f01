/*
 * Binds the views of the device_status layout, whose root is a ConstraintLayout, to typed fields.
 * Callers either inflate the layout through one of the inflate overloads or pass an already
 * inflated root to bind, and both routes end in bind. bind looks up every required child by ID and
 * hands the results to the private constructor. The layout holds a device image, two connection
 * images and three battery groups (top, middle, bottom), each made of a wrapper, a label icon and
 * a level text. A layout missing any of these IDs makes bind throw rather than return a partial
 * binding.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

/**
 * Every field is final and set once by the constructor, so re-inflating the layout needs a new
 * binding.
 */
public final class DeviceStatusLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the ConstraintLayout the
   * layout's root must be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout batteryStatusLayout;

  /**
   * Each battery group (bottom, middle, top) contributes three fields: a LinearLayout wrapper, an
   * ImageView label icon and a TextView level text.
   */
  @NonNull
  public final ImageView deviceStatusBottomBatteryLabelIcon;

  @NonNull
  public final TextView deviceStatusBottomBatteryLevelText;

  @NonNull
  public final LinearLayout deviceStatusBottomBatteryWrapper;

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
  public final ImageView deviceStatusTopBatteryLabelIcon;

  @NonNull
  public final TextView deviceStatusTopBatteryLevelText;

  @NonNull
  public final LinearLayout deviceStatusTopBatteryWrapper;

  @NonNull
  public final ImageView deviceStatusTwoFourGhzConnectionImage;

  /**
   * The same object as rootView, because bind casts the root instead of looking it up by ID, so
   * this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout nova5DeviceStatusLayout;

  /**
   * Private so instances come only from bind, which has already null-checked each argument. The
   * argument order must match the call in bind: many parameters share a type, so a swap would
   * still compile.
   */
  private DeviceStatusLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout batteryStatusLayout,
      @NonNull ImageView deviceStatusBottomBatteryLabelIcon,
      @NonNull TextView deviceStatusBottomBatteryLevelText,
      @NonNull LinearLayout deviceStatusBottomBatteryWrapper,
      @NonNull ImageView deviceStatusBtConnectionImage, @NonNull ImageView deviceStatusImage,
      @NonNull ImageView deviceStatusMiddleBatteryLabelIcon,
      @NonNull TextView deviceStatusMiddleBatteryLevelText,
      @NonNull LinearLayout deviceStatusMiddleBatteryWrapper,
      @NonNull ImageView deviceStatusTopBatteryLabelIcon,
      @NonNull TextView deviceStatusTopBatteryLevelText,
      @NonNull LinearLayout deviceStatusTopBatteryWrapper,
      @NonNull ImageView deviceStatusTwoFourGhzConnectionImage,
      @NonNull ConstraintLayout nova5DeviceStatusLayout) {
    this.rootView = rootView;
    this.batteryStatusLayout = batteryStatusLayout;
    this.deviceStatusBottomBatteryLabelIcon = deviceStatusBottomBatteryLabelIcon;
    this.deviceStatusBottomBatteryLevelText = deviceStatusBottomBatteryLevelText;
    this.deviceStatusBottomBatteryWrapper = deviceStatusBottomBatteryWrapper;
    this.deviceStatusBtConnectionImage = deviceStatusBtConnectionImage;
    this.deviceStatusImage = deviceStatusImage;
    this.deviceStatusMiddleBatteryLabelIcon = deviceStatusMiddleBatteryLabelIcon;
    this.deviceStatusMiddleBatteryLevelText = deviceStatusMiddleBatteryLevelText;
    this.deviceStatusMiddleBatteryWrapper = deviceStatusMiddleBatteryWrapper;
    this.deviceStatusTopBatteryLabelIcon = deviceStatusTopBatteryLabelIcon;
    this.deviceStatusTopBatteryLevelText = deviceStatusTopBatteryLevelText;
    this.deviceStatusTopBatteryWrapper = deviceStatusTopBatteryWrapper;
    this.deviceStatusTwoFourGhzConnectionImage = deviceStatusTwoFourGhzConnectionImage;
    this.nova5DeviceStatusLayout = nova5DeviceStatusLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and that
    // root is what bind needs. A non-null parent still supplies layout params, and attaching is
    // done by hand afterwards.
    View root = inflater.inflate(R.layout.device_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first missing one. The labeled
   * block lets every null check jump to one shared error path, with id still holding the ID that
   * failed.
   */
  @NonNull
  public static DeviceStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.battery_status_layout;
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

      id = R.id.device_status_two_four_ghz_connection_image;
      ImageView deviceStatusTwoFourGhzConnectionImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatusTwoFourGhzConnectionImage == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout nova5DeviceStatusLayout = (ConstraintLayout) rootView;

      return new DeviceStatusLayoutBinding((ConstraintLayout) rootView, batteryStatusLayout,
          deviceStatusBottomBatteryLabelIcon, deviceStatusBottomBatteryLevelText,
          deviceStatusBottomBatteryWrapper, deviceStatusBtConnectionImage, deviceStatusImage,
          deviceStatusMiddleBatteryLabelIcon, deviceStatusMiddleBatteryLevelText,
          deviceStatusMiddleBatteryWrapper, deviceStatusTopBatteryLabelIcon,
          deviceStatusTopBatteryLevelText, deviceStatusTopBatteryWrapper,
          deviceStatusTwoFourGhzConnectionImage, nova5DeviceStatusLayout);
    }
    // Reached only via break. For example, if device_status_image is absent, id holds
    // R.id.device_status_image and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

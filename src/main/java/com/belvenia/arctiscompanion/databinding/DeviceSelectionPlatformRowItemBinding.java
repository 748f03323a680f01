/*
 * Gives typed access to a device choice row: device image, name, platform, a text wrapper and a
 * choice wrapper under a ConstraintLayout root. It uses the same child ids as
 * ConnectDeviceSelectionRowItemBinding but without the title and extra text, so a layout bound
 * here needs two fewer children. inflate builds the row and calls bind, which finds five children
 * in order, throws naming the first one absent, and then uses the root as
 * deviceSelectionPlatformChoice.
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

public final class DeviceSelectionPlatformRowItemBinding implements ViewBinding {
  /**
   * Same object as deviceSelectionPlatformChoice; both come from casting the root view in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceSelectionChoiceDeviceImage;

  @NonNull
  public final TextView deviceSelectionChoiceDeviceName;

  @NonNull
  public final TextView deviceSelectionChoiceDevicePlatform;

  @NonNull
  public final LinearLayout deviceSelectionChoiceTextWrapper;

  /**
   * A child found by id, separate from the root, whereas deviceSelectionPlatformChoice is the
   * root.
   */
  @NonNull
  public final ConstraintLayout deviceSelectionChoiceWrapper;

  /**
   * Assigned from the root rather than found by id, so once the cast succeeds this field cannot be
   * missing.
   */
  @NonNull
  public final ConstraintLayout deviceSelectionPlatformChoice;

  private DeviceSelectionPlatformRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceSelectionChoiceDeviceImage,
      @NonNull TextView deviceSelectionChoiceDeviceName,
      @NonNull TextView deviceSelectionChoiceDevicePlatform,
      @NonNull LinearLayout deviceSelectionChoiceTextWrapper,
      @NonNull ConstraintLayout deviceSelectionChoiceWrapper,
      @NonNull ConstraintLayout deviceSelectionPlatformChoice) {
    this.rootView = rootView;
    this.deviceSelectionChoiceDeviceImage = deviceSelectionChoiceDeviceImage;
    this.deviceSelectionChoiceDeviceName = deviceSelectionChoiceDeviceName;
    this.deviceSelectionChoiceDevicePlatform = deviceSelectionChoiceDevicePlatform;
    this.deviceSelectionChoiceTextWrapper = deviceSelectionChoiceTextWrapper;
    this.deviceSelectionChoiceWrapper = deviceSelectionChoiceWrapper;
    this.deviceSelectionPlatformChoice = deviceSelectionPlatformChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSelectionPlatformRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file stay unapplied until the
    // row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSelectionPlatformRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row's own root; with true, inflate would return the parent
    // and bind would search the wrong tree. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.device_selection_platform_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSelectionPlatformRowItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // id holds the last id tried; e.g. if the platform text is absent, the image and name checks
    // pass, the break leaves id at R.id.device_selection_choice_device_platform, and the two
    // wrappers are never searched.
    missingId: {
      id = R.id.device_selection_choice_device_image;
      // findChildViewById looks only beneath rootView and never at rootView itself, so the
      // root-level field has to come from a cast.
      ImageView deviceSelectionChoiceDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionChoiceDeviceImage == null) {
        break missingId;
      }

      id = R.id.device_selection_choice_device_name;
      TextView deviceSelectionChoiceDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionChoiceDeviceName == null) {
        break missingId;
      }

      id = R.id.device_selection_choice_device_platform;
      TextView deviceSelectionChoiceDevicePlatform = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionChoiceDevicePlatform == null) {
        break missingId;
      }

      id = R.id.device_selection_choice_text_wrapper;
      LinearLayout deviceSelectionChoiceTextWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionChoiceTextWrapper == null) {
        break missingId;
      }

      id = R.id.device_selection_choice_wrapper;
      ConstraintLayout deviceSelectionChoiceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionChoiceWrapper == null) {
        break missingId;
      }

      // The cast follows every lookup, so a root of another type that also lacks a child reports
      // the missing child; if all children are present, it throws ClassCastException here.
      ConstraintLayout deviceSelectionPlatformChoice = (ConstraintLayout) rootView;

      // The rootView argument is a second cast of the same view, so both root fields refer to one
      // object.
      return new DeviceSelectionPlatformRowItemBinding((ConstraintLayout) rootView,
          deviceSelectionChoiceDeviceImage, deviceSelectionChoiceDeviceName,
          deviceSelectionChoiceDevicePlatform, deviceSelectionChoiceTextWrapper,
          deviceSelectionChoiceWrapper, deviceSelectionPlatformChoice);
    }
    // Reached only through a break, with id naming the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

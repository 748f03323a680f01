/*
 * Gives typed access to one row of a device choice list: title, device image, name, platform and
 * extra text, a text wrapper and a choice wrapper, all under a ConstraintLayout root. The inflate
 * methods build the row from its layout and pass it to bind, and bind can also be called on a row
 * view built elsewhere. bind checks seven children in a fixed order, stops at the first one
 * absent, and then uses the root itself as the deviceSelectionPlatformChoice field.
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

public final class ConnectDeviceSelectionRowItemBinding implements ViewBinding {
  /**
   * Same object as deviceSelectionPlatformChoice; both come from casting the root view in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other field: a row layout without this view cannot be bound at all, even
   * if its text is never set.
   */
  @NonNull
  public final TextView deviceSelectionChoiceAdditionalText;

  @NonNull
  public final ImageView deviceSelectionChoiceDeviceImage;

  @NonNull
  public final TextView deviceSelectionChoiceDeviceName;

  @NonNull
  public final TextView deviceSelectionChoiceDevicePlatform;

  @NonNull
  public final LinearLayout deviceSelectionChoiceTextWrapper;

  @NonNull
  public final TextView deviceSelectionChoiceTitle;

  /**
   * A child ConstraintLayout found by id, distinct from the root, unlike
   * deviceSelectionPlatformChoice.
   */
  @NonNull
  public final ConstraintLayout deviceSelectionChoiceWrapper;

  /**
   * Not looked up by id; it is the root itself, so it cannot be missing once the cast in bind
   * succeeds.
   */
  @NonNull
  public final ConstraintLayout deviceSelectionPlatformChoice;

  private ConnectDeviceSelectionRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceSelectionChoiceAdditionalText,
      @NonNull ImageView deviceSelectionChoiceDeviceImage,
      @NonNull TextView deviceSelectionChoiceDeviceName,
      @NonNull TextView deviceSelectionChoiceDevicePlatform,
      @NonNull LinearLayout deviceSelectionChoiceTextWrapper,
      @NonNull TextView deviceSelectionChoiceTitle,
      @NonNull ConstraintLayout deviceSelectionChoiceWrapper,
      @NonNull ConstraintLayout deviceSelectionPlatformChoice) {
    this.rootView = rootView;
    this.deviceSelectionChoiceAdditionalText = deviceSelectionChoiceAdditionalText;
    this.deviceSelectionChoiceDeviceImage = deviceSelectionChoiceDeviceImage;
    this.deviceSelectionChoiceDeviceName = deviceSelectionChoiceDeviceName;
    this.deviceSelectionChoiceDevicePlatform = deviceSelectionChoiceDevicePlatform;
    this.deviceSelectionChoiceTextWrapper = deviceSelectionChoiceTextWrapper;
    this.deviceSelectionChoiceTitle = deviceSelectionChoiceTitle;
    this.deviceSelectionChoiceWrapper = deviceSelectionChoiceWrapper;
    this.deviceSelectionPlatformChoice = deviceSelectionPlatformChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectDeviceSelectionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout parameters from the layout file are
    // not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectDeviceSelectionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row's own root; with true, inflate would return
    // the parent and bind would inspect the wrong view. attachToParent true needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.connect_device_selection_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectDeviceSelectionRowItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in field order and id keeps the last one tried; e.g. if the title view is
    // absent, the first five checks pass, the break leaves id at
    // R.id.device_selection_choice_title, and the choice wrapper is never searched.
    missingId: {
      id = R.id.device_selection_choice_additional_text;
      // findChildViewById searches only beneath rootView, so a matching id on the root itself
      // would not be returned.
      TextView deviceSelectionChoiceAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionChoiceAdditionalText == null) {
        break missingId;
      }

      id = R.id.device_selection_choice_device_image;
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

      id = R.id.device_selection_choice_title;
      TextView deviceSelectionChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionChoiceTitle == null) {
        break missingId;
      }

      id = R.id.device_selection_choice_wrapper;
      ConstraintLayout deviceSelectionChoiceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionChoiceWrapper == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type that also lacks a child
      // reports the missing child; with all children present, such a root throws
      // ClassCastException here.
      ConstraintLayout deviceSelectionPlatformChoice = (ConstraintLayout) rootView;

      // The root is cast again for the rootView argument; both fields end up referring to the one
      // object.
      return new ConnectDeviceSelectionRowItemBinding((ConstraintLayout) rootView,
          deviceSelectionChoiceAdditionalText, deviceSelectionChoiceDeviceImage,
          deviceSelectionChoiceDeviceName, deviceSelectionChoiceDevicePlatform,
          deviceSelectionChoiceTextWrapper, deviceSelectionChoiceTitle,
          deviceSelectionChoiceWrapper, deviceSelectionPlatformChoice);
    }
    // Reached only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

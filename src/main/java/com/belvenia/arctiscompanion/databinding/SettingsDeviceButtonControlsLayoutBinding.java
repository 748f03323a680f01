/*
 * Holds typed references to the views of the button-controls settings screen, whose root is a
 * LinearLayout. inflate builds the tree from its layout resource and passes it to bind. bind
 * resolves seven children by id in turn, breaks out on the first one absent, and otherwise builds
 * the binding through the private constructor. firmwareVersionsLayout is not a child: it is the
 * root LinearLayout itself, the same object that getRoot returns.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class SettingsDeviceButtonControlsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView buttonControlBindingRecyclerView;

  @NonNull
  public final TextView buttonControlDeviceGroupLabel;

  @NonNull
  public final ConstraintLayout buttonControlDeviceImageWrapper;

  @NonNull
  public final ImageView buttonControlDeviceOneImage;

  @NonNull
  public final ImageView buttonControlDeviceTwoImage;

  @NonNull
  public final ImageButton buttonControlsBackButton;

  @NonNull
  public final TextView buttonControlsMenuLabel;

  /**
   * Same object as rootView; bind fills it by casting the root after all the id lookups.
   */
  @NonNull
  public final LinearLayout firmwareVersionsLayout;

  private SettingsDeviceButtonControlsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView buttonControlBindingRecyclerView,
      @NonNull TextView buttonControlDeviceGroupLabel,
      @NonNull ConstraintLayout buttonControlDeviceImageWrapper,
      @NonNull ImageView buttonControlDeviceOneImage,
      @NonNull ImageView buttonControlDeviceTwoImage,
      @NonNull ImageButton buttonControlsBackButton, @NonNull TextView buttonControlsMenuLabel,
      @NonNull LinearLayout firmwareVersionsLayout) {
    this.rootView = rootView;
    this.buttonControlBindingRecyclerView = buttonControlBindingRecyclerView;
    this.buttonControlDeviceGroupLabel = buttonControlDeviceGroupLabel;
    this.buttonControlDeviceImageWrapper = buttonControlDeviceImageWrapper;
    this.buttonControlDeviceOneImage = buttonControlDeviceOneImage;
    this.buttonControlDeviceTwoImage = buttonControlDeviceTwoImage;
    this.buttonControlsBackButton = buttonControlsBackButton;
    this.buttonControlsMenuLabel = buttonControlsMenuLabel;
    this.firmwareVersionsLayout = firmwareVersionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceButtonControlsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceButtonControlsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is left to the addView below, so the
    // inflater always returns the layout's own root.
    View root = inflater.inflate(R.layout.settings_device_button_controls_layout, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are absent. With both device
   * images missing, the error names button_control_device_one_image, because its check runs first
   * and the second image is never searched.
   */
  @NonNull
  public static SettingsDeviceButtonControlsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_control_binding_recycler_view;
      // A child with this id that is not a RecyclerView throws ClassCastException at this
      // assignment, not the missing-view error.
      RecyclerView buttonControlBindingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlBindingRecyclerView == null) {
        break missingId;
      }

      id = R.id.button_control_device_group_label;
      TextView buttonControlDeviceGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlDeviceGroupLabel == null) {
        break missingId;
      }

      id = R.id.button_control_device_image_wrapper;
      ConstraintLayout buttonControlDeviceImageWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlDeviceImageWrapper == null) {
        break missingId;
      }

      id = R.id.button_control_device_one_image;
      ImageView buttonControlDeviceOneImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlDeviceOneImage == null) {
        break missingId;
      }

      id = R.id.button_control_device_two_image;
      ImageView buttonControlDeviceTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlDeviceTwoImage == null) {
        break missingId;
      }

      id = R.id.button_controls_back_button;
      ImageButton buttonControlsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlsBackButton == null) {
        break missingId;
      }

      id = R.id.button_controls_menu_label;
      TextView buttonControlsMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlsMenuLabel == null) {
        break missingId;
      }

      // This cast runs only after all seven children were found. A root that is not a LinearLayout
      // therefore passes every lookup and then throws ClassCastException here.
      LinearLayout firmwareVersionsLayout = (LinearLayout) rootView;

      return new SettingsDeviceButtonControlsLayoutBinding((LinearLayout) rootView,
          buttonControlBindingRecyclerView, buttonControlDeviceGroupLabel,
          buttonControlDeviceImageWrapper, buttonControlDeviceOneImage,
          buttonControlDeviceTwoImage, buttonControlsBackButton, buttonControlsMenuLabel,
          firmwareVersionsLayout);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the firmware-versions settings screen, rooted in a
 * ConstraintLayout. inflate creates the tree from its layout resource and passes it to bind. bind
 * resolves eight children by id in field order and throws a NullPointerException naming the first
 * one absent. firmwareVersionsLayout is the root itself, cast partway through the lookups, so it
 * and getRoot return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class SettingsDeviceFirmwareVersionsLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView firmwareAvailableIcon;

  @NonNull
  public final TextView firmwareAvailableLearnMoreText;

  @NonNull
  public final TextView firmwareAvailableText;

  @NonNull
  public final ImageButton firmwareBackButton;

  @NonNull
  public final ConstraintLayout firmwareConstraintTapper;

  @NonNull
  public final ConstraintLayout firmwareUpdateContainer;

  /**
   * Same object as rootView: bind fills it by casting the root, with no id lookup.
   */
  @NonNull
  public final ConstraintLayout firmwareVersionsLayout;

  @NonNull
  public final TextView firmwareVersionsMenuLabel;

  @NonNull
  public final RecyclerView firmwareVersionsRecyclerView;

  @NonNull
  private final ConstraintLayout rootView;

  private SettingsDeviceFirmwareVersionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firmwareAvailableIcon,
      @NonNull TextView firmwareAvailableLearnMoreText,
      @NonNull TextView firmwareAvailableText, @NonNull ImageButton firmwareBackButton,
      @NonNull ConstraintLayout firmwareConstraintTapper,
      @NonNull ConstraintLayout firmwareUpdateContainer,
      @NonNull ConstraintLayout firmwareVersionsLayout,
      @NonNull TextView firmwareVersionsMenuLabel,
      @NonNull RecyclerView firmwareVersionsRecyclerView) {
    this.rootView = rootView;
    this.firmwareAvailableIcon = firmwareAvailableIcon;
    this.firmwareAvailableLearnMoreText = firmwareAvailableLearnMoreText;
    this.firmwareAvailableText = firmwareAvailableText;
    this.firmwareBackButton = firmwareBackButton;
    this.firmwareConstraintTapper = firmwareConstraintTapper;
    this.firmwareUpdateContainer = firmwareUpdateContainer;
    this.firmwareVersionsLayout = firmwareVersionsLayout;
    this.firmwareVersionsMenuLabel = firmwareVersionsMenuLabel;
    this.firmwareVersionsRecyclerView = firmwareVersionsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceFirmwareVersionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built from a container and nothing is attached; the
    // caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceFirmwareVersionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done by the addView below, so the
    // inflater returns the layout's own root.
    View root = inflater.inflate(R.layout.settings_device_firmware_versions_layout, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if firmware_update_container is missing, the first five lookups succeed and the error
   * names that id. The menu label and the recycler view are then never searched.
   */
  @NonNull
  public static SettingsDeviceFirmwareVersionsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.firmware_available_icon;
      // The view type comes from the assignment. A child with this id that is not an ImageView
      // throws ClassCastException, not the missing-view error.
      ImageView firmwareAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (firmwareAvailableIcon == null) {
        break missingId;
      }

      id = R.id.firmware_available_learn_more_text;
      TextView firmwareAvailableLearnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareAvailableLearnMoreText == null) {
        break missingId;
      }

      id = R.id.firmware_available_text;
      TextView firmwareAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareAvailableText == null) {
        break missingId;
      }

      id = R.id.firmware_back_button;
      ImageButton firmwareBackButton = ViewBindings.findChildViewById(rootView, id);
      if (firmwareBackButton == null) {
        break missingId;
      }

      id = R.id.firmware_constraint_tapper;
      ConstraintLayout firmwareConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (firmwareConstraintTapper == null) {
        break missingId;
      }

      id = R.id.firmware_update_container;
      ConstraintLayout firmwareUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (firmwareUpdateContainer == null) {
        break missingId;
      }

      // This cast sits between the lookups but leaves id unchanged. A root that is not a
      // ConstraintLayout throws ClassCastException here, only after the first six children were
      // found.
      ConstraintLayout firmwareVersionsLayout = (ConstraintLayout) rootView;

      id = R.id.firmware_versions_menu_label;
      TextView firmwareVersionsMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionsMenuLabel == null) {
        break missingId;
      }

      id = R.id.firmware_versions_recycler_view;
      RecyclerView firmwareVersionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionsRecyclerView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast again for the constructor
      // and is the same object as firmwareVersionsLayout.
      return new SettingsDeviceFirmwareVersionsLayoutBinding((ConstraintLayout) rootView,
          firmwareAvailableIcon, firmwareAvailableLearnMoreText, firmwareAvailableText,
          firmwareBackButton, firmwareConstraintTapper, firmwareUpdateContainer,
          firmwareVersionsLayout, firmwareVersionsMenuLabel, firmwareVersionsRecyclerView);
    }
    // id still holds the value whose lookup returned null; getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

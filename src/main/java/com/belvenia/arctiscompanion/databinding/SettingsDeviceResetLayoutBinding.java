/*
 * Binds the settings_device_reset_layout layout: the root ConstraintLayout plus five views found
 * by id, including an ImageButton and two text views. inflate builds the tree, optionally attaches
 * it, and passes it to bind, which looks up each view in order and constructs the binding only if
 * none is missing; otherwise it throws with the missing id's resource name.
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

public final class SettingsDeviceResetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deviceResetBackButton;

  @NonNull
  public final ConstraintLayout deviceResetConstraintTapper;

  /**
   * The same instance as rootView, filled in bind by casting the root.
   */
  @NonNull
  public final ConstraintLayout deviceResetLayout;

  @NonNull
  public final ConstraintLayout resetHeadsetContainer;

  @NonNull
  public final TextView tvDeviceResetMenuLabel;

  @NonNull
  public final TextView tvResetDeviceLabel;

  /**
   * Copies arguments that bind has already checked for null.
   */
  private SettingsDeviceResetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deviceResetBackButton,
      @NonNull ConstraintLayout deviceResetConstraintTapper,
      @NonNull ConstraintLayout deviceResetLayout,
      @NonNull ConstraintLayout resetHeadsetContainer,
      @NonNull TextView tvDeviceResetMenuLabel, @NonNull TextView tvResetDeviceLabel) {
    this.rootView = rootView;
    this.deviceResetBackButton = deviceResetBackButton;
    this.deviceResetConstraintTapper = deviceResetConstraintTapper;
    this.deviceResetLayout = deviceResetLayout;
    this.resetHeadsetContainer = resetHeadsetContainer;
    this.tvDeviceResetMenuLabel = tvDeviceResetMenuLabel;
    this.tvResetDeviceLabel = tvResetDeviceLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceResetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root built without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceResetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout parameters here; attaching, when requested, is done by
    // addView on the next lines, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.settings_device_reset_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDeviceResetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order with id set first, so when both tvDeviceResetMenuLabel and
    // tvResetDeviceLabel are missing the menu label is reported.
    missingId: {
      id = R.id.device_reset_back_button;
      ImageButton deviceResetBackButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceResetBackButton == null) {
        break missingId;
      }

      id = R.id.device_reset_constraint_tapper;
      ConstraintLayout deviceResetConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceResetConstraintTapper == null) {
        break missingId;
      }

      // The root cannot be missing, so no id is set or checked here.
      ConstraintLayout deviceResetLayout = (ConstraintLayout) rootView;

      id = R.id.reset_headset_container;
      ConstraintLayout resetHeadsetContainer = ViewBindings.findChildViewById(rootView, id);
      if (resetHeadsetContainer == null) {
        break missingId;
      }

      id = R.id.tvDeviceResetMenuLabel;
      TextView tvDeviceResetMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceResetMenuLabel == null) {
        break missingId;
      }

      id = R.id.tvResetDeviceLabel;
      TextView tvResetDeviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDeviceLabel == null) {
        break missingId;
      }

      return new SettingsDeviceResetLayoutBinding((ConstraintLayout) rootView, deviceResetBackButton,
          deviceResetConstraintTapper, deviceResetLayout, resetHeadsetContainer,
          tvDeviceResetMenuLabel, tvResetDeviceLabel);
    }
    // Gives the package:type/entry name, such as
    // com.belvenia.arctiscompanion:id/reset_headset_container when that container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the firmware version row layout: a container and two text views, a label and a value, are
 * looked up below the root. inflate always ends in bind, which checks the three IDs in order and
 * builds the binding only when all are found. The first missing one is reported by resource name.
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

public final class FirmwareVersionRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the layout fields in the other bindings, this one is a looked-up child, so it is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout firmwareVersionItemContainer;

  @NonNull
  public final TextView tvFirmwareVersionLabel;

  @NonNull
  public final TextView tvFirmwareVersionValue;

  private FirmwareVersionRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout firmwareVersionItemContainer,
      @NonNull TextView tvFirmwareVersionLabel, @NonNull TextView tvFirmwareVersionValue) {
    this.rootView = rootView;
    this.firmwareVersionItemContainer = firmwareVersionItemContainer;
    this.tvFirmwareVersionLabel = tvFirmwareVersionLabel;
    this.tvFirmwareVersionValue = tvFirmwareVersionValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareVersionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated row has no parent for its layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareVersionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below so the returned view is the row itself, which bind needs as
    // its root.
    View root = inflater.inflate(R.layout.firmware_version_row_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareVersionRowItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID names the missing view when a lookup fails.
    int id;
    missingId: {
      // The container is looked up first, so if it and the label are both absent, the message
      // names the container.
      id = R.id.firmware_version_item_container;
      ConstraintLayout firmwareVersionItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionItemContainer == null) {
        break missingId;
      }

      // These two IDs are used as they stand in the layout resources; bind needs each one to
      // resolve to a TextView.
      id = R.id.tvFirmwareVersionLabel;
      TextView tvFirmwareVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionLabel == null) {
        break missingId;
      }

      id = R.id.tvFirmwareVersionValue;
      TextView tvFirmwareVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareVersionValue == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new FirmwareVersionRowItemBinding((ConstraintLayout) rootView,
          firmwareVersionItemContainer, tvFirmwareVersionLabel, tvFirmwareVersionValue);
    }
    // id holds the failed lookup's ID; getResourceName turns it into package:type/entry form for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

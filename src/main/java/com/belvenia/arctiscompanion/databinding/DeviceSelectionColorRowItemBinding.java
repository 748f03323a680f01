/*
 * Binds a row made of a title text view and a nested RecyclerView under a ConstraintLayout root.
 * inflate creates the row from its layout and calls bind; bind finds the title, then the list,
 * throws naming the first one absent, and only then casts the root and stores all three. Nothing
 * here configures the nested list.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class DeviceSelectionColorRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceSelectionColorTitle;

  /**
   * A list nested inside a row; nothing in this class gives it an adapter, so a caller must set
   * one before it can show items.
   */
  @NonNull
  public final RecyclerView deviceSelectionPlatformList;

  private DeviceSelectionColorRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceSelectionColorTitle,
      @NonNull RecyclerView deviceSelectionPlatformList) {
    this.rootView = rootView;
    this.deviceSelectionColorTitle = deviceSelectionColorTitle;
    this.deviceSelectionPlatformList = deviceSelectionPlatformList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSelectionColorRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved until the
    // row joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSelectionColorRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row itself rather than the parent; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.device_selection_color_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSelectionColorRowItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // If the title is missing, id stays at the title's id and the list is never looked up.
    missingId: {
      id = R.id.device_selection_color_title;
      TextView deviceSelectionColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionColorTitle == null) {
        break missingId;
      }

      id = R.id.device_selection_platform_list;
      RecyclerView deviceSelectionPlatformList = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionPlatformList == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root of another type with both
      // children present throws ClassCastException here.
      return new DeviceSelectionColorRowItemBinding((ConstraintLayout) rootView,
          deviceSelectionColorTitle, deviceSelectionPlatformList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

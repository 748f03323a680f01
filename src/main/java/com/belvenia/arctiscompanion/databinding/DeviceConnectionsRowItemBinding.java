/*
 * Binds a two-view row, a container ConstraintLayout and a text view under a ConstraintLayout
 * root, and exposes them as fields. inflate builds the row and delegates to bind, which finds both
 * children by id, throws naming the first one absent, and otherwise hands them with the root to
 * the private constructor.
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

public final class DeviceConnectionsRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id beneath the root, not the root itself; the root is reached only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout deviceConnectionsItemContainer;

  @NonNull
  public final TextView deviceConnectionsItemTextView;

  private DeviceConnectionsRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout deviceConnectionsItemContainer,
      @NonNull TextView deviceConnectionsItemTextView) {
    this.rootView = rootView;
    this.deviceConnectionsItemContainer = deviceConnectionsItemContainer;
    this.deviceConnectionsItemTextView = deviceConnectionsItemTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceConnectionsRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout parameters from the layout file stay unresolved until the row is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConnectionsRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row's own root as the return value for bind; if attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.device_connections_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceConnectionsRowItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // If the container is missing, the text view is not checked and the message names the
    // container's id.
    missingId: {
      id = R.id.device_connections_item_container;
      ConstraintLayout deviceConnectionsItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectionsItemContainer == null) {
        break missingId;
      }

      id = R.id.device_connections_item_textView;
      TextView deviceConnectionsItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectionsItemTextView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new DeviceConnectionsRowItemBinding((ConstraintLayout) rootView,
          deviceConnectionsItemContainer, deviceConnectionsItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

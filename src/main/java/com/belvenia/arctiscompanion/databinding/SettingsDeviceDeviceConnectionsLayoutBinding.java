/*
 * Holds typed references to the four child views of the device-connections settings screen, rooted
 * in a ConstraintLayout. inflate turns the layout resource into a view tree and hands it to bind.
 * bind looks up the recycler view, the title, the back button and the tapper layout by id, in that
 * order. It either builds the binding or throws with the first missing id. No field besides
 * rootView refers to the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class SettingsDeviceDeviceConnectionsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceConnectionsRecyclerView;

  @NonNull
  public final TextView deviceConnectionsTitle;

  @NonNull
  public final ImageButton deviceDeviceConnectionsBackButton;

  @NonNull
  public final ConstraintLayout deviceDeviceConnectionsConstraintTapper;

  private SettingsDeviceDeviceConnectionsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceConnectionsRecyclerView,
      @NonNull TextView deviceConnectionsTitle,
      @NonNull ImageButton deviceDeviceConnectionsBackButton,
      @NonNull ConstraintLayout deviceDeviceConnectionsConstraintTapper) {
    this.rootView = rootView;
    this.deviceConnectionsRecyclerView = deviceConnectionsRecyclerView;
    this.deviceConnectionsTitle = deviceConnectionsTitle;
    this.deviceDeviceConnectionsBackButton = deviceDeviceConnectionsBackButton;
    this.deviceDeviceConnectionsConstraintTapper = deviceDeviceConnectionsConstraintTapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceDeviceConnectionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Nothing is attached and there is no parent for layout params; the caller adds the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceDeviceConnectionsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build suitable layout params. Attachment happens
    // separately below, so the returned root is the layout's own.
    View root = inflater.inflate(R.layout.settings_device_device_connections_layout, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree where only the title and back button are present fails at the first check and
   * reports device_connections_recycler_view, even though the tapper is also absent.
   */
  @NonNull
  public static SettingsDeviceDeviceConnectionsLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.device_connections_recycler_view;
      RecyclerView deviceConnectionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_connections_title;
      TextView deviceConnectionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectionsTitle == null) {
        break missingId;
      }

      id = R.id.device_device_connections_back_button;
      ImageButton deviceDeviceConnectionsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceDeviceConnectionsBackButton == null) {
        break missingId;
      }

      id = R.id.device_device_connections_constraint_tapper;
      // The view type comes from the assignment, so a child with this id that is some other view
      // class throws ClassCastException instead of the missing-view error.
      ConstraintLayout deviceDeviceConnectionsConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceDeviceConnectionsConstraintTapper == null) {
        break missingId;
      }

      // The root is cast only here, after the lookups, so a root of another type passes every
      // child check and then fails with ClassCastException.
      return new SettingsDeviceDeviceConnectionsLayoutBinding((ConstraintLayout) rootView,
          deviceConnectionsRecyclerView, deviceConnectionsTitle, deviceDeviceConnectionsBackButton,
          deviceDeviceConnectionsConstraintTapper);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

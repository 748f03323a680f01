/*
 * Binds a screen holding a title and a RecyclerView of colour rows under a ConstraintLayout root.
 * inflate builds it and calls bind, which finds the list, takes the root as deviceSelectionLayout,
 * finds the title, and throws naming the first child absent.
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

public final class DeviceSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deviceSelectionColorsList;

  /**
   * Same object as rootView, since bind assigns both from casts of the one root view.
   */
  @NonNull
  public final ConstraintLayout deviceSelectionLayout;

  @NonNull
  public final TextView deviceSelectionTitle;

  private DeviceSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView deviceSelectionColorsList,
      @NonNull ConstraintLayout deviceSelectionLayout, @NonNull TextView deviceSelectionTitle) {
    this.rootView = rootView;
    this.deviceSelectionColorsList = deviceSelectionColorsList;
    this.deviceSelectionLayout = deviceSelectionLayout;
    this.deviceSelectionTitle = deviceSelectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout parameters from the layout file are not resolved until the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout's own root as the value bound below; with attachToParent true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.device_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSelectionLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run list first, then title; if the list is missing, the title is never searched and
    // id names the list.
    missingId: {
      id = R.id.device_selection_colors_list;
      RecyclerView deviceSelectionColorsList = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionColorsList == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing list is reported before a wrong root
      // type, but a wrong root type with a list present throws ClassCastException before the title
      // is checked.
      ConstraintLayout deviceSelectionLayout = (ConstraintLayout) rootView;

      id = R.id.device_selection_title;
      TextView deviceSelectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceSelectionTitle == null) {
        break missingId;
      }

      // Both children exist here, so every field of the result is non-null.
      return new DeviceSelectionLayoutBinding((ConstraintLayout) rootView,
          deviceSelectionColorsList, deviceSelectionLayout, deviceSelectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated screen whose root is a ConstraintLayout holding a device list, a header, two
 * text views and a linear layout, and exposes each as a typed field. Both inflate methods end in
 * bind, and bind can also be called on a view the caller already has. bind finds every required
 * child in a fixed order, stops at the first one absent, and passes the results to the private
 * constructor, which only stores them.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;
import com.belvenia.arctiscompanion.ui.databinding.StandardHeaderLayoutBinding;

public final class ConnectDeviceSelectionLayoutBinding implements ViewBinding {
  /**
   * Same object as connectDeviceSelectionLayout, because bind fills both from one cast of the root
   * view; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView connectDeviceSelectionDevicesList;

  /**
   * Refers to the root itself rather than a child, so changes made through this field and through
   * getRoot affect the same view.
   */
  @NonNull
  public final ConstraintLayout connectDeviceSelectionLayout;

  /**
   * A binding for the included header, not a view; the header view found in bind is passed to
   * StandardHeaderLayoutBinding.bind to build it.
   */
  @NonNull
  public final StandardHeaderLayoutBinding connectDeviceSelectionTitleHeader;

  @NonNull
  public final TextView getHelpLink;

  @NonNull
  public final TextView notSeeingYourDeviceText;

  @NonNull
  public final LinearLayout showdescriptioncontenttitle;

  private ConnectDeviceSelectionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView connectDeviceSelectionDevicesList,
      @NonNull ConstraintLayout connectDeviceSelectionLayout,
      @NonNull StandardHeaderLayoutBinding connectDeviceSelectionTitleHeader,
      @NonNull TextView getHelpLink, @NonNull TextView notSeeingYourDeviceText,
      @NonNull LinearLayout showdescriptioncontenttitle) {
    this.rootView = rootView;
    this.connectDeviceSelectionDevicesList = connectDeviceSelectionDevicesList;
    this.connectDeviceSelectionLayout = connectDeviceSelectionLayout;
    this.connectDeviceSelectionTitleHeader = connectDeviceSelectionTitleHeader;
    this.getHelpLink = getHelpLink;
    this.notSeeingYourDeviceText = notSeeingYourDeviceText;
    this.showdescriptioncontenttitle = showdescriptioncontenttitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectDeviceSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root in the layout file are not resolved
    // against any container until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectDeviceSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root; with true, inflate would return
    // the parent and bind would search the wrong tree. If attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.connect_device_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectDeviceSelectionLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // id keeps the last id tried, so after a break it names the absent view; e.g. if getHelpLink
    // is missing, the list and header checks pass, id holds R.id.getHelpLink, and the two later
    // views are never looked up.
    missingId: {
      id = R.id.connect_device_selection_devices_list;
      // findChildViewById searches only beneath rootView and never matches rootView itself, which
      // is why the root-level field is taken by a cast instead of a lookup.
      RecyclerView connectDeviceSelectionDevicesList = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceSelectionDevicesList == null) {
        break missingId;
      }

      // The cast runs after the first lookup, so if the list is missing, that is reported before a
      // root of another type could raise a ClassCastException.
      ConstraintLayout connectDeviceSelectionLayout = (ConstraintLayout) rootView;

      id = R.id.connect_device_selection_title_header;
      View connectDeviceSelectionTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceSelectionTitleHeader == null) {
        break missingId;
      }
      // The header is only checked for presence here; the views inside it are resolved by the
      // header binding's own bind.
      StandardHeaderLayoutBinding binding_connectDeviceSelectionTitleHeader = StandardHeaderLayoutBinding.bind(connectDeviceSelectionTitleHeader);

      id = R.id.getHelpLink;
      TextView getHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (getHelpLink == null) {
        break missingId;
      }

      id = R.id.notSeeingYourDeviceText;
      TextView notSeeingYourDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (notSeeingYourDeviceText == null) {
        break missingId;
      }

      id = R.id.showdescriptioncontenttitle;
      LinearLayout showdescriptioncontenttitle = ViewBindings.findChildViewById(rootView, id);
      if (showdescriptioncontenttitle == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point, so every field of the new binding is
      // non-null.
      return new ConnectDeviceSelectionLayoutBinding((ConstraintLayout) rootView,
          connectDeviceSelectionDevicesList, connectDeviceSelectionLayout,
          binding_connectDeviceSelectionTitleHeader, getHelpLink, notSeeingYourDeviceText,
          showdescriptioncontenttitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the equalizer presets menu layout: a back button, a label, a tab layout with a border
 * view, a search view inside its wrapper, a recycler view inside its wrapper, and a wrapper for
 * the no-custom-EQ state with its own text and button. The root is exposed both as getRoot() and
 * as eqPresetsLayout. inflate leads into bind, which checks eleven child IDs in turn and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belvenia.arctiscompanion.R;

/**
 * Every reference is final and tied to one inflated tree; callers that inflate the menu again need
 * a new binding.
 */
public final class EqualizerPresetsMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View deviceEqPresetTabBorder;

  @NonNull
  public final ImageButton deviceEqPresetsBackButton;

  @NonNull
  public final TextView deviceEqPresetsLabel;

  /**
   * Typed as TextView, so bind requires the view under this ID to be a TextView or a subclass; any
   * other class fails on the cast in bind.
   */
  @NonNull
  public final TextView deviceEqPresetsNoCustomEqImageView;

  @NonNull
  public final Button deviceEqPresetsNoCustomEqLearnMoreButton;

  @NonNull
  public final ConstraintLayout deviceEqPresetsNoCustomEqWrapper;

  @NonNull
  public final ConstraintLayout deviceEqPresetsRecyclerWrapper;

  @NonNull
  public final SearchView deviceEqPresetsSearchView;

  @NonNull
  public final ConstraintLayout deviceEqPresetsSearchViewWrapper;

  @NonNull
  public final TabLayout deviceEqPresetsTabLayout;

  /**
   * Holds the root view itself rather than a child, so it is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout eqPresetsLayout;

  @NonNull
  public final RecyclerView eqPresetsRecyclerView;

  /**
   * Private, so every instance comes from bind after its null checks, which keeps each field
   * non-null.
   */
  private EqualizerPresetsMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View deviceEqPresetTabBorder, @NonNull ImageButton deviceEqPresetsBackButton,
      @NonNull TextView deviceEqPresetsLabel, @NonNull TextView deviceEqPresetsNoCustomEqImageView,
      @NonNull Button deviceEqPresetsNoCustomEqLearnMoreButton,
      @NonNull ConstraintLayout deviceEqPresetsNoCustomEqWrapper,
      @NonNull ConstraintLayout deviceEqPresetsRecyclerWrapper,
      @NonNull SearchView deviceEqPresetsSearchView,
      @NonNull ConstraintLayout deviceEqPresetsSearchViewWrapper,
      @NonNull TabLayout deviceEqPresetsTabLayout, @NonNull ConstraintLayout eqPresetsLayout,
      @NonNull RecyclerView eqPresetsRecyclerView) {
    this.rootView = rootView;
    this.deviceEqPresetTabBorder = deviceEqPresetTabBorder;
    this.deviceEqPresetsBackButton = deviceEqPresetsBackButton;
    this.deviceEqPresetsLabel = deviceEqPresetsLabel;
    this.deviceEqPresetsNoCustomEqImageView = deviceEqPresetsNoCustomEqImageView;
    this.deviceEqPresetsNoCustomEqLearnMoreButton = deviceEqPresetsNoCustomEqLearnMoreButton;
    this.deviceEqPresetsNoCustomEqWrapper = deviceEqPresetsNoCustomEqWrapper;
    this.deviceEqPresetsRecyclerWrapper = deviceEqPresetsRecyclerWrapper;
    this.deviceEqPresetsSearchView = deviceEqPresetsSearchView;
    this.deviceEqPresetsSearchViewWrapper = deviceEqPresetsSearchViewWrapper;
    this.deviceEqPresetsTabLayout = deviceEqPresetsTabLayout;
    this.eqPresetsLayout = eqPresetsLayout;
    this.eqPresetsRecyclerView = eqPresetsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizerPresetsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters have nothing to be resolved against, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizerPresetsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is done separately so the
    // inflater hands back this layout's root and not the parent.
    View root = inflater.inflate(R.layout.equalizer_presets_menu_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqualizerPresetsMenuLayoutBinding bind(@NonNull View rootView) {
    // The last looked-up ID names the missing view when a lookup fails.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first one that returns null decides the reported
      // ID; if the back button and the search view are both absent, the message names the back
      // button.
      id = R.id.device_eq_preset_tab_border;
      View deviceEqPresetTabBorder = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetTabBorder == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_back_button;
      ImageButton deviceEqPresetsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsBackButton == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_label;
      TextView deviceEqPresetsLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsLabel == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_no_custom_eq_image_view;
      // Each assignment casts the generic lookup result, so a view of the wrong class here throws
      // ClassCastException instead of reaching the missing-view path.
      TextView deviceEqPresetsNoCustomEqImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsNoCustomEqImageView == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_no_custom_eq_learn_more_button;
      Button deviceEqPresetsNoCustomEqLearnMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsNoCustomEqLearnMoreButton == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_no_custom_eq_wrapper;
      ConstraintLayout deviceEqPresetsNoCustomEqWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsNoCustomEqWrapper == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_recycler_wrapper;
      ConstraintLayout deviceEqPresetsRecyclerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsRecyclerWrapper == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_search_view;
      SearchView deviceEqPresetsSearchView = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsSearchView == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_search_view_wrapper;
      ConstraintLayout deviceEqPresetsSearchViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsSearchViewWrapper == null) {
        break missingId;
      }

      id = R.id.device_eq_presets_tab_layout;
      TabLayout deviceEqPresetsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceEqPresetsTabLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups: it runs only once the first ten children are found,
      // and a root that isn't a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout eqPresetsLayout = (ConstraintLayout) rootView;

      // id is reassigned before this last lookup, so a missing recycler view is reported by its
      // own name rather than the tab layout's.
      id = R.id.eq_presets_recycler_view;
      RecyclerView eqPresetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetsRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new EqualizerPresetsMenuLayoutBinding((ConstraintLayout) rootView,
          deviceEqPresetTabBorder, deviceEqPresetsBackButton, deviceEqPresetsLabel,
          deviceEqPresetsNoCustomEqImageView, deviceEqPresetsNoCustomEqLearnMoreButton,
          deviceEqPresetsNoCustomEqWrapper, deviceEqPresetsRecyclerWrapper,
          deviceEqPresetsSearchView, deviceEqPresetsSearchViewWrapper, deviceEqPresetsTabLayout,
          eqPresetsLayout, eqPresetsRecyclerView);
    }
    // id still holds the failed lookup's ID; getResourceName turns it into package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

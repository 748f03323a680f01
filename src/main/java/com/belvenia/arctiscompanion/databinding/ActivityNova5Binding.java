/*
 * Binds the activity_nova5 layout to typed, final fields so callers do not look views up by id
 * again. Both inflate overloads build the tree and pass its root to bind. bind fetches seven views
 * in a fixed order, wraps the settings, status and title bar sub-layouts in their own bindings,
 * and hands everything to the private constructor. Any missing view aborts with a
 * NullPointerException carrying that view's resource name, so a returned binding holds no null
 * view.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.belvenia.arctiscompanion.R;
import com.belvenia.arctiscompanion.ui.databinding.DeviceStatusLayoutBinding;
import com.belvenia.arctiscompanion.ui.databinding.StandardHeaderLayoutBinding;

public final class ActivityNova5Binding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator deviceLoadingSpinner;

  @NonNull
  public final View dimOverlay;

  /**
   * Binding for the included settings layout. Views inside it are reached through this object.
   */
  @NonNull
  public final Nova5DeviceSettingsLayoutBinding nova5DeviceSettingsLayout;

  @NonNull
  public final DeviceStatusLayoutBinding nova5DeviceStatusLayout;

  @NonNull
  public final StandardHeaderLayoutBinding nova5TitleBarLayout;

  @NonNull
  public final ConstraintLayout nova5Wrapper;

  /**
   * ComposeView in the layout. This class stores it but never sets its content.
   */
  @NonNull
  public final ComposeView npsSurveyComposeView;

  private ActivityNova5Binding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator deviceLoadingSpinner, @NonNull View dimOverlay,
      @NonNull Nova5DeviceSettingsLayoutBinding nova5DeviceSettingsLayout,
      @NonNull DeviceStatusLayoutBinding nova5DeviceStatusLayout,
      @NonNull StandardHeaderLayoutBinding nova5TitleBarLayout,
      @NonNull ConstraintLayout nova5Wrapper, @NonNull ComposeView npsSurveyComposeView) {
    this.rootView = rootView;
    this.deviceLoadingSpinner = deviceLoadingSpinner;
    this.dimOverlay = dimOverlay;
    this.nova5DeviceSettingsLayout = nova5DeviceSettingsLayout;
    this.nova5DeviceStatusLayout = nova5DeviceStatusLayout;
    this.nova5TitleBarLayout = nova5TitleBarLayout;
    this.nova5Wrapper = nova5Wrapper;
    this.npsSurveyComposeView = npsSurveyComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNova5Binding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNova5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root, which bind needs for its cast. The
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_nova5, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNova5Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id always holds the most recent lookup. If, say, everything through the title bar is found
    // but nova_5_wrapper is not, the break leaves that id set, and the message ends with a name of
    // the form package:id/nova_5_wrapper.
    missingId: {
      id = R.id.deviceLoadingSpinner;
      CircularProgressIndicator deviceLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (deviceLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.dim_overlay;
      View dimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dimOverlay == null) {
        break missingId;
      }

      id = R.id.nova5_device_settings_layout;
      View nova5DeviceSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nova5DeviceSettingsLayout == null) {
        break missingId;
      }
      // Created only after the container lookup succeeds. A view missing inside the included
      // layout makes this nested bind throw before later ids are tried.
      Nova5DeviceSettingsLayoutBinding binding_nova5DeviceSettingsLayout = Nova5DeviceSettingsLayoutBinding.bind(nova5DeviceSettingsLayout);

      id = R.id.nova5_device_status_layout;
      View nova5DeviceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (nova5DeviceStatusLayout == null) {
        break missingId;
      }
      DeviceStatusLayoutBinding binding_nova5DeviceStatusLayout = DeviceStatusLayoutBinding.bind(nova5DeviceStatusLayout);

      id = R.id.nova5_title_bar_layout;
      View nova5TitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (nova5TitleBarLayout == null) {
        break missingId;
      }
      StandardHeaderLayoutBinding binding_nova5TitleBarLayout = StandardHeaderLayoutBinding.bind(nova5TitleBarLayout);

      id = R.id.nova_5_wrapper;
      ConstraintLayout nova5Wrapper = ViewBindings.findChildViewById(rootView, id);
      if (nova5Wrapper == null) {
        break missingId;
      }

      id = R.id.nps_survey_compose_view;
      ComposeView npsSurveyComposeView = ViewBindings.findChildViewById(rootView, id);
      if (npsSurveyComposeView == null) {
        break missingId;
      }

      // Runs only if all seven lookups succeeded. ClassCastException follows if the root is not a
      // FrameLayout.
      return new ActivityNova5Binding((FrameLayout) rootView, deviceLoadingSpinner, dimOverlay,
          binding_nova5DeviceSettingsLayout, binding_nova5DeviceStatusLayout,
          binding_nova5TitleBarLayout, nova5Wrapper, npsSurveyComposeView);
    }
    // Reached solely through a break. The numeric id becomes a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_gamebuds layout so callers reach its views through typed final fields instead
 * of repeated id lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required view in a fixed order, wraps the three included sub-layouts in their
 * own bindings, and hands everything to the private constructor. If a view is missing,
 * construction stops with a NullPointerException that names the id, so any instance that is
 * returned holds only non-null views.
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

public final class ActivityGamebudsBinding implements ViewBinding {
  /**
   * Top view of the inflated tree. bind casts it to FrameLayout, so the layout's root element must
   * be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator deviceLoadingSpinner;

  @NonNull
  public final View dimOverlay;

  /**
   * Binding for an included layout. Views inside that layout are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final GamebudsDeviceSettingsLayoutBinding gamebudsDeviceSettingsLayout;

  @NonNull
  public final DeviceStatusLayoutBinding gamebudsDeviceStatusLayout;

  @NonNull
  public final StandardHeaderLayoutBinding gamebudsTitleBarLayout;

  @NonNull
  public final ConstraintLayout gamebudsWrapper;

  /**
   * Plain ComposeView in the tree. Nothing in this class sets its content.
   */
  @NonNull
  public final ComposeView npsSurveyComposeView;

  private ActivityGamebudsBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator deviceLoadingSpinner, @NonNull View dimOverlay,
      @NonNull GamebudsDeviceSettingsLayoutBinding gamebudsDeviceSettingsLayout,
      @NonNull DeviceStatusLayoutBinding gamebudsDeviceStatusLayout,
      @NonNull StandardHeaderLayoutBinding gamebudsTitleBarLayout,
      @NonNull ConstraintLayout gamebudsWrapper, @NonNull ComposeView npsSurveyComposeView) {
    this.rootView = rootView;
    this.deviceLoadingSpinner = deviceLoadingSpinner;
    this.dimOverlay = dimOverlay;
    this.gamebudsDeviceSettingsLayout = gamebudsDeviceSettingsLayout;
    this.gamebudsDeviceStatusLayout = gamebudsDeviceStatusLayout;
    this.gamebudsTitleBarLayout = gamebudsTitleBarLayout;
    this.gamebudsWrapper = gamebudsWrapper;
    this.npsSurveyComposeView = npsSurveyComposeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamebudsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamebudsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies layout params, and the
    // explicit addView below does the attaching. This way bind always receives the layout's own
    // root and not the parent, which is what inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_gamebuds, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamebudsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // id always holds the id looked up last, so after a break it names the first missing view in
    // lookup order. For example, if the spinner is found but dim_overlay is not, the message ends
    // with a resource name of the form package:id/dim_overlay.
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

      id = R.id.gamebuds_device_settings_layout;
      View gamebudsDeviceSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsDeviceSettingsLayout == null) {
        break missingId;
      }
      // The sub-binding is built only after its container is found. Its own bind may throw for a
      // view missing inside the included layout, before the later ids here are checked.
      GamebudsDeviceSettingsLayoutBinding binding_gamebudsDeviceSettingsLayout = GamebudsDeviceSettingsLayoutBinding.bind(gamebudsDeviceSettingsLayout);

      id = R.id.gamebuds_device_status_layout;
      View gamebudsDeviceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsDeviceStatusLayout == null) {
        break missingId;
      }
      DeviceStatusLayoutBinding binding_gamebudsDeviceStatusLayout = DeviceStatusLayoutBinding.bind(gamebudsDeviceStatusLayout);

      id = R.id.gamebuds_title_bar_layout;
      View gamebudsTitleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsTitleBarLayout == null) {
        break missingId;
      }
      StandardHeaderLayoutBinding binding_gamebudsTitleBarLayout = StandardHeaderLayoutBinding.bind(gamebudsTitleBarLayout);

      id = R.id.gamebuds_wrapper;
      ConstraintLayout gamebudsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsWrapper == null) {
        break missingId;
      }

      id = R.id.nps_survey_compose_view;
      ComposeView npsSurveyComposeView = ViewBindings.findChildViewById(rootView, id);
      if (npsSurveyComposeView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityGamebudsBinding((FrameLayout) rootView, deviceLoadingSpinner, dimOverlay,
          binding_gamebudsDeviceSettingsLayout, binding_gamebudsDeviceStatusLayout,
          binding_gamebudsTitleBarLayout, gamebudsWrapper, npsSurveyComposeView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

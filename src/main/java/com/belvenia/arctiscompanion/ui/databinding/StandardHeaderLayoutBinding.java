/*
 * Binds a header bar's views into one holder over a FrameLayout root: back and settings buttons,
 * title text, a notification dot and a saving image. Inflation and direct binding both run through
 * bind, which looks up six views by id in a fixed order. It throws with the first missing id's
 * resource name. The inner ConstraintLayout is found as a descendant by id rather than being the
 * cast root, so the root and standardHeaderLayout are different objects.
 */
package com.belvenia.arctiscompanion.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.ui.R;

/**
 * All fields are final and set only from the views bind resolved, so an instance never changes
 * which views it refers to.
 */
public final class StandardHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton headerTitleBackButton;

  @NonNull
  public final ImageButton headerTitleSettingsButton;

  @NonNull
  public final TextView headerTitleText;

  @NonNull
  public final ImageView settingsNotificationDot;

  @NonNull
  public final ImageView settingsSavingImage;

  @NonNull
  public final ConstraintLayout standardHeaderLayout;

  private StandardHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton headerTitleBackButton, @NonNull ImageButton headerTitleSettingsButton,
      @NonNull TextView headerTitleText, @NonNull ImageView settingsNotificationDot,
      @NonNull ImageView settingsSavingImage, @NonNull ConstraintLayout standardHeaderLayout) {
    this.rootView = rootView;
    this.headerTitleBackButton = headerTitleBackButton;
    this.headerTitleSettingsButton = headerTitleSettingsButton;
    this.headerTitleText = headerTitleText;
    this.settingsNotificationDot = settingsNotificationDot;
    this.settingsSavingImage = settingsSavingImage;
    this.standardHeaderLayout = standardHeaderLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the layout's own root rather than parent, which bind needs
    // as its search root; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.standard_header_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardHeaderLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id before searching; a null result breaks out with id naming that
    // view, so only the first missing one in order is reported.
    missingId: {
      id = R.id.header_title_back_button;
      ImageButton headerTitleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleBackButton == null) {
        break missingId;
      }

      id = R.id.header_title_settings_button;
      ImageButton headerTitleSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleSettingsButton == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView headerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleText == null) {
        break missingId;
      }

      id = R.id.settings_notification_dot;
      ImageView settingsNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (settingsNotificationDot == null) {
        break missingId;
      }

      id = R.id.settings_saving_image;
      ImageView settingsSavingImage = ViewBindings.findChildViewById(rootView, id);
      if (settingsSavingImage == null) {
        break missingId;
      }

      // Looked up beneath the root, so this ConstraintLayout must be a descendant of the
      // FrameLayout and cannot be the root itself.
      id = R.id.standard_header_layout;
      ConstraintLayout standardHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardHeaderLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the passed tree's root is not a FrameLayout,
      // even after all six lookups succeeded.
      return new StandardHeaderLayoutBinding((FrameLayout) rootView, headerTitleBackButton,
          headerTitleSettingsButton, headerTitleText, settingsNotificationDot, settingsSavingImage,
          standardHeaderLayout);
    }
    // For example, a tree without settings_saving_image passes the first four lookups, then stops
    // at the fifth and reports that id's full name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

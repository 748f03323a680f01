/*
 * Binds standard_header_layout, whose root is a FrameLayout wrapping a ConstraintLayout header
 * that holds a title text, back and settings buttons and two status images. Both inflate overloads
 * end in bind. bind requires every one of these children and throws with the first missing ID.
 */
package com.belvenia.arctiscompanion.databinding;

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

import com.belvenia.arctiscompanion.R;

/**
 * The root and the header container are different views here: rootView is the FrameLayout, and
 * standardHeaderLayout is a child found by ID.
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

  /**
   * Looked up by ID, so it must be a descendant of the FrameLayout root rather than the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout standardHeaderLayout;

  /**
   * Arguments arrive non-null from bind. The two ImageButton and two ImageView parameters sit next
   * to each other, so a swapped order would still compile.
   */
  private StandardHeaderLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton headerTitleBackButton,
      @NonNull ImageButton headerTitleSettingsButton, @NonNull TextView headerTitleText,
      @NonNull ImageView settingsNotificationDot, @NonNull ImageView settingsSavingImage,
      @NonNull ConstraintLayout standardHeaderLayout) {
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

  /**
   * attachToParent true needs a non-null parent, since the root is added to it with addView after
   * inflation.
   */
  @NonNull
  public static StandardHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.standard_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in declaration order, and the first that returns null breaks out with id
    // naming it. For example, a missing back button reports the resource name of
    // R.id.header_title_back_button.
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

      id = R.id.standard_header_layout;
      ConstraintLayout standardHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (standardHeaderLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so any other root type throws ClassCastException.
      return new StandardHeaderLayoutBinding((FrameLayout) rootView, headerTitleBackButton,
          headerTitleSettingsButton, headerTitleText, settingsNotificationDot, settingsSavingImage,
          standardHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

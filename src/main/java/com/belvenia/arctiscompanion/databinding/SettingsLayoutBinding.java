/*
 * Binds the settings_layout resource to typed references for its titles, back button, scroll view,
 * content containers, the about, FAQ, feedback and privacy entries, and a FragmentContainerView
 * for device-specific settings. inflate builds the tree from the layout and passes it to bind;
 * bind can also be called directly on a tree inflated elsewhere. Lookups run in a fixed order, and
 * the first missing id ends the process with an exception that names it, so a binding never exists
 * with a null field. settingsLayout is not looked up: it is the root view itself.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class SettingsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; settingsLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingsAbout;

  @NonNull
  public final ConstraintLayout settingsAppConstraintLayout;

  @NonNull
  public final TextView settingsAppTitle;

  @NonNull
  public final ImageButton settingsBackButton;

  @NonNull
  public final ConstraintLayout settingsContentConstraintLayout;

  /**
   * Container view in which other code can place fragments; this class only finds and exposes it.
   */
  @NonNull
  public final FragmentContainerView settingsDynamicDeviceSettingsContainer;

  @NonNull
  public final TextView settingsFaq;

  @NonNull
  public final TextView settingsGiveFeedback;

  /**
   * Filled from the root by a cast rather than by an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout settingsLayout;

  @NonNull
  public final TextView settingsPrivacy;

  @NonNull
  public final ScrollView settingsScrollView;

  @NonNull
  public final TextView settingsTitle;

  /**
   * Private, so every instance comes from bind after all twelve views have been found.
   */
  private SettingsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView settingsAbout,
      @NonNull ConstraintLayout settingsAppConstraintLayout, @NonNull TextView settingsAppTitle,
      @NonNull ImageButton settingsBackButton,
      @NonNull ConstraintLayout settingsContentConstraintLayout,
      @NonNull FragmentContainerView settingsDynamicDeviceSettingsContainer,
      @NonNull TextView settingsFaq, @NonNull TextView settingsGiveFeedback,
      @NonNull ConstraintLayout settingsLayout, @NonNull TextView settingsPrivacy,
      @NonNull ScrollView settingsScrollView, @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsAbout = settingsAbout;
    this.settingsAppConstraintLayout = settingsAppConstraintLayout;
    this.settingsAppTitle = settingsAppTitle;
    this.settingsBackButton = settingsBackButton;
    this.settingsContentConstraintLayout = settingsContentConstraintLayout;
    this.settingsDynamicDeviceSettingsContainer = settingsDynamicDeviceSettingsContainer;
    this.settingsFaq = settingsFaq;
    this.settingsGiveFeedback = settingsGiveFeedback;
    this.settingsLayout = settingsLayout;
    this.settingsPrivacy = settingsPrivacy;
    this.settingsScrollView = settingsScrollView;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, because true would make the inflater return
    // the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any break leaves this block early and reaches the throw below, with id still holding the
    // failed lookup.
    missingId: {
      id = R.id.settings_about;
      // findChildViewById searches only below rootView, so the root is never matched by its own
      // id.
      TextView settingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_app_constraint_layout;
      ConstraintLayout settingsAppConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppConstraintLayout == null) {
        break missingId;
      }

      id = R.id.settings_app_title;
      TextView settingsAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppTitle == null) {
        break missingId;
      }

      id = R.id.settings_back_button;
      ImageButton settingsBackButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsBackButton == null) {
        break missingId;
      }

      id = R.id.settings_content_constraint_layout;
      ConstraintLayout settingsContentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsContentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.settings_dynamic_device_settings_container;
      // Only the view is looked up; bind does not touch any fragment inside it.
      FragmentContainerView settingsDynamicDeviceSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsDynamicDeviceSettingsContainer == null) {
        break missingId;
      }

      id = R.id.settings_faq;
      TextView settingsFaq = ViewBindings.findChildViewById(rootView, id);
      if (settingsFaq == null) {
        break missingId;
      }

      id = R.id.settings_give_feedback;
      TextView settingsGiveFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingsGiveFeedback == null) {
        break missingId;
      }

      // This cast comes after eight lookups, so a missing earlier view is reported before a root
      // of the wrong type fails with ClassCastException.
      ConstraintLayout settingsLayout = (ConstraintLayout) rootView;

      id = R.id.settings_privacy;
      TextView settingsPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacy == null) {
        break missingId;
      }

      id = R.id.settings_scroll_view;
      ScrollView settingsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; settingsLayout was already set from
      // the same object.
      return new SettingsLayoutBinding((ConstraintLayout) rootView, settingsAbout,
          settingsAppConstraintLayout, settingsAppTitle, settingsBackButton,
          settingsContentConstraintLayout, settingsDynamicDeviceSettingsContainer, settingsFaq,
          settingsGiveFeedback, settingsLayout, settingsPrivacy, settingsScrollView, settingsTitle);
    }
    // Example: if settings_privacy is missing, the message ends with
    // <package>:id/settings_privacy; an id these resources do not know makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

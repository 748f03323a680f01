/*
 * Binds the settings_app_privacy_layout tree to typed fields: the root constraint layout, an image
 * back button, two nested constraint layouts, and two text views. Callers reach bind through
 * either inflate overload, or call it directly on an existing root. bind looks up five children in
 * a set order, throws on the first that is missing, and otherwise passes them all to the private
 * constructor. The root view is reused as appPrivacyLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

/**
 * Class to expose all views in the layout.
 */
public final class SettingsAppPrivacyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton appPrivacyBackButton;

  @NonNull
  public final ConstraintLayout appPrivacyConstraintTapper;

  /**
   * Not found by id; bind stores the root view here, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout appPrivacyLayout;

  /**
   * A nested constraint layout, found by the id privacy_policy_container.
   */
  @NonNull
  public final ConstraintLayout privacyPolicyContainer;

  @NonNull
  public final TextView tvAppPrivacyMenuLabel;

  @NonNull
  public final TextView tvPrivacyPolicyLabel;

  private SettingsAppPrivacyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton appPrivacyBackButton,
      @NonNull ConstraintLayout appPrivacyConstraintTapper,
      @NonNull ConstraintLayout appPrivacyLayout,
      @NonNull ConstraintLayout privacyPolicyContainer,
      @NonNull TextView tvAppPrivacyMenuLabel, @NonNull TextView tvPrivacyPolicyLabel) {
    this.rootView = rootView;
    this.appPrivacyBackButton = appPrivacyBackButton;
    this.appPrivacyConstraintTapper = appPrivacyConstraintTapper;
    this.appPrivacyLayout = appPrivacyLayout;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.tvAppPrivacyMenuLabel = tvAppPrivacyMenuLabel;
    this.tvPrivacyPolicyLabel = tvPrivacyPolicyLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAppPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAppPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while
    // leaving attachment to the addView step.
    View root = inflater.inflate(R.layout.settings_app_privacy_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAppPrivacyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // A break skips the return inside this block and goes to the throw, with id set to the view
    // that was being sought. If several views are missing, only the earliest in the lookup order
    // is named.
    missingId: {
      id = R.id.app_privacy_back_button;
      ImageButton appPrivacyBackButton = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyBackButton == null) {
        break missingId;
      }

      id = R.id.app_privacy_constraint_tapper;
      ConstraintLayout appPrivacyConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (appPrivacyConstraintTapper == null) {
        break missingId;
      }

      // The root needs no lookup. If it is not a ConstraintLayout, the cast throws
      // ClassCastException before the remaining children are checked.
      ConstraintLayout appPrivacyLayout = (ConstraintLayout) rootView;

      id = R.id.privacy_policy_container;
      ConstraintLayout privacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.tvAppPrivacyMenuLabel;
      TextView tvAppPrivacyMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppPrivacyMenuLabel == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyLabel;
      TextView tvPrivacyPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyLabel == null) {
        break missingId;
      }

      return new SettingsAppPrivacyLayoutBinding((ConstraintLayout) rootView, appPrivacyBackButton,
          appPrivacyConstraintTapper, appPrivacyLayout, privacyPolicyContainer,
          tvAppPrivacyMenuLabel, tvPrivacyPolicyLabel);
    }
    // For example, if privacy_policy_container is missing, the back button and tapper lookups
    // succeed first. id then holds R.id.privacy_policy_container, and its full resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

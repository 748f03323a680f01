/*
 * Wraps the settings_app_about_layout view tree in typed fields: the root constraint layout, an
 * image back button, a nested constraint layout, and three text views. Both inflate overloads
 * inflate the layout and then call bind. bind resolves the five children in a fixed order and
 * builds the instance only when all are present, otherwise it throws with the first missing id.
 * The root view fills both the private root field and appAboutLayout.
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
public final class SettingsAppAboutLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton appAboutBackButton;

  /**
   * A child constraint layout, found by the id app_about_constraint_tapper.
   */
  @NonNull
  public final ConstraintLayout appAboutConstraintTapper;

  /**
   * Filled from the root view in bind, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout appAboutLayout;

  @NonNull
  public final TextView tvAppAboutMenuLabel;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionLabel;

  private SettingsAppAboutLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton appAboutBackButton,
      @NonNull ConstraintLayout appAboutConstraintTapper,
      @NonNull ConstraintLayout appAboutLayout, @NonNull TextView tvAppAboutMenuLabel,
      @NonNull TextView tvAppVersion, @NonNull TextView tvAppVersionLabel) {
    this.rootView = rootView;
    this.appAboutBackButton = appAboutBackButton;
    this.appAboutConstraintTapper = appAboutConstraintTapper;
    this.appAboutLayout = appAboutLayout;
    this.tvAppAboutMenuLabel = tvAppAboutMenuLabel;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionLabel = tvAppVersionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsAppAboutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsAppAboutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attachment happens separately below,
    // so bind always sees the bare root.
    View root = inflater.inflate(R.layout.settings_app_about_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsAppAboutLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // A failed lookup breaks past the return to the throw, with id naming the view that was not
    // found. Every check assigns id just before its lookup, so the reported name matches the
    // failure.
    missingId: {
      id = R.id.app_about_back_button;
      ImageButton appAboutBackButton = ViewBindings.findChildViewById(rootView, id);
      if (appAboutBackButton == null) {
        break missingId;
      }

      id = R.id.app_about_constraint_tapper;
      ConstraintLayout appAboutConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (appAboutConstraintTapper == null) {
        break missingId;
      }

      // No id is assigned for the root, and the cast throws ClassCastException if the inflated
      // root is another type.
      ConstraintLayout appAboutLayout = (ConstraintLayout) rootView;

      id = R.id.tvAppAboutMenuLabel;
      TextView tvAppAboutMenuLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAboutMenuLabel == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvAppVersionLabel;
      TextView tvAppVersionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionLabel == null) {
        break missingId;
      }

      return new SettingsAppAboutLayoutBinding((ConstraintLayout) rootView, appAboutBackButton,
          appAboutConstraintTapper, appAboutLayout, tvAppAboutMenuLabel, tvAppVersion,
          tvAppVersionLabel);
    }
    // For example, if tvAppVersion alone is absent, the first three lookups pass, id holds
    // R.id.tvAppVersion, and the exception message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the standard_logo_header resource to typed references for its back button, settings button
 * and logo image. inflate builds the tree and passes it to bind, which finds each child by id and
 * throws an exception naming the first id that is missing.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class StandardLogoHeaderBinding implements ViewBinding {
  /**
   * Root of the header tree; bind takes it from its argument by a cast rather than by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton logoHeaderBackButton;

  @NonNull
  public final ImageButton logoHeaderSettingsButton;

  @NonNull
  public final ImageView steelseriesLogo;

  private StandardLogoHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton logoHeaderBackButton, @NonNull ImageButton logoHeaderSettingsButton,
      @NonNull ImageView steelseriesLogo) {
    this.rootView = rootView;
    this.logoHeaderBackButton = logoHeaderBackButton;
    this.logoHeaderSettingsButton = logoHeaderSettingsButton;
    this.steelseriesLogo = steelseriesLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardLogoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardLogoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the header's root, not the parent.
    View root = inflater.inflate(R.layout.standard_logo_header, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardLogoHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break skips the return and goes to the throw, with id naming the view that was not found.
    missingId: {
      id = R.id.logo_header_back_button;
      ImageButton logoHeaderBackButton = ViewBindings.findChildViewById(rootView, id);
      if (logoHeaderBackButton == null) {
        break missingId;
      }

      id = R.id.logo_header_settings_button;
      ImageButton logoHeaderSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (logoHeaderSettingsButton == null) {
        break missingId;
      }

      id = R.id.steelseries_logo;
      ImageView steelseriesLogo = ViewBindings.findChildViewById(rootView, id);
      if (steelseriesLogo == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-ConstraintLayout root
      // fails here with ClassCastException.
      return new StandardLogoHeaderBinding((ConstraintLayout) rootView, logoHeaderBackButton,
          logoHeaderSettingsButton, steelseriesLogo);
    }
    // Example: a missing settings button gives a message ending in
    // <package>:id/logo_header_settings_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

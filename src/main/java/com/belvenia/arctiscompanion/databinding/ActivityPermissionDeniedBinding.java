/*
 * Gives typed access to the views of the permission-denied layout. The inflate overloads create
 * the tree and delegate to bind. bind resolves the title, text, image, guideline, settings button
 * and logo header in one fixed order, then builds the instance. If any child is missing, no
 * binding is returned and an exception names the missing view. The header is wrapped in its own
 * nested binding so its inner views have typed access too.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class ActivityPermissionDeniedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline deniedGuideline;

  @NonNull
  public final ImageView deniedImageView;

  @NonNull
  public final TextView deniedText;

  @NonNull
  public final Button goSettingsButton;

  /**
   * Nested binding over the header, built from the header view during bind.
   */
  @NonNull
  public final StandardLogoHeaderBinding permissionDeniedLogoHeader;

  @NonNull
  public final TextView tvDeniedTitle;

  private ActivityPermissionDeniedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline deniedGuideline, @NonNull ImageView deniedImageView,
      @NonNull TextView deniedText, @NonNull Button goSettingsButton,
      @NonNull StandardLogoHeaderBinding permissionDeniedLogoHeader,
      @NonNull TextView tvDeniedTitle) {
    this.rootView = rootView;
    this.deniedGuideline = deniedGuideline;
    this.deniedImageView = deniedImageView;
    this.deniedText = deniedText;
    this.goSettingsButton = goSettingsButton;
    this.permissionDeniedLogoHeader = permissionDeniedLogoHeader;
    this.tvDeniedTitle = tvDeniedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps one path into bind. A non-null parent still
    // sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_permission_denied, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionDeniedBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere in this block skips the constructor and reaches the throw, with id
    // still set to the view that failed.
    missingId: {
      id = R.id.deniedGuideline;
      Guideline deniedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (deniedGuideline == null) {
        break missingId;
      }

      id = R.id.deniedImageView;
      ImageView deniedImageView = ViewBindings.findChildViewById(rootView, id);
      if (deniedImageView == null) {
        break missingId;
      }

      id = R.id.deniedText;
      TextView deniedText = ViewBindings.findChildViewById(rootView, id);
      if (deniedText == null) {
        break missingId;
      }

      id = R.id.goSettingsButton;
      Button goSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (goSettingsButton == null) {
        break missingId;
      }

      id = R.id.permission_denied_logo_header;
      // Looked up as a plain View because the typed access comes from the nested binding made
      // next. This nested binding exists before tvDeniedTitle is checked.
      View permissionDeniedLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (permissionDeniedLogoHeader == null) {
        break missingId;
      }
      StandardLogoHeaderBinding binding_permissionDeniedLogoHeader = StandardLogoHeaderBinding.bind(permissionDeniedLogoHeader);

      id = R.id.tvDeniedTitle;
      TextView tvDeniedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeniedTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityPermissionDeniedBinding((ConstraintLayout) rootView, deniedGuideline,
          deniedImageView, deniedText, goSettingsButton, binding_permissionDeniedLogoHeader,
          tvDeniedTitle);
    }
    // getResourceName gives a readable name, for example package:id/goSettingsButton, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the firmware-available layout: a close image, an icon, a learn-more text, a main text and
 * the root, which is also exposed as firmwareAvailableLayout. inflate leads into bind, which
 * checks four child IDs in order and builds the binding only when all four resolve. The first
 * missing view is reported by resource name in a NullPointerException.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class FirmwareAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firmwareAvailableCloseButton;

  @NonNull
  public final ImageView firmwareAvailableIcon;

  @NonNull
  public final ConstraintLayout firmwareAvailableLayout;

  @NonNull
  public final TextView firmwareAvailableLearnMoreText;

  @NonNull
  public final TextView firmwareAvailableText;

  private FirmwareAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firmwareAvailableCloseButton,
      @NonNull ImageView firmwareAvailableIcon,
      @NonNull ConstraintLayout firmwareAvailableLayout,
      @NonNull TextView firmwareAvailableLearnMoreText, @NonNull TextView firmwareAvailableText) {
    this.rootView = rootView;
    this.firmwareAvailableCloseButton = firmwareAvailableCloseButton;
    this.firmwareAvailableIcon = firmwareAvailableIcon;
    this.firmwareAvailableLayout = firmwareAvailableLayout;
    this.firmwareAvailableLearnMoreText = firmwareAvailableLearnMoreText;
    this.firmwareAvailableText = firmwareAvailableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so root is this layout's view, then attaches by hand if
    // requested.
    View root = inflater.inflate(R.layout.firmware_available, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareAvailableBinding bind(@NonNull View rootView) {
    // The last looked-up ID names the missing view when a lookup fails.
    int id;
    missingId: {
      // The close button is typed as ImageView, so any ImageView under this ID satisfies the
      // lookup; the order here decides which missing view is named when several are absent.
      id = R.id.firmware_available_close_button;
      ImageView firmwareAvailableCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (firmwareAvailableCloseButton == null) {
        break missingId;
      }

      id = R.id.firmware_available_icon;
      ImageView firmwareAvailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (firmwareAvailableIcon == null) {
        break missingId;
      }

      // Not a lookup: the root itself, cast after the first two children are found, so a
      // non-ConstraintLayout root surfaces here as ClassCastException.
      ConstraintLayout firmwareAvailableLayout = (ConstraintLayout) rootView;

      // id is reassigned before each lookup and left alone at the cast above, so a failure here
      // reports this ID.
      id = R.id.firmware_available_learn_more_text;
      TextView firmwareAvailableLearnMoreText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareAvailableLearnMoreText == null) {
        break missingId;
      }

      id = R.id.firmware_available_text;
      TextView firmwareAvailableText = ViewBindings.findChildViewById(rootView, id);
      if (firmwareAvailableText == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null.
      return new FirmwareAvailableBinding((ConstraintLayout) rootView, firmwareAvailableCloseButton,
          firmwareAvailableIcon, firmwareAvailableLayout, firmwareAvailableLearnMoreText,
          firmwareAvailableText);
    }
    // Resolves the stored ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the bluetooth-disabled screen, so callers reach the
 * guideline, image, texts, enable button and included logo header without repeated lookups. Both
 * inflate overloads read the layout and hand the root to bind. bind checks that each required
 * child exists and then builds the instance, and it can also be called directly on a view inflated
 * elsewhere. Once built, every field is final and holds a non-null reference.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class ActivityBluetoothDisabledBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so any other root type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Guideline bluetoothDisabledGuideline;

  public final ImageView bluetoothDisabledImageView;

  /**
   * Holds the binding for the included logo header rather than the raw header view, so the
   * header's children are reached through that object.
   */
  public final StandardLogoHeaderBinding bluetoothDisabledLogoHeader;

  public final TextView bluetoothDisabledText;

  public final Button enableBluetoothButton;

  public final TextView tvBluetoothDisabledTitle;

  private ActivityBluetoothDisabledBinding(ConstraintLayout rootView,
      Guideline bluetoothDisabledGuideline, ImageView bluetoothDisabledImageView,
      StandardLogoHeaderBinding bluetoothDisabledLogoHeader,
      TextView bluetoothDisabledText, Button enableBluetoothButton,
      TextView tvBluetoothDisabledTitle) {
    this.rootView = rootView;
    this.bluetoothDisabledGuideline = bluetoothDisabledGuideline;
    this.bluetoothDisabledImageView = bluetoothDisabledImageView;
    this.bluetoothDisabledLogoHeader = bluetoothDisabledLogoHeader;
    this.bluetoothDisabledText = bluetoothDisabledText;
    this.enableBluetoothButton = enableBluetoothButton;
    this.tvBluetoothDisabledTitle = tvBluetoothDisabledTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBluetoothDisabledBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is returned
    // detached for the caller to attach or set as content.
    return inflate(inflater, null, false);
  }

  public static ActivityBluetoothDisabledBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, and the view is added by hand below, so here the parent
    // only supplies layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bluetooth_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBluetoothDisabledBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bluetoothDisabledGuideline;
      Guideline bluetoothDisabledGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDisabledGuideline == null) {
        break missingId;
      }

      id = R.id.bluetoothDisabledImageView;
      ImageView bluetoothDisabledImageView = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDisabledImageView == null) {
        break missingId;
      }

      id = R.id.bluetooth_disabled_logo_header;
      View bluetoothDisabledLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDisabledLogoHeader == null) {
        break missingId;
      }
      // Runs only after the header view has passed its null check, and wraps that view in its own
      // binding before the next lookup.
      StandardLogoHeaderBinding bindingBluetoothDisabledLogoHeader = StandardLogoHeaderBinding.bind(bluetoothDisabledLogoHeader);

      id = R.id.bluetoothDisabledText;
      TextView bluetoothDisabledText = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothDisabledText == null) {
        break missingId;
      }

      id = R.id.enableBluetoothButton;
      Button enableBluetoothButton = ViewBindings.findChildViewById(rootView, id);
      if (enableBluetoothButton == null) {
        break missingId;
      }

      id = R.id.tvBluetoothDisabledTitle;
      TextView tvBluetoothDisabledTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothDisabledTitle == null) {
        break missingId;
      }

      return new ActivityBluetoothDisabledBinding((ConstraintLayout) rootView,
          bluetoothDisabledGuideline, bluetoothDisabledImageView, bindingBluetoothDisabledLogoHeader,
          bluetoothDisabledText, enableBluetoothButton, tvBluetoothDisabledTitle);
    }
    // Reached only through a break, with id still holding the resource that was not found; for
    // example, if only the enable button is absent, id is R.id.enableBluetoothButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

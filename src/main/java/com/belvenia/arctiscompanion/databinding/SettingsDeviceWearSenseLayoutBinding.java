/*
 * Connects the settings_device_wear_sense_layout resource to typed references for its back button,
 * tapper container, label and description texts, and the on and off option rows with their
 * checkmarks. Callers get an instance either from inflate, which builds the view tree from the
 * layout and then hands it to bind, or from bind on a tree that is already inflated. bind looks up
 * each child by id in a fixed order and either returns a binding whose fields are all non-null or
 * throws an exception naming the first id it could not find. Instances hold nothing but these
 * final references.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class SettingsDeviceWearSenseLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind stores the same object in
   * appPrivacyLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout appPrivacyLayout;

  @NonNull
  public final ImageButton deviceWearSenseBackButton;

  @NonNull
  public final ConstraintLayout deviceWearSenseConstraintTapper;

  @NonNull
  public final TextView tvWearSenseDescription;

  @NonNull
  public final TextView tvWearSenseLabel;

  @NonNull
  public final TextView tvWearSenseOff;

  @NonNull
  public final TextView tvWearSenseOn;

  @NonNull
  public final ConstraintLayout wearSenseDescriptionContainer;

  @NonNull
  public final ImageView wearSenseOffCheckmark;

  @NonNull
  public final ConstraintLayout wearSenseOffContainer;

  @NonNull
  public final ImageView wearSenseOnCheckmark;

  @NonNull
  public final ConstraintLayout wearSenseOnContainer;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private SettingsDeviceWearSenseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appPrivacyLayout, @NonNull ImageButton deviceWearSenseBackButton,
      @NonNull ConstraintLayout deviceWearSenseConstraintTapper,
      @NonNull TextView tvWearSenseDescription, @NonNull TextView tvWearSenseLabel,
      @NonNull TextView tvWearSenseOff, @NonNull TextView tvWearSenseOn,
      @NonNull ConstraintLayout wearSenseDescriptionContainer,
      @NonNull ImageView wearSenseOffCheckmark, @NonNull ConstraintLayout wearSenseOffContainer,
      @NonNull ImageView wearSenseOnCheckmark, @NonNull ConstraintLayout wearSenseOnContainer) {
    this.rootView = rootView;
    this.appPrivacyLayout = appPrivacyLayout;
    this.deviceWearSenseBackButton = deviceWearSenseBackButton;
    this.deviceWearSenseConstraintTapper = deviceWearSenseConstraintTapper;
    this.tvWearSenseDescription = tvWearSenseDescription;
    this.tvWearSenseLabel = tvWearSenseLabel;
    this.tvWearSenseOff = tvWearSenseOff;
    this.tvWearSenseOn = tvWearSenseOn;
    this.wearSenseDescriptionContainer = wearSenseDescriptionContainer;
    this.wearSenseOffCheckmark = wearSenseOffCheckmark;
    this.wearSenseOffContainer = wearSenseOffContainer;
    this.wearSenseOnCheckmark = wearSenseOnCheckmark;
    this.wearSenseOnContainer = wearSenseOnContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDeviceWearSenseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDeviceWearSenseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the new root; the parent is still passed so the root gets layout params that suit
    // it.
    View root = inflater.inflate(R.layout.settings_device_wear_sense_layout, parent, false);
    // Passing true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDeviceWearSenseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout appPrivacyLayout = (ConstraintLayout) rootView;

      id = R.id.device_wear_sense_back_button;
      // findChildViewById searches beneath rootView, not the root itself, and returns null when no
      // descendant has the id.
      ImageButton deviceWearSenseBackButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceWearSenseBackButton == null) {
        break missingId;
      }

      id = R.id.device_wear_sense_constraint_tapper;
      // Example: if the back button is found but this view is missing, id still holds
      // R.id.device_wear_sense_constraint_tapper, and the message ends with
      // <package>:id/device_wear_sense_constraint_tapper.
      ConstraintLayout deviceWearSenseConstraintTapper = ViewBindings.findChildViewById(rootView, id);
      if (deviceWearSenseConstraintTapper == null) {
        break missingId;
      }

      id = R.id.tvWearSenseDescription;
      TextView tvWearSenseDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWearSenseDescription == null) {
        break missingId;
      }

      id = R.id.tvWearSenseLabel;
      TextView tvWearSenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWearSenseLabel == null) {
        break missingId;
      }

      id = R.id.tvWearSenseOff;
      TextView tvWearSenseOff = ViewBindings.findChildViewById(rootView, id);
      if (tvWearSenseOff == null) {
        break missingId;
      }

      id = R.id.tvWearSenseOn;
      TextView tvWearSenseOn = ViewBindings.findChildViewById(rootView, id);
      if (tvWearSenseOn == null) {
        break missingId;
      }

      id = R.id.wear_sense_description_container;
      ConstraintLayout wearSenseDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (wearSenseDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.wear_sense_off_checkmark;
      ImageView wearSenseOffCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (wearSenseOffCheckmark == null) {
        break missingId;
      }

      id = R.id.wear_sense_off_container;
      ConstraintLayout wearSenseOffContainer = ViewBindings.findChildViewById(rootView, id);
      if (wearSenseOffContainer == null) {
        break missingId;
      }

      id = R.id.wear_sense_on_checkmark;
      ImageView wearSenseOnCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (wearSenseOnCheckmark == null) {
        break missingId;
      }

      id = R.id.wear_sense_on_container;
      ConstraintLayout wearSenseOnContainer = ViewBindings.findChildViewById(rootView, id);
      if (wearSenseOnContainer == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and appPrivacyLayout hold the same view.
      return new SettingsDeviceWearSenseLayoutBinding((ConstraintLayout) rootView, appPrivacyLayout,
          deviceWearSenseBackButton, deviceWearSenseConstraintTapper, tvWearSenseDescription,
          tvWearSenseLabel, tvWearSenseOff, tvWearSenseOn, wearSenseDescriptionContainer,
          wearSenseOffCheckmark, wearSenseOffContainer, wearSenseOnCheckmark, wearSenseOnContainer);
    }
    // getResourceName returns the full package:type/entry form; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the device connection screen: its status image, progress indicator, status flow, help and
 * cancel texts, its scan, pairing guide, contact and firmware buttons, and an included logo
 * header. inflate reads the layout, and bind collects the views in order, throwing on the first
 * required child it cannot find. Unlike the other fields, the one named ConstraintLayout is not
 * looked up by id; bind takes it from the root itself, so it can never be the view reported as
 * missing.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.belvenia.arctiscompanion.R;

public final class ActivityDeviceConnectionBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; it is the same object stored in the ConstraintLayout field
   * below.
   */
  private final ConstraintLayout rootView;

  /**
   * Holds the root layout itself under a name equal to its class, so it duplicates rootView rather
   * than pointing at a child.
   */
  public final ConstraintLayout ConstraintLayout;

  /**
   * Barrier and Flow are layout helpers, yet bind still requires both, so removing either one from
   * the layout makes bind throw.
   */
  public final Barrier buttonBarrier;

  public final TextView connectionCancelText;

  public final Button connectionContactUsButton;

  public final Guideline connectionGuideline;

  public final TextView connectionHelpLink;

  public final TextView connectionHelpText;

  public final Button connectionPairingGuidesButton;

  public final Button connectionScanButton;

  public final Flow connectionStatusFlow;

  public final TextView connectionText;

  public final Button connectionUpdateFirmwareButton;

  /**
   * Binding of the included header layout, created only after the header view itself has been
   * found.
   */
  public final StandardLogoHeaderBinding deviceConnectionLogoHeader;

  /**
   * The generic findChildViewById casts on assignment, so a view of a different class under this
   * id fails with ClassCastException rather than producing null.
   */
  public final CircularProgressIndicator progressBar;

  public final ImageView statusImage;

  public final TextView tvConnectionTitle;

  private ActivityDeviceConnectionBinding(ConstraintLayout rootView,
      ConstraintLayout ConstraintLayout, Barrier buttonBarrier,
      TextView connectionCancelText, Button connectionContactUsButton,
      Guideline connectionGuideline, TextView connectionHelpLink,
      TextView connectionHelpText, Button connectionPairingGuidesButton,
      Button connectionScanButton, Flow connectionStatusFlow,
      TextView connectionText, Button connectionUpdateFirmwareButton,
      StandardLogoHeaderBinding deviceConnectionLogoHeader,
      CircularProgressIndicator progressBar, ImageView statusImage,
      TextView tvConnectionTitle) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.buttonBarrier = buttonBarrier;
    this.connectionCancelText = connectionCancelText;
    this.connectionContactUsButton = connectionContactUsButton;
    this.connectionGuideline = connectionGuideline;
    this.connectionHelpLink = connectionHelpLink;
    this.connectionHelpText = connectionHelpText;
    this.connectionPairingGuidesButton = connectionPairingGuidesButton;
    this.connectionScanButton = connectionScanButton;
    this.connectionStatusFlow = connectionStatusFlow;
    this.connectionText = connectionText;
    this.connectionUpdateFirmwareButton = connectionUpdateFirmwareButton;
    this.deviceConnectionLogoHeader = deviceConnectionLogoHeader;
    this.progressBar = progressBar;
    this.statusImage = statusImage;
    this.tvConnectionTitle = tvConnectionTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityDeviceConnectionBinding inflate(LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, with no layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityDeviceConnectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand below instead,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_device_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeviceConnectionBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Taken straight from the root by a cast, not by a lookup, so this step cannot break out; a
      // root that is not a ConstraintLayout throws ClassCastException here before any id is set.
      ConstraintLayout ConstraintLayout = (ConstraintLayout) rootView;

      // From here each lookup records its id first, so a break leaves id naming the absent view;
      // for example, if only connectionHelpLink is missing, the four earlier lookups pass and the
      // message names connectionHelpLink.
      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.connectionCancelText;
      TextView connectionCancelText = ViewBindings.findChildViewById(rootView, id);
      if (connectionCancelText == null) {
        break missingId;
      }

      id = R.id.connectionContactUsButton;
      Button connectionContactUsButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionContactUsButton == null) {
        break missingId;
      }

      id = R.id.connectionGuideline;
      Guideline connectionGuideline = ViewBindings.findChildViewById(rootView, id);
      if (connectionGuideline == null) {
        break missingId;
      }

      id = R.id.connectionHelpLink;
      TextView connectionHelpLink = ViewBindings.findChildViewById(rootView, id);
      if (connectionHelpLink == null) {
        break missingId;
      }

      id = R.id.connectionHelpText;
      TextView connectionHelpText = ViewBindings.findChildViewById(rootView, id);
      if (connectionHelpText == null) {
        break missingId;
      }

      id = R.id.connectionPairingGuidesButton;
      Button connectionPairingGuidesButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionPairingGuidesButton == null) {
        break missingId;
      }

      id = R.id.connectionScanButton;
      Button connectionScanButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionScanButton == null) {
        break missingId;
      }

      id = R.id.connectionStatusFlow;
      Flow connectionStatusFlow = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatusFlow == null) {
        break missingId;
      }

      id = R.id.connectionText;
      TextView connectionText = ViewBindings.findChildViewById(rootView, id);
      if (connectionText == null) {
        break missingId;
      }

      id = R.id.connectionUpdateFirmwareButton;
      Button connectionUpdateFirmwareButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionUpdateFirmwareButton == null) {
        break missingId;
      }

      id = R.id.device_connection_logo_header;
      View deviceConnectionLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectionLogoHeader == null) {
        break missingId;
      }
      // Reached only after the null check above, so the header binding is never built from a
      // missing view.
      StandardLogoHeaderBinding bindingDeviceConnectionLogoHeader = StandardLogoHeaderBinding.bind(deviceConnectionLogoHeader);

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.tvConnectionTitle;
      TextView tvConnectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public ConstraintLayout
      // field, so both refer to one view.
      return new ActivityDeviceConnectionBinding((ConstraintLayout) rootView, ConstraintLayout,
          buttonBarrier, connectionCancelText, connectionContactUsButton, connectionGuideline,
          connectionHelpLink, connectionHelpText, connectionPairingGuidesButton,
          connectionScanButton, connectionStatusFlow, connectionText, connectionUpdateFirmwareButton,
          bindingDeviceConnectionLogoHeader, progressBar, statusImage, tvConnectionTitle);
    }
    // Reached only through a break; getResourceName turns the stored int id into its resource
    // name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

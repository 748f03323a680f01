/*
 * Wraps the pairing tutorial layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads build the tree and pass it to bind. bind finds each
 * required child in a fixed order and only then calls the private constructor. It can also bind a
 * tree inflated elsewhere. A missing child makes bind throw before any instance exists, so every
 * returned binding has all fields set. The logo header is held as its own nested binding.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class ActivityPairingTutorialBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout additionalTextContainer;

  @NonNull
  public final ImageView additionalTextIcon;

  @NonNull
  public final ImageView deviceImage;

  /**
   * Nested binding over the included header, so the header's children are reached through its own
   * fields.
   */
  @NonNull
  public final StandardLogoHeaderBinding pairingTutorialLogoHeader;

  @NonNull
  public final Button startPairingButton;

  @NonNull
  public final Guideline tutorialGuideline;

  @NonNull
  public final TextView tvAdditionalLink;

  @NonNull
  public final TextView tvAdditionalText;

  @NonNull
  public final TextView tvTutorialText;

  @NonNull
  public final TextView tvTutorialTitle;

  private ActivityPairingTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout additionalTextContainer, @NonNull ImageView additionalTextIcon,
      @NonNull ImageView deviceImage, @NonNull StandardLogoHeaderBinding pairingTutorialLogoHeader,
      @NonNull Button startPairingButton, @NonNull Guideline tutorialGuideline,
      @NonNull TextView tvAdditionalLink, @NonNull TextView tvAdditionalText,
      @NonNull TextView tvTutorialText, @NonNull TextView tvTutorialTitle) {
    this.rootView = rootView;
    this.additionalTextContainer = additionalTextContainer;
    this.additionalTextIcon = additionalTextIcon;
    this.deviceImage = deviceImage;
    this.pairingTutorialLogoHeader = pairingTutorialLogoHeader;
    this.startPairingButton = startPairingButton;
    this.tutorialGuideline = tutorialGuideline;
    this.tvAdditionalLink = tvAdditionalLink;
    this.tvAdditionalText = tvAdditionalText;
    this.tvTutorialText = tvTutorialText;
    this.tvTutorialTitle = tvTutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityPairingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPairingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind sees the new root either way. A non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_pairing_tutorial, parent, false);
    // Because attaching happens by hand, attachToParent true needs a non-null parent, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPairingTutorialBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup jumps past the return to the throw below. Checks run top to bottom, so if
    // deviceImage and tvTutorialTitle are both absent, only deviceImage is reported.
    missingId: {
      id = R.id.additionalTextContainer;
      // findChildViewById skips rootView itself, searches only its descendants, and returns null
      // when none has the id.
      LinearLayout additionalTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalTextContainer == null) {
        break missingId;
      }

      id = R.id.additionalTextIcon;
      ImageView additionalTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalTextIcon == null) {
        break missingId;
      }

      id = R.id.deviceImage;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.pairing_tutorial_logo_header;
      View pairingTutorialLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (pairingTutorialLogoHeader == null) {
        break missingId;
      }
      StandardLogoHeaderBinding binding_pairingTutorialLogoHeader = StandardLogoHeaderBinding.bind(pairingTutorialLogoHeader);

      id = R.id.startPairingButton;
      Button startPairingButton = ViewBindings.findChildViewById(rootView, id);
      if (startPairingButton == null) {
        break missingId;
      }

      id = R.id.tutorialGuideline;
      Guideline tutorialGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGuideline == null) {
        break missingId;
      }

      id = R.id.tvAdditionalLink;
      TextView tvAdditionalLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalLink == null) {
        break missingId;
      }

      id = R.id.tvAdditionalText;
      TextView tvAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalText == null) {
        break missingId;
      }

      id = R.id.tvTutorialText;
      TextView tvTutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialText == null) {
        break missingId;
      }

      id = R.id.tvTutorialTitle;
      TextView tvTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorialTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root fails here with
      // ClassCastException even though every child was found.
      return new ActivityPairingTutorialBinding((ConstraintLayout) rootView,
          additionalTextContainer, additionalTextIcon, deviceImage, binding_pairingTutorialLogoHeader,
          startPairingButton, tutorialGuideline, tvAdditionalLink, tvAdditionalText, tvTutorialText,
          tvTutorialTitle);
    }
    // Turns the numeric id into a resource name such as package:id/deviceImage, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

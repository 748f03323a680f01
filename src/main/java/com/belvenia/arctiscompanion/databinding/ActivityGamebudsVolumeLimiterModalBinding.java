/*
 * Gives typed access to the views of the activity_gamebuds_volume_limiter_modal layout. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up six views in
 * declaration order, turns the included logo header into its own binding, and stores everything in
 * final fields through the private constructor. If any view is missing, bind throws a
 * NullPointerException carrying that view's resource name instead of returning a partly filled
 * binding.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class ActivityGamebudsVolumeLimiterModalBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to ConstraintLayout, so the root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included header layout. That header's inner views are reached through it.
   */
  @NonNull
  public final StandardLogoHeaderBinding gamebudsVolumeLimiterLogoHeader;

  @NonNull
  public final TextView gamebudsVolumeLimiterMessageBody;

  @NonNull
  public final TextView gamebudsVolumeLimiterMessageHeader;

  @NonNull
  public final Button gamebudsVolumeLimiterNoButton;

  @NonNull
  public final Button gamebudsVolumeLimiterYesButton;

  /**
   * A Guideline is a ConstraintLayout positioning helper. It is held here like the other views and
   * has no behaviour in this class.
   */
  @NonNull
  public final Guideline tutorialGuideline;

  private ActivityGamebudsVolumeLimiterModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull StandardLogoHeaderBinding gamebudsVolumeLimiterLogoHeader,
      @NonNull TextView gamebudsVolumeLimiterMessageBody,
      @NonNull TextView gamebudsVolumeLimiterMessageHeader,
      @NonNull Button gamebudsVolumeLimiterNoButton, @NonNull Button gamebudsVolumeLimiterYesButton,
      @NonNull Guideline tutorialGuideline) {
    this.rootView = rootView;
    this.gamebudsVolumeLimiterLogoHeader = gamebudsVolumeLimiterLogoHeader;
    this.gamebudsVolumeLimiterMessageBody = gamebudsVolumeLimiterMessageBody;
    this.gamebudsVolumeLimiterMessageHeader = gamebudsVolumeLimiterMessageHeader;
    this.gamebudsVolumeLimiterNoButton = gamebudsVolumeLimiterNoButton;
    this.gamebudsVolumeLimiterYesButton = gamebudsVolumeLimiterYesButton;
    this.tutorialGuideline = tutorialGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamebudsVolumeLimiterModalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamebudsVolumeLimiterModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, so bind can cast it. Attaching,
    // when requested, happens through addView below.
    View root = inflater.inflate(R.layout.activity_gamebuds_volume_limiter_modal, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamebudsVolumeLimiterModalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in a fixed order, and id keeps the one tried last. For example, if both text
    // views exist but the no button does not, the break leaves id set to
    // gamebuds_volume_limiter_no_button, and that name ends up in the exception.
    missingId: {
      id = R.id.gamebuds_volume_limiter_logo_header;
      View gamebudsVolumeLimiterLogoHeader = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsVolumeLimiterLogoHeader == null) {
        break missingId;
      }
      // Runs only once the header container exists. A view missing inside the header makes this
      // nested bind throw first.
      StandardLogoHeaderBinding binding_gamebudsVolumeLimiterLogoHeader = StandardLogoHeaderBinding.bind(gamebudsVolumeLimiterLogoHeader);

      id = R.id.gamebuds_volume_limiter_message_body;
      TextView gamebudsVolumeLimiterMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsVolumeLimiterMessageBody == null) {
        break missingId;
      }

      id = R.id.gamebuds_volume_limiter_message_header;
      TextView gamebudsVolumeLimiterMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsVolumeLimiterMessageHeader == null) {
        break missingId;
      }

      id = R.id.gamebuds_volume_limiter_no_button;
      Button gamebudsVolumeLimiterNoButton = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsVolumeLimiterNoButton == null) {
        break missingId;
      }

      id = R.id.gamebuds_volume_limiter_yes_button;
      Button gamebudsVolumeLimiterYesButton = ViewBindings.findChildViewById(rootView, id);
      if (gamebudsVolumeLimiterYesButton == null) {
        break missingId;
      }

      id = R.id.tutorialGuideline;
      Guideline tutorialGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ActivityGamebudsVolumeLimiterModalBinding((ConstraintLayout) rootView,
          binding_gamebudsVolumeLimiterLogoHeader, gamebudsVolumeLimiterMessageBody,
          gamebudsVolumeLimiterMessageHeader, gamebudsVolumeLimiterNoButton,
          gamebudsVolumeLimiterYesButton, tutorialGuideline);
    }
    // Reached only by a break. The numeric id is converted to its resource name so the failure is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

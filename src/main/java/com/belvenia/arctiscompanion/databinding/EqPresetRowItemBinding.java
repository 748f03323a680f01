/*
 * Wraps one inflated preset row layout and gives typed access to its ten child views plus the
 * root. Both inflate overloads funnel into bind. bind looks each child up by ID in a fixed order
 * and stops at the first one it can't find, which it reports by resource name. The object exists
 * only after every lookup has succeeded, so all its public fields are set and non-null from the
 * moment a caller gets it.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

/**
 * Holds final references only, so a binding stays tied to the one view tree it was built from; to
 * bind another row, call bind again on that row's root.
 */
public final class EqPresetRowItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the root typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor, and bind passes only lookups it has
   * already checked for null.
   */
  @NonNull
  public final ImageButton eqPresetDeleteButton;

  @NonNull
  public final ImageButton eqPresetFavoriteButton;

  @NonNull
  public final View eqPresetFullSwipeBackground;

  @NonNull
  public final TextView eqPresetHeaderName;

  @NonNull
  public final ImageView eqPresetItemCheckmark;

  @NonNull
  public final ConstraintLayout eqPresetItemContainer;

  @NonNull
  public final ProgressBar eqPresetItemProgressbar;

  @NonNull
  public final ImageView eqPresetItemSonarIcon;

  @NonNull
  public final TextView eqPresetItemTextView;

  @NonNull
  public final ConstraintLayout eqPresetOptionContainer;

  /**
   * Private, so bind is the only way to construct a binding, and its checks are what make every
   * field non-null.
   */
  private EqPresetRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton eqPresetDeleteButton, @NonNull ImageButton eqPresetFavoriteButton,
      @NonNull View eqPresetFullSwipeBackground, @NonNull TextView eqPresetHeaderName,
      @NonNull ImageView eqPresetItemCheckmark, @NonNull ConstraintLayout eqPresetItemContainer,
      @NonNull ProgressBar eqPresetItemProgressbar, @NonNull ImageView eqPresetItemSonarIcon,
      @NonNull TextView eqPresetItemTextView, @NonNull ConstraintLayout eqPresetOptionContainer) {
    this.rootView = rootView;
    this.eqPresetDeleteButton = eqPresetDeleteButton;
    this.eqPresetFavoriteButton = eqPresetFavoriteButton;
    this.eqPresetFullSwipeBackground = eqPresetFullSwipeBackground;
    this.eqPresetHeaderName = eqPresetHeaderName;
    this.eqPresetItemCheckmark = eqPresetItemCheckmark;
    this.eqPresetItemContainer = eqPresetItemContainer;
    this.eqPresetItemProgressbar = eqPresetItemProgressbar;
    this.eqPresetItemSonarIcon = eqPresetItemSonarIcon;
    this.eqPresetItemTextView = eqPresetItemTextView;
    this.eqPresetOptionContainer = eqPresetOptionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqPresetRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqPresetRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because LayoutInflater returns the parent
    // instead of the inflated view when asked to attach; this keeps root pointing at the row
    // itself for bind.
    View root = inflater.inflate(R.layout.eq_preset_row_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws a NullPointerException
      // before any binding is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqPresetRowItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID names the missing view when a lookup fails.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, so the only normal
    // exit is the return at its end.
    missingId: {
      // The lookup order fixes which view gets reported: if both the delete button and the
      // checkmark are absent, the message names the delete button, because that lookup runs and
      // fails first.
      id = R.id.eq_preset_delete_button;
      // The generic result is cast to the declared type on assignment, so a view of some other
      // class under this ID throws ClassCastException rather than the missing-view exception.
      ImageButton eqPresetDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetDeleteButton == null) {
        break missingId;
      }

      id = R.id.eq_preset_favorite_button;
      ImageButton eqPresetFavoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetFavoriteButton == null) {
        break missingId;
      }

      id = R.id.eq_preset_full_swipe_background;
      View eqPresetFullSwipeBackground = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetFullSwipeBackground == null) {
        break missingId;
      }

      id = R.id.eq_preset_header_name;
      TextView eqPresetHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetHeaderName == null) {
        break missingId;
      }

      id = R.id.eq_preset_item_checkmark;
      ImageView eqPresetItemCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetItemCheckmark == null) {
        break missingId;
      }

      id = R.id.eq_preset_item_container;
      ConstraintLayout eqPresetItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetItemContainer == null) {
        break missingId;
      }

      id = R.id.eq_preset_item_progressbar;
      ProgressBar eqPresetItemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetItemProgressbar == null) {
        break missingId;
      }

      id = R.id.eq_preset_item_sonar_icon;
      ImageView eqPresetItemSonarIcon = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetItemSonarIcon == null) {
        break missingId;
      }

      id = R.id.eq_preset_item_textView;
      TextView eqPresetItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetItemTextView == null) {
        break missingId;
      }

      id = R.id.eq_preset_option_container;
      ConstraintLayout eqPresetOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (eqPresetOptionContainer == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that isn't a
      // ConstraintLayout fails here with ClassCastException, and only if every child was found.
      return new EqPresetRowItemBinding((ConstraintLayout) rootView, eqPresetDeleteButton,
          eqPresetFavoriteButton, eqPresetFullSwipeBackground, eqPresetHeaderName,
          eqPresetItemCheckmark, eqPresetItemContainer, eqPresetItemProgressbar,
          eqPresetItemSonarIcon, eqPresetItemTextView, eqPresetOptionContainer);
    }
    // Turns the numeric ID of the failed lookup into its resource name, in package:type/entry
    // form, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the equalizer layout, exposing its root twice under two names plus two looked-up children:
 * an auto-complete text view and the text input layout around it. inflate always ends in bind, and
 * bind builds the object only when both children are found, throwing with the missing view's
 * resource name otherwise.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.belvenia.arctiscompanion.R;

public final class EqualizerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout equalizerLayout;

  @NonNull
  public final MaterialAutoCompleteTextView equalizerPresetAutocompleteTextView;

  @NonNull
  public final TextInputLayout equalizerPresetMenu;

  private EqualizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout equalizerLayout,
      @NonNull MaterialAutoCompleteTextView equalizerPresetAutocompleteTextView,
      @NonNull TextInputLayout equalizerPresetMenu) {
    this.rootView = rootView;
    this.equalizerLayout = equalizerLayout;
    this.equalizerPresetAutocompleteTextView = equalizerPresetAutocompleteTextView;
    this.equalizerPresetMenu = equalizerPresetMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own view, then attaches manually
    // when asked.
    View root = inflater.inflate(R.layout.equalizer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but no parent was passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqualizerBinding bind(@NonNull View rootView) {
    // The last looked-up ID names the missing view when a lookup fails.
    int id;
    missingId: {
      // Not a lookup: this field is the root itself, so equalizerLayout and getRoot() return the
      // same object. The cast runs before any child lookup, so a root of another type fails with
      // ClassCastException at once.
      ConstraintLayout equalizerLayout = (ConstraintLayout) rootView;

      // id is only assigned at lookups, so at the throw it always holds the ID of the lookup that
      // returned null.
      id = R.id.equalizer_preset_autocomplete_text_view;
      MaterialAutoCompleteTextView equalizerPresetAutocompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerPresetAutocompleteTextView == null) {
        break missingId;
      }

      id = R.id.equalizer_preset_menu;
      TextInputLayout equalizerPresetMenu = ViewBindings.findChildViewById(rootView, id);
      if (equalizerPresetMenu == null) {
        break missingId;
      }

      return new EqualizerBinding((ConstraintLayout) rootView, equalizerLayout,
          equalizerPresetAutocompleteTextView, equalizerPresetMenu);
    }
    // Reached only through a break, since the block's one normal exit is the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

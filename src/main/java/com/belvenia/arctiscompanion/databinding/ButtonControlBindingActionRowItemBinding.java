/*
 * Binds one row of the action list: a checkmark image, a text label, and the row's root layout.
 * bind finds the two children in order and throws, naming the first missing id, if either is
 * absent. The root doubles as the wrapper field. The inflate overloads just create the row and
 * pass it to bind.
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

public final class ButtonControlBindingActionRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonControlBindingActionCheckmark;

  @NonNull
  public final TextView buttonControlBindingActionLabel;

  /**
   * The row's root view itself, not a child. bind fills it with a cast, so it is always the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout buttonControlBindingActionWrapper;

  private ButtonControlBindingActionRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonControlBindingActionCheckmark,
      @NonNull TextView buttonControlBindingActionLabel,
      @NonNull ConstraintLayout buttonControlBindingActionWrapper) {
    this.rootView = rootView;
    this.buttonControlBindingActionCheckmark = buttonControlBindingActionCheckmark;
    this.buttonControlBindingActionLabel = buttonControlBindingActionLabel;
    this.buttonControlBindingActionWrapper = buttonControlBindingActionWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonControlBindingActionRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonControlBindingActionRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets an adapter-style caller get correct
    // layout params and leave attaching to its container.
    View root = inflater.inflate(R.layout.button_control_binding_action_row_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonControlBindingActionRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing child breaks out with id set to it, skipping construction.
    missingId: {
      id = R.id.button_control_binding_action_checkmark;
      ImageView buttonControlBindingActionCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlBindingActionCheckmark == null) {
        break missingId;
      }

      id = R.id.button_control_binding_action_label;
      TextView buttonControlBindingActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlBindingActionLabel == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById only searches below the root. The
      // root must be a ConstraintLayout.
      ConstraintLayout buttonControlBindingActionWrapper = (ConstraintLayout) rootView;

      return new ButtonControlBindingActionRowItemBinding((ConstraintLayout) rootView,
          buttonControlBindingActionCheckmark, buttonControlBindingActionLabel,
          buttonControlBindingActionWrapper);
    }
    // Converts the failing id to a name such as package:id/button_control_binding_action_label for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one grouped row of the button-control list. It has three text labels and an inner
 * ConstraintLayout that is a distinct view below the root. bind checks the four children in a
 * fixed order and builds the instance only if all exist. Otherwise it throws, naming the first
 * missing id. Both inflate overloads route through bind, so every instance passes the same checks.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class ButtonControlBindingGroupRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its id name with the label in the action row layout. Each binding looks the id up only
   * inside its own tree, so the two do not clash.
   */
  @NonNull
  public final TextView buttonControlBindingActionLabel;

  @NonNull
  public final TextView buttonControlBindingButtonLabel;

  @NonNull
  public final TextView buttonControlBindingGroupLabel;

  /**
   * Found among the root's descendants, so it is a separate view from the root and not a second
   * handle on it.
   */
  @NonNull
  public final ConstraintLayout buttonControlBindingItem;

  private ButtonControlBindingGroupRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonControlBindingActionLabel,
      @NonNull TextView buttonControlBindingButtonLabel,
      @NonNull TextView buttonControlBindingGroupLabel,
      @NonNull ConstraintLayout buttonControlBindingItem) {
    this.rootView = rootView;
    this.buttonControlBindingActionLabel = buttonControlBindingActionLabel;
    this.buttonControlBindingButtonLabel = buttonControlBindingButtonLabel;
    this.buttonControlBindingGroupLabel = buttonControlBindingGroupLabel;
    this.buttonControlBindingItem = buttonControlBindingItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonControlBindingGroupRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonControlBindingGroupRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.button_control_binding_group_row_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonControlBindingGroupRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order. The first null breaks out with id still set to that lookup's id.
    missingId: {
      id = R.id.button_control_binding_action_label;
      TextView buttonControlBindingActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlBindingActionLabel == null) {
        break missingId;
      }

      id = R.id.button_control_binding_button_label;
      TextView buttonControlBindingButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlBindingButtonLabel == null) {
        break missingId;
      }

      id = R.id.button_control_binding_group_label;
      TextView buttonControlBindingGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlBindingGroupLabel == null) {
        break missingId;
      }

      id = R.id.button_control_binding_item;
      // findChildViewById skips the root. If only the root carried this id, this lookup returns
      // null and bind throws.
      ConstraintLayout buttonControlBindingItem = ViewBindings.findChildViewById(rootView, id);
      if (buttonControlBindingItem == null) {
        break missingId;
      }

      return new ButtonControlBindingGroupRowItemBinding((ConstraintLayout) rootView,
          buttonControlBindingActionLabel, buttonControlBindingButtonLabel,
          buttonControlBindingGroupLabel, buttonControlBindingItem);
    }
    // Reached only after a break. The resource name, for example
    // package:id/button_control_binding_item, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives the command test screen typed access to its back button, its delay and repeat number
 * fields, its command spinner, and the text views for labels, sequence id, timing and last
 * command. inflate reads the layout and passes the root to bind. bind looks up all thirteen
 * children in a fixed order and stops at the first one that is absent, so only one missing view is
 * reported per call even if several are gone.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class ActivityCommandtestBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ImageButton backButton;

  /**
   * The delay and repeat inputs are plain EditText fields; this class only holds the references
   * and never reads or checks their text.
   */
  public final EditText numberDelay;

  public final EditText numberRepeat;

  /**
   * Spinner for choosing a command; no adapter or selection listener is set on it here.
   */
  public final Spinner spinnerCommandSelect;

  public final TextView tvCommandSequenceId;

  public final TextView tvCommandTestLabel;

  public final TextView tvCommandTiming;

  public final TextView tvDelayLabel;

  public final TextView tvLastCommand;

  public final TextView tvLastCommandLabel;

  public final TextView tvRepeatLabel;

  public final TextView tvRuntimeLabel;

  public final TextView tvSequenceIdLabel;

  private ActivityCommandtestBinding(ConstraintLayout rootView,
      ImageButton backButton, EditText numberDelay,
      EditText numberRepeat, Spinner spinnerCommandSelect,
      TextView tvCommandSequenceId, TextView tvCommandTestLabel,
      TextView tvCommandTiming, TextView tvDelayLabel,
      TextView tvLastCommand, TextView tvLastCommandLabel,
      TextView tvRepeatLabel, TextView tvRuntimeLabel,
      TextView tvSequenceIdLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.numberDelay = numberDelay;
    this.numberRepeat = numberRepeat;
    this.spinnerCommandSelect = spinnerCommandSelect;
    this.tvCommandSequenceId = tvCommandSequenceId;
    this.tvCommandTestLabel = tvCommandTestLabel;
    this.tvCommandTiming = tvCommandTiming;
    this.tvDelayLabel = tvDelayLabel;
    this.tvLastCommand = tvLastCommand;
    this.tvLastCommandLabel = tvLastCommandLabel;
    this.tvRepeatLabel = tvRepeatLabel;
    this.tvRuntimeLabel = tvRuntimeLabel;
    this.tvSequenceIdLabel = tvSequenceIdLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityCommandtestBinding inflate(LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  public static ActivityCommandtestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true; the addView below does
    // the attaching, and with a null parent it throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_commandtest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCommandtestBinding bind(View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so if both the back button and the spinner are absent, the
      // error names back_button because it is checked first.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.numberDelay;
      EditText numberDelay = ViewBindings.findChildViewById(rootView, id);
      if (numberDelay == null) {
        break missingId;
      }

      id = R.id.numberRepeat;
      EditText numberRepeat = ViewBindings.findChildViewById(rootView, id);
      if (numberRepeat == null) {
        break missingId;
      }

      id = R.id.spinnerCommandSelect;
      Spinner spinnerCommandSelect = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCommandSelect == null) {
        break missingId;
      }

      id = R.id.tvCommandSequenceId;
      TextView tvCommandSequenceId = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandSequenceId == null) {
        break missingId;
      }

      id = R.id.tvCommandTestLabel;
      TextView tvCommandTestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandTestLabel == null) {
        break missingId;
      }

      id = R.id.tvCommandTiming;
      TextView tvCommandTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvCommandTiming == null) {
        break missingId;
      }

      id = R.id.tvDelayLabel;
      TextView tvDelayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayLabel == null) {
        break missingId;
      }

      id = R.id.tvLastCommand;
      TextView tvLastCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCommand == null) {
        break missingId;
      }

      id = R.id.tvLastCommandLabel;
      TextView tvLastCommandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastCommandLabel == null) {
        break missingId;
      }

      id = R.id.tvRepeatLabel;
      TextView tvRepeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatLabel == null) {
        break missingId;
      }

      id = R.id.tvRuntimeLabel;
      TextView tvRuntimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRuntimeLabel == null) {
        break missingId;
      }

      id = R.id.tvSequenceIdLabel;
      TextView tvSequenceIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSequenceIdLabel == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed, so every reference passed here is
      // non-null.
      return new ActivityCommandtestBinding((ConstraintLayout) rootView, backButton, numberDelay,
          numberRepeat, spinnerCommandSelect, tvCommandSequenceId, tvCommandTestLabel,
          tvCommandTiming, tvDelayLabel, tvLastCommand, tvLastCommandLabel, tvRepeatLabel,
          tvRuntimeLabel, tvSequenceIdLabel);
    }
    // After a break, id holds the last value assigned, which is the missing view's id;
    // getResourceName turns it into a package-qualified name ending in id/tvRuntimeLabel when that
    // view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

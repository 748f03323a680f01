/*
 * Binds slider_layout, a ConstraintLayout root holding a Material Slider and a title TextView. The
 * binding is created via inflate or bind, and bind checks that both children exist.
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

import com.google.android.material.slider.Slider;
import com.belvenia.arctiscompanion.R;

public final class SliderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider slider;

  /**
   * The same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout sliderLayout;

  @NonNull
  public final TextView sliderTitle;

  private SliderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Slider slider,
      @NonNull ConstraintLayout sliderLayout, @NonNull TextView sliderTitle) {
    this.rootView = rootView;
    this.slider = slider;
    this.sliderLayout = sliderLayout;
    this.sliderTitle = sliderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root passed to bind; attaching
    // to parent happens separately when asked.
    View root = inflater.inflate(R.layout.slider_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run slider first, then the title, so a layout missing both reports the slider's ID.
    // A break skips to the shared throw below with id set to the missing view.
    missingId: {
      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      // Cast, not lookup: a root of any other type fails with ClassCastException.
      ConstraintLayout sliderLayout = (ConstraintLayout) rootView;

      id = R.id.slider_title;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      return new SliderLayoutBinding((ConstraintLayout) rootView, slider, sliderLayout,
          sliderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

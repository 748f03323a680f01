/*
 * Binds the card layout used as a reusable tile. It has an icon, a title, a description, a status
 * row, and a FragmentContainerView for content placed at runtime. bind resolves eight children in
 * order, takes the root itself as the cardLayout field, and returns a binding only when every view
 * exists. A missing one ends in a NullPointerException naming its resource. The inflate overloads
 * create the tree and defer to bind.
 */
package com.belvenia.arctiscompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvenia.arctiscompanion.R;

public final class CardLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDescription;

  /**
   * Container into which a fragment supplies the card's changing content. The binding holds only
   * the container.
   */
  @NonNull
  public final FragmentContainerView cardDynamicContent;

  @NonNull
  public final ImageView cardIcon;

  /**
   * Same object as the root, filled in bind by a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout cardLayout;

  /**
   * Status row holder. Its icon and text are separate fields, found independently anywhere under
   * the root.
   */
  @NonNull
  public final LinearLayout cardStatusContainer;

  @NonNull
  public final ImageView cardStatusContainerIcon;

  @NonNull
  public final ImageView cardStatusIcon;

  @NonNull
  public final TextView cardStatusText;

  @NonNull
  public final TextView cardTitle;

  private CardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDescription,
      @NonNull FragmentContainerView cardDynamicContent, @NonNull ImageView cardIcon,
      @NonNull ConstraintLayout cardLayout, @NonNull LinearLayout cardStatusContainer,
      @NonNull ImageView cardStatusContainerIcon, @NonNull ImageView cardStatusIcon,
      @NonNull TextView cardStatusText, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardDescription = cardDescription;
    this.cardDynamicContent = cardDynamicContent;
    this.cardIcon = cardIcon;
    this.cardLayout = cardLayout;
    this.cardStatusContainer = cardStatusContainer;
    this.cardStatusContainerIcon = cardStatusContainerIcon;
    this.cardStatusIcon = cardStatusIcon;
    this.cardStatusText = cardStatusText;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the card root itself. A non-null parent still
    // provides layout params.
    View root = inflater.inflate(R.layout.card_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id naming the missing view. Order matters: if card_icon
    // and card_title are both absent, only card_icon is reported.
    missingId: {
      id = R.id.card_description;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_dynamic_content;
      FragmentContainerView cardDynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (cardDynamicContent == null) {
        break missingId;
      }

      id = R.id.card_icon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which skips the view itself, so it is cast.
      // A non-ConstraintLayout root throws ClassCastException here, after three lookups.
      ConstraintLayout cardLayout = (ConstraintLayout) rootView;

      id = R.id.card_status_container;
      // The status children below are looked up from the root, not from this container, so they
      // need not sit inside it for bind to succeed.
      LinearLayout cardStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusContainer == null) {
        break missingId;
      }

      id = R.id.card_status_container_icon;
      ImageView cardStatusContainerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusContainerIcon == null) {
        break missingId;
      }

      id = R.id.card_status_icon;
      ImageView cardStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusIcon == null) {
        break missingId;
      }

      id = R.id.card_status_text;
      TextView cardStatusText = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusText == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // All eight lookups passed. Root and cardLayout are the same view passed twice.
      return new CardLayoutBinding((ConstraintLayout) rootView, cardDescription, cardDynamicContent,
          cardIcon, cardLayout, cardStatusContainer, cardStatusContainerIcon, cardStatusIcon,
          cardStatusText, cardTitle);
    }
    // Maps the failing id to a name such as package:id/card_title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to five children of the item_notify layout under a ConstraintLayout root:
 * two MaterialCardViews, two TextViews and one ImageView. inflate creates the tree and passes it
 * to bind. bind looks the children up one at a time in a fixed order and builds the holder only
 * once all five are found. The first missing child stops the search, and its id is turned into a
 * resource name for the exception message.
 */
package com.lannodor.app.databinding;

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

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

public final class ItemNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final MaterialCardView cardUser;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ItemNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardIcon, @NonNull MaterialCardView cardUser,
      @NonNull TextView name, @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardUser = cardUser;
    this.name = name;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when one fails it still holds the failing id. For
    // example, with cardIcon present and cardUser absent, the exception names cardUser and the
    // three later lookups never run.
    int id;
    missingId: {
      id = R.id.cardIcon;
      MaterialCardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardUser;
      MaterialCardView cardUser = ViewBindings.findChildViewById(rootView, id);
      if (cardUser == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // ConstraintLayout and also lacks a child therefore reports the missing id, not a
      // ClassCastException.
      return new ItemNotifyBinding((ConstraintLayout) rootView, cardIcon, cardUser, name, userIcon,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated item_app_curations tree in a holder whose public final fields give direct
 * access to its card, two text views, two image views and a TransformationLayout. Both inflate
 * overloads build the tree and pass its root to bind, which can also be called on a root inflated
 * elsewhere. bind resolves each child once, in a fixed order, and calls the private constructor
 * only after all six lookups succeed, so a holder never exists with a missing view.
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
import com.skydoves.transformationlayout.TransformationLayout;

public final class ItemAppCurationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardApp;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TransformationLayout transformationLayout;

  private ItemAppCurationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardApp, @NonNull TextView count, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull ImageView thumb,
      @NonNull TransformationLayout transformationLayout) {
    this.rootView = rootView;
    this.cardApp = cardApp;
    this.count = count;
    this.icon = icon;
    this.name = name;
    this.thumb = thumb;
    this.transformationLayout = transformationLayout;
  }

  /**
   * Returns the same ConstraintLayout that bind received; this is the view callers add to a
   * container or return as the item view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppCurationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params generated from a container; use the
    // three-argument overload when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppCurationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root, not the parent, while a
    // given parent still shapes the root's layout params; attaching happens by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_app_curations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppCurationsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardApp;
      MaterialCardView cardApp = ViewBindings.findChildViewById(rootView, id);
      if (cardApp == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.transformationLayout;
      TransformationLayout transformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayout == null) {
        break missingId;
      }

      return new ItemAppCurationsBinding((ConstraintLayout) rootView, cardApp, count, icon, name,
          thumb, transformationLayout);
    }
    // Reached only after a null lookup, with id still holding that lookup's value: if cardApp and
    // count are found but icon is not, the message names R.id.icon and thumb and
    // transformationLayout are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gathers the views of an inflated item_app_featured tree into public final fields under a
 * ConstraintLayout root: two text views, two image views, three cards and a TransformationLayout.
 * inflate creates the tree and hands its root to bind, which runs eight id lookups in a fixed
 * order and calls the private constructor only when every one returns a view. Any missing id ends
 * bind with a NullPointerException carrying that id's resource name.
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

public final class ItemAppFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appCategory;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MaterialCardView cardApp;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final MaterialCardView cardLike;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TransformationLayout transformationLayout;

  private ItemAppFeaturedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appCategory,
      @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull MaterialCardView cardApp,
      @NonNull MaterialCardView cardIcon, @NonNull MaterialCardView cardLike,
      @NonNull ImageView like, @NonNull TransformationLayout transformationLayout) {
    this.rootView = rootView;
    this.appCategory = appCategory;
    this.appIcon = appIcon;
    this.appName = appName;
    this.cardApp = cardApp;
    this.cardIcon = cardIcon;
    this.cardLike = cardLike;
    this.like = like;
    this.transformationLayout = transformationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the item's own root; a
    // non-null parent still sets its layout params, and attaching is done just after when asked.
    View root = inflater.inflate(R.layout.item_app_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppFeaturedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A labeled block lets every failed lookup jump to one shared error path with break instead of
    // repeating the throw eight times.
    missingId: {
      id = R.id.appCategory;
      // The result is assigned to the declared type, so a view found under this id that is not a
      // TextView fails with ClassCastException here rather than returning null.
      TextView appCategory = ViewBindings.findChildViewById(rootView, id);
      if (appCategory == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cardApp;
      MaterialCardView cardApp = ViewBindings.findChildViewById(rootView, id);
      if (cardApp == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      MaterialCardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardLike;
      MaterialCardView cardLike = ViewBindings.findChildViewById(rootView, id);
      if (cardLike == null) {
        break missingId;
      }

      id = R.id.like;
      ImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.transformationLayout;
      TransformationLayout transformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayout == null) {
        break missingId;
      }

      return new ItemAppFeaturedBinding((ConstraintLayout) rootView, appCategory, appIcon, appName,
          cardApp, cardIcon, cardLike, like, transformationLayout);
    }
    // With appCategory through cardLike found and like missing, id is R.id.like here, and
    // transformationLayout is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one inflated item_category layout, a ConstraintLayout root holding an app icon, an app
 * name, two material cards and a TransformationLayout. The root is reachable only through getRoot.
 * Both inflate overloads delegate to bind, which finds the five children by id and either returns
 * a binding holding them or throws an exception naming the first id it could not find.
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

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final MaterialCardView cardApp;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final TransformationLayout transformationLayout;

  /**
   * Private, so instances come only from bind after all five views have been found.
   */
  private ItemCategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull MaterialCardView cardApp,
      @NonNull MaterialCardView cardIcon, @NonNull TransformationLayout transformationLayout) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.cardApp = cardApp;
    this.cardIcon = cardIcon;
    this.transformationLayout = transformationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attaching happens through addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order, so when several ids are missing the exception names the
    // earliest one, from appIcon through transformationLayout.
    missingId: {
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

      id = R.id.transformationLayout;
      TransformationLayout transformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException, even though
      // all five children were found.
      return new ItemCategoryBinding((ConstraintLayout) rootView, appIcon, appName, cardApp,
          cardIcon, transformationLayout);
    }
    // For example, if appIcon and appName exist but cardApp does not, id holds R.id.cardApp and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

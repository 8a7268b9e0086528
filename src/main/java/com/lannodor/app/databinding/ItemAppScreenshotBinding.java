/*
 * Wraps an inflated item_app_screenshot tree, a ConstraintLayout root with a card and a thumb
 * image view, in a holder with public final fields. inflate hands the new root to bind, which
 * finds cardApp and then thumb and builds the holder only if both exist.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

public final class ItemAppScreenshotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardApp;

  @NonNull
  public final ImageView thumb;

  private ItemAppScreenshotBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardApp, @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.cardApp = cardApp;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching through the inflater keeps the return value the layout root; the root is added
    // to parent below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_app_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppScreenshotBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardApp;
      MaterialCardView cardApp = ViewBindings.findChildViewById(rootView, id);
      if (cardApp == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      return new ItemAppScreenshotBinding((ConstraintLayout) rootView, cardApp, thumb);
    }
    // If cardApp is missing, id is R.id.cardApp and thumb is never searched for; if only thumb is
    // missing, id is R.id.thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

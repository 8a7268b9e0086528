/*
 * Wraps an inflated item_app_screenshot_display tree, a ConstraintLayout root holding one thumb
 * image view, so callers reach the image without searching by id. inflate passes the new root to
 * bind, which throws if thumb is absent.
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

import com.lannodor.app.R;

public final class ItemAppScreenshotDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumb;

  private ItemAppScreenshotDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView thumb) {
    this.rootView = rootView;
    this.thumb = thumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppScreenshotDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppScreenshotDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_screenshot_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppScreenshotDisplayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here after
      // thumb was found.
      return new ItemAppScreenshotDisplayBinding((ConstraintLayout) rootView, thumb);
    }
    // Only one lookup exists, so id here can only be R.id.thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the item_dialog_comment_limit layout: a RelativeLayout root with close
 * and upgrade buttons and a message TextView. inflate creates the view and hands it to bind. bind
 * resolves the three ids in order and either returns a binding with all of them set or throws a
 * NullPointerException naming the first missing one.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lannodor.app.R;

/**
 * Only bind reaches the private constructor, so close, message and upgrade are never null on an
 * instance.
 */
public final class ItemDialogCommentLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton upgrade;

  private ItemDialogCommentLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton close, @NonNull TextView message, @NonNull MaterialButton upgrade) {
    this.rootView = rootView;
    this.close = close;
    this.message = message;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogCommentLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only shapes the layout params. Passing true with a null
   * parent fails at addView.
   */
  @NonNull
  public static ItemDialogCommentLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_comment_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogCommentLimitBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: a layout lacking message stops here with id equal to R.id.message after close was
    // found, and upgrade is never searched.
    missingId: {
      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.upgrade;
      MaterialButton upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemDialogCommentLimitBinding((RelativeLayout) rootView, close, message, upgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_notification_tag layout. inflate builds the tree, and bind finds
 * the single tagText child and wraps it together with the root, which must be a RelativeLayout.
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

import com.lannodor.app.R;

public final class ItemNotificationTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tagText;

  private ItemNotificationTagBinding(@NonNull RelativeLayout rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, so bind only
      // fits views whose root has that type.
      return new ItemNotificationTagBinding((RelativeLayout) rootView, tagText);
    }
    // Reached only when the lookup returned null, so id still holds tagText's id for the message.
    // getResourceName throws Resources.NotFoundException instead if that id is unknown to the
    // loaded resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null handles to the five views with ids in a podium place layout, under its
 * LinearLayout root. Both inflate overloads end in bind, which looks the children up in a fixed
 * order and throws on the first absent one. A returned binding therefore always holds all five
 * views and stays tied to the tree it was bound to.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Holds the views of item_leader_podium, one podium place of the leaderboard.
 */
public final class ItemLeaderPodiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardUser;

  /**
   * count is a TextView, so any number shown here has to be set as text by the caller.
   */
  @NonNull
  public final TextView count;

  /**
   * upDown and userIcon are both ImageView, so only their ids tell them apart.
   */
  @NonNull
  public final ImageView upDown;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Private and reached only from bind once all five lookups pass, so no field is ever null.
   */
  private ItemLeaderPodiumBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardUser, @NonNull TextView count, @NonNull ImageView upDown,
      @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.cardUser = cardUser;
    this.count = count;
    this.upDown = upDown;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderPodiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_leader_podium, parent, false);
    // The root is attached before bind runs, so a missing child throws with the root already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderPodiumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its
    // id set, and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.cardUser;
      MaterialCardView cardUser = ViewBindings.findChildViewById(rootView, id);
      if (cardUser == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // If the layout lacks upDown, then cardUser and count are found, id is left at R.id.upDown,
      // the message ends in id/upDown, and userIcon and userName are never checked.
      id = R.id.upDown;
      ImageView upDown = ViewBindings.findChildViewById(rootView, id);
      if (upDown == null) {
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

      // The LinearLayout cast runs last, so a root of another type throws ClassCastException only
      // after all five children are found.
      return new ItemLeaderPodiumBinding((LinearLayout) rootView, cardUser, count, upDown, userIcon,
          userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

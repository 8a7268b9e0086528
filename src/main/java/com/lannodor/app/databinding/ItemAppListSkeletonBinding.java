/*
 * Binds an inflated item_app_list_skeleton tree to public final fields under a ConstraintLayout
 * root. Its four children are all MaterialCardView, including those under the appCategory, appIcon
 * and appName ids. Both inflate overloads create the tree and pass its root to bind, which
 * resolves the four ids in order and throws on the first one absent.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

public final class ItemAppListSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView appCategory;

  @NonNull
  public final MaterialCardView appIcon;

  @NonNull
  public final MaterialCardView appName;

  @NonNull
  public final MaterialCardView cardMain;

  private ItemAppListSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView appCategory, @NonNull MaterialCardView appIcon,
      @NonNull MaterialCardView appName, @NonNull MaterialCardView cardMain) {
    this.rootView = rootView;
    this.appCategory = appCategory;
    this.appIcon = appIcon;
    this.appName = appName;
    this.cardMain = cardMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; parent, if given, only
    // supplies layout params unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.item_app_list_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appCategory;
      // Every lookup here expects a MaterialCardView; a view under this id of any other type
      // throws ClassCastException on assignment.
      MaterialCardView appCategory = ViewBindings.findChildViewById(rootView, id);
      if (appCategory == null) {
        break missingId;
      }

      id = R.id.appIcon;
      MaterialCardView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      MaterialCardView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.cardMain;
      MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      return new ItemAppListSkeletonBinding((ConstraintLayout) rootView, appCategory, appIcon,
          appName, cardMain);
    }
    // For a tree with appCategory and appIcon but no appName, id is R.id.appName here and cardMain
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

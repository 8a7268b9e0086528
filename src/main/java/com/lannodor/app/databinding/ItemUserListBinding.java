/*
 * Binds the item_user_list layout, a ConstraintLayout root with nine required children: two
 * MaterialCardViews, a Lottie view, two TextViews, two ImageViews, a RelativeLayout and a
 * TransformationLayout. inflate produces the view tree, and bind resolves every child in a fixed
 * order, stopping at the first one it cannot find. The finished holder keeps only final
 * references, each fixed at construction.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;

/**
 * Calling bind again on the same root builds a new holder whose fields point at the same views as
 * before, since only lookups are repeated.
 */
public final class ItemUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final MaterialCardView cardUser;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final ImageView selection;

  /**
   * Looked up by id like the others, so the layout must give this library view the
   * transformationLayout id. Only its presence and type are checked here.
   */
  @NonNull
  public final TransformationLayout transformationLayout;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  private ItemUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardIcon, @NonNull MaterialCardView cardUser,
      @NonNull LottieAnimationView lottie, @NonNull TextView name,
      @NonNull RelativeLayout relative, @NonNull ImageView selection,
      @NonNull TransformationLayout transformationLayout, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardUser = cardUser;
    this.lottie = lottie;
    this.name = name;
    this.relative = relative;
    this.selection = selection;
    this.transformationLayout = transformationLayout;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so this overload never reaches the addView branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but does not attach. Attaching happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListBinding bind(@NonNull View rootView) {
    // Across nine sequential lookups, id ends up holding the last one tried. For example, if
    // cardIcon through selection are found but transformationLayout is absent, the exception names
    // transformationLayout, and userIcon and userName are never searched.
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

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.selection;
      ImageView selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      id = R.id.transformationLayout;
      TransformationLayout transformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayout == null) {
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

      // The root is cast only after all nine children are found. When a child is missing, the
      // missing-id exception is thrown before any ClassCastException from a root of another type.
      return new ItemUserListBinding((ConstraintLayout) rootView, cardIcon, cardUser, lottie, name,
          relative, selection, transformationLayout, userIcon, userName);
    }
    // getResourceName can itself throw Resources.NotFoundException if the failing id is unknown to
    // the resources. Otherwise the message carries the child's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

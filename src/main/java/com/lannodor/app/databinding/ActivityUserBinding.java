/*
 * Turns the activity_user layout into a typed holder. inflate() creates the tree and passes its
 * root to bind(), which finds twenty required descendants by id and then calls the private
 * constructor with all of them. Each child ends up in a public final field, and the root in a
 * private field behind getRoot(). Construction is all or nothing: if any id is missing, bind()
 * throws and no binding exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;

/**
 * Holds the views of activity_user, another user's profile. UserActivity and
 * AnotherUserActivity both bind it.
 */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * Private root, cast to LinearLayout in bind() and returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final MaterialCardView findFriends;

  /**
   * follow and follower are distinct TextViews found by separate ids, and follower is not the same
   * view as followerCount.
   */
  @NonNull
  public final TextView follow;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView follower;

  @NonNull
  public final TextView followerCount;

  /**
   * followerLayoutUser, followingLayout and followingLayoutUser are three separate LinearLayouts
   * whose names differ by little, so pick the field by its exact name.
   */
  @NonNull
  public final LinearLayout followerLayoutUser;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final LinearLayout followingLayout;

  @NonNull
  public final LinearLayout followingLayoutUser;

  @NonNull
  public final LottieAnimationView lottie;

  /**
   * name and userName are two different TextViews, each bound from its own id.
   */
  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final LinearLayout reviewLayout;

  /**
   * The only TransformationLayout here; it is found like any other child and gets no special
   * handling in bind().
   */
  @NonNull
  public final TransformationLayout transformationLayoutUser;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Twenty-one parameters in the same order as the fields and bind()'s final call. With seven
   * TextView, six LinearLayout and three MaterialCardView among them, a swapped argument compiles
   * but wires the wrong view.
   */
  private ActivityUserBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardHome, @NonNull MaterialCardView findFriends,
      @NonNull TextView follow, @NonNull LinearLayout followLayout, @NonNull TextView follower,
      @NonNull TextView followerCount, @NonNull LinearLayout followerLayoutUser,
      @NonNull TextView followingCount, @NonNull LinearLayout followingLayout,
      @NonNull LinearLayout followingLayoutUser, @NonNull LottieAnimationView lottie,
      @NonNull TextView name, @NonNull LinearLayout nameLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView reviewCount, @NonNull LinearLayout reviewLayout,
      @NonNull TransformationLayout transformationLayoutUser, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.findFriends = findFriends;
    this.follow = follow;
    this.followLayout = followLayout;
    this.follower = follower;
    this.followerCount = followerCount;
    this.followerLayoutUser = followerLayoutUser;
    this.followingCount = followingCount;
    this.followingLayout = followingLayout;
    this.followingLayoutUser = followingLayoutUser;
    this.lottie = lottie;
    this.name = name;
    this.nameLayout = nameLayout;
    this.recyclerView = recyclerView;
    this.reviewCount = reviewCount;
    this.reviewLayout = reviewLayout;
    this.transformationLayoutUser = transformationLayoutUser;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  /**
   * Covariant override of ViewBinding.getRoot() with LinearLayout, sparing callers a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root and nothing is
    // attached, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // addView(View) appends the root after the parent's existing children. It happens before
      // bind(), so a later failed lookup leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its
    // id set, and is reported by its resource name below.
    int id;
    // Lookups follow ASCII order of the id names, not the on-screen order. For example,
    // followLayout is checked before follower because uppercase L sorts before lowercase e.
    missingId: {
      id = R.id.cardBack;
      // findChildViewById returns a generic type fixed by this local, so a view of another class
      // under this id throws ClassCastException here rather than taking the missing-id path.
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardHome;
      MaterialCardView cardHome = ViewBindings.findChildViewById(rootView, id);
      if (cardHome == null) {
        break missingId;
      }

      id = R.id.findFriends;
      MaterialCardView findFriends = ViewBindings.findChildViewById(rootView, id);
      if (findFriends == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followLayout;
      LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.follower;
      TextView follower = ViewBindings.findChildViewById(rootView, id);
      if (follower == null) {
        break missingId;
      }

      id = R.id.followerCount;
      TextView followerCount = ViewBindings.findChildViewById(rootView, id);
      if (followerCount == null) {
        break missingId;
      }

      id = R.id.followerLayoutUser;
      LinearLayout followerLayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (followerLayoutUser == null) {
        break missingId;
      }

      id = R.id.followingCount;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.followingLayout;
      LinearLayout followingLayout = ViewBindings.findChildViewById(rootView, id);
      if (followingLayout == null) {
        break missingId;
      }

      id = R.id.followingLayoutUser;
      LinearLayout followingLayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (followingLayoutUser == null) {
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

      id = R.id.nameLayout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.reviewLayout;
      LinearLayout reviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (reviewLayout == null) {
        break missingId;
      }

      id = R.id.transformationLayoutUser;
      TransformationLayout transformationLayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayoutUser == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // userName is last in the order, so it is only looked up once all nineteen earlier ids
      // resolved.
      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // after every child was found.
      return new ActivityUserBinding((LinearLayout) rootView, cardBack, cardHome, findFriends,
          follow, followLayout, follower, followerCount, followerLayoutUser, followingCount,
          followingLayout, followingLayoutUser, lottie, name, nameLayout, recyclerView, reviewCount,
          reviewLayout, transformationLayoutUser, userIcon, userName);
    }
    // id still holds the first missing id. getResourceName returns a package:type/entry string, so
    // a missing userIcon gives a message ending in :id/userIcon.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller catching that type also catches this
    // missing-view case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

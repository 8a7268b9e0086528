/*
 * Wraps an inflated fragment_profile view tree, a FrameLayout root with eighteen required parts,
 * in typed fields. bind() searches for seventeen children by id and binds one included layout
 * through ItemIncludedLoginBinding.bind(), stopping with a NullPointerException at the first gap.
 * inflate() inflates the layout and routes its root through bind(). The include is the one field
 * that holds a binding rather than a view, and its own checks run in the middle of the sequence,
 * between followingLayoutUser and name.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lannodor.app.R;

/**
 * Typed handles for fragment_profile, rooted at a FrameLayout that holds the signed-in profile
 * (curationsLayout) and the sign-in prompt included over it. Only bind() constructs it.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The object handed to bind(), cast to FrameLayout; it is exposed only through getRoot().
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton admin;

  @NonNull
  public final ScrollView curationsLayout;

  @NonNull
  public final MaterialButton editProfile;

  @NonNull
  public final MaterialButton findFriends;

  /**
   * follower, followerCount and followingCount are three distinct TextViews taken by position in
   * the constructor, so swapping two of them there would still compile and mix up the fields.
   */
  @NonNull
  public final TextView follower;

  @NonNull
  public final TextView followerCount;

  /**
   * followerLayoutUser and followingLayoutUser are separate LinearLayouts; bind() finds the count
   * TextViews by their own ids, not through these containers.
   */
  @NonNull
  public final LinearLayout followerLayoutUser;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final LinearLayout followingLayoutUser;

  /**
   * The binding of the included item_included_login, not a view. Its own fields reach the views
   * inside the include, and its getRoot() is the include itself.
   */
  @NonNull
  public final ItemIncludedLoginBinding includedSign;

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

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Parameters follow the same id order in which bind() searches, with the include's binding in
   * the includedSign slot; nothing here checks them again.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton admin,
      @NonNull ScrollView curationsLayout, @NonNull MaterialButton editProfile,
      @NonNull MaterialButton findFriends, @NonNull TextView follower,
      @NonNull TextView followerCount, @NonNull LinearLayout followerLayoutUser,
      @NonNull TextView followingCount, @NonNull LinearLayout followingLayoutUser,
      @NonNull ItemIncludedLoginBinding includedSign, @NonNull TextView name,
      @NonNull LinearLayout nameLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView reviewCount, @NonNull LinearLayout reviewLayout,
      @NonNull MaterialButton settings, @NonNull ImageView userIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.admin = admin;
    this.curationsLayout = curationsLayout;
    this.editProfile = editProfile;
    this.findFriends = findFriends;
    this.follower = follower;
    this.followerCount = followerCount;
    this.followerLayoutUser = followerLayoutUser;
    this.followingCount = followingCount;
    this.followingLayoutUser = followingLayoutUser;
    this.includedSign = includedSign;
    this.name = name;
    this.nameLayout = nameLayout;
    this.recyclerView = recyclerView;
    this.reviewCount = reviewCount;
    this.reviewLayout = reviewLayout;
    this.settings = settings;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  /**
   * Returns the FrameLayout type, so callers get the root as one without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unread until the root is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root; the parent, if any, only
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If parent was given, the root is already attached when bind() throws for a missing child.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: with every part present except reviewCount, the thirteen steps before it succeed,
    // including the include's bind(). The break then leaves id at R.id.reviewCount, and
    // reviewLayout, settings, userIcon and userName are never searched.
    missingId: {
      id = R.id.admin;
      // Only the root's descendants are searched, not the root itself, and a root that is not a
      // ViewGroup makes this first lookup fail.
      MaterialButton admin = ViewBindings.findChildViewById(rootView, id);
      if (admin == null) {
        break missingId;
      }

      id = R.id.curationsLayout;
      ScrollView curationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (curationsLayout == null) {
        break missingId;
      }

      id = R.id.editProfile;
      MaterialButton editProfile = ViewBindings.findChildViewById(rootView, id);
      if (editProfile == null) {
        break missingId;
      }

      id = R.id.findFriends;
      MaterialButton findFriends = ViewBindings.findChildViewById(rootView, id);
      if (findFriends == null) {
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

      id = R.id.followingLayoutUser;
      LinearLayout followingLayoutUser = ViewBindings.findChildViewById(rootView, id);
      if (followingLayoutUser == null) {
        break missingId;
      }

      // id stays R.id.includedSign while the include binds, but an error inside the include leaves
      // through that bind()'s own exception. This id therefore reaches the message below only when
      // the include view itself is absent.
      id = R.id.includedSign;
      // Fetched as a plain View: only the included layout's own bind() needs it, and the field
      // holds that binding rather than the view.
      View includedSign = ViewBindings.findChildViewById(rootView, id);
      if (includedSign == null) {
        break missingId;
      }
      // The include's children are checked by its own bind(), whose failure propagates
      // unchanged.
      ItemIncludedLoginBinding binding_includedSign = ItemIncludedLoginBinding.bind(includedSign);

      // Because the include binds first, any failure inside it hides a missing name or later view
      // until that failure is resolved.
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

      id = R.id.settings;
      MaterialButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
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

      // The FrameLayout cast runs last, so a root of another type passes every lookup and then
      // fails with ClassCastException.
      return new FragmentProfileBinding((FrameLayout) rootView, admin, curationsLayout, editProfile,
          findFriends, follower, followerCount, followerLayoutUser, followingCount,
          followingLayoutUser, binding_includedSign, name, nameLayout, recyclerView, reviewCount,
          reviewLayout, settings, userIcon, userName);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither inflate() nor bind() declares it; the name comes from getResourceName
    // in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds activity_friends to typed fields in two steps. inflate builds the view tree and hands its
 * root to bind, which looks up thirteen ids in name order. bind either returns a binding holding
 * every handle or throws at the first id that is absent. One id, includedSign, is an included
 * layout, so its root is wrapped in its own binding before it is stored. All handles are final and
 * set once in the private constructor, so a binding stays tied to the one tree it was built from;
 * inflating again yields a separate tree and separate handles.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Typed handles for activity_friends (FriendsActivity): search, the filter panel and its
 * choices, the user list with its skeleton and empty animation, and the included sign-in
 * prompt.
 */
public final class ActivityFriendsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(); its type is RelativeLayout because bind casts the
   * root it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardFilter;

  /**
   * A second filter card, held apart from cardFilter; both are required, so dropping either from
   * the layout makes bind throw.
   */
  @NonNull
  public final MaterialCardView cardFilterBy;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView followers;

  /**
   * A binding for an included layout, not a view; its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ItemIncludedLoginBinding includedSign;

  @NonNull
  public final LinearLayout lLLottie;

  /**
   * A separate RecyclerView from recyclerView; each needs its own layout manager and adapter
   * before it draws any items.
   */
  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView reviews;

  @NonNull
  public final EditText search;

  /**
   * Private, so bind is the only way to get an instance; the argument order must match the call at
   * the end of bind, which passes the included layout's binding rather than its view.
   */
  private ActivityFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardFilter,
      @NonNull MaterialCardView cardFilterBy, @NonNull MaterialCardView cardHome,
      @NonNull ImageView filterIcon, @NonNull TextView followers,
      @NonNull ItemIncludedLoginBinding includedSign, @NonNull LinearLayout lLLottie,
      @NonNull RecyclerView recyclerSkeleton, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relative, @NonNull TextView reviews, @NonNull EditText search) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFilter = cardFilter;
    this.cardFilterBy = cardFilterBy;
    this.cardHome = cardHome;
    this.filterIcon = filterIcon;
    this.followers = followers;
    this.includedSign = includedSign;
    this.lLLottie = lLLottie;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.reviews = reviews;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_friends, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry every listed id; ViewBindings.findChildViewById
   * searches only below rootView, child by child, and returns the first match, so rootView's own
   * id is never matched.
   */
  @NonNull
  public static ActivityFriendsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // A labelled block lets every failed lookup jump to the single throw below, while each found
    // view stays in its own local.
    missingId: {
      id = R.id.cardBack;
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardFilter;
      MaterialCardView cardFilter = ViewBindings.findChildViewById(rootView, id);
      if (cardFilter == null) {
        break missingId;
      }

      id = R.id.cardFilterBy;
      MaterialCardView cardFilterBy = ViewBindings.findChildViewById(rootView, id);
      if (cardFilterBy == null) {
        break missingId;
      }

      id = R.id.cardHome;
      MaterialCardView cardHome = ViewBindings.findChildViewById(rootView, id);
      if (cardHome == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      // Each typed local casts the found view, so a view with this id but another class throws
      // ClassCastException here instead of the NullPointerException below.
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.followers;
      TextView followers = ViewBindings.findChildViewById(rootView, id);
      if (followers == null) {
        break missingId;
      }

      // The include's id names the included layout's root, so this finds that root, not a view
      // inside it.
      id = R.id.includedSign;
      View includedSign = ViewBindings.findChildViewById(rootView, id);
      if (includedSign == null) {
        break missingId;
      }
      // The include's own children are checked by ItemIncludedLoginBinding.bind.
      ItemIncludedLoginBinding binding_includedSign = ItemIncludedLoginBinding.bind(includedSign);

      id = R.id.lLLottie;
      LinearLayout lLLottie = ViewBindings.findChildViewById(rootView, id);
      if (lLLottie == null) {
        break missingId;
      }

      id = R.id.recyclerSkeleton;
      RecyclerView recyclerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSkeleton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.reviews;
      TextView reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast runs only once every lookup has matched; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityFriendsBinding((RelativeLayout) rootView, cardBack, cardFilter,
          cardFilterBy, cardHome, filterIcon, followers, binding_includedSign, lLLottie,
          recyclerSkeleton, recyclerView, relative, reviews, search);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only search were absent, every earlier check passes, id ends as R.id.search,
    // and the message names it in the form package:id/search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

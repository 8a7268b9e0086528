/*
 * Wraps an inflated fragment_leader view tree in typed fields. bind() looks up ten required
 * children by id under the given root. If one is absent, it throws a NullPointerException naming
 * the first one; otherwise it passes them with the root to the private constructor. Both inflate()
 * overloads inflate the layout and hand its root to bind(), so every instance has passed those
 * checks. The fields are final and hold only references, so a binding stays tied to the one view
 * tree it was built from.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed handles for fragment_leader, rooted at a LinearLayout. Each of the three cards sits in
 * the TransformationLayout that its screen opens from. Only bind() constructs it.
 */
public final class FragmentLeaderBinding implements ViewBinding {
  /**
   * The same object that was passed to bind(), cast to LinearLayout; callers reach it only through
   * getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardGift;

  @NonNull
  public final MaterialCardView cardLeader;

  @NonNull
  public final MaterialCardView cardRatings;

  /**
   * gTransform, lTransform and rTransform share a type but have separate ids, so bind() checks
   * each one on its own and reports only the first absent one in lookup order.
   */
  @NonNull
  public final TransformationLayout gTransform;

  @NonNull
  public final TransformationLayout lTransform;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TransformationLayout rTransform;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rules;

  /**
   * Stores the references without checking them; bind() is the only caller and has already found
   * each argument, passing them in the same order it searched for them.
   */
  private FragmentLeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardGift,
      @NonNull MaterialCardView cardLeader, @NonNull MaterialCardView cardRatings,
      @NonNull TransformationLayout gTransform, @NonNull TransformationLayout lTransform,
      @NonNull LottieAnimationView lottie, @NonNull TransformationLayout rTransform,
      @NonNull RecyclerView recyclerSkeleton, @NonNull RecyclerView recyclerView,
      @NonNull TextView rules) {
    this.rootView = rootView;
    this.cardGift = cardGift;
    this.cardLeader = cardLeader;
    this.cardRatings = cardRatings;
    this.gTransform = gTransform;
    this.lTransform = lTransform;
    this.lottie = lottie;
    this.rTransform = rTransform;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
    this.rules = rules;
  }

  /**
   * Narrows the return type to LinearLayout, so callers can use the root as one without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes go unread.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root; the parent, if any, only
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_leader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: with cardGift and cardLeader found but cardRatings absent, id is R.id.cardRatings
    // at the break. The message then ends in :id/cardRatings, and the seven ids after it are never
    // searched.
    missingId: {
      id = R.id.cardGift;
      // findChildViewById searches the root's descendants but not the root itself. It returns null
      // when the root is not a ViewGroup, which reports cardGift as missing.
      MaterialCardView cardGift = ViewBindings.findChildViewById(rootView, id);
      if (cardGift == null) {
        break missingId;
      }

      id = R.id.cardLeader;
      MaterialCardView cardLeader = ViewBindings.findChildViewById(rootView, id);
      if (cardLeader == null) {
        break missingId;
      }

      id = R.id.cardRatings;
      MaterialCardView cardRatings = ViewBindings.findChildViewById(rootView, id);
      if (cardRatings == null) {
        break missingId;
      }

      id = R.id.gTransform;
      TransformationLayout gTransform = ViewBindings.findChildViewById(rootView, id);
      if (gTransform == null) {
        break missingId;
      }

      id = R.id.lTransform;
      TransformationLayout lTransform = ViewBindings.findChildViewById(rootView, id);
      if (lTransform == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.rTransform;
      TransformationLayout rTransform = ViewBindings.findChildViewById(rootView, id);
      if (rTransform == null) {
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

      id = R.id.rules;
      TextView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new FragmentLeaderBinding((LinearLayout) rootView, cardGift, cardLeader, cardRatings,
          gTransform, lTransform, lottie, rTransform, recyclerSkeleton, recyclerView, rules);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate() and bind() need not catch it;
    // getResourceName throws Resources.NotFoundException instead if id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

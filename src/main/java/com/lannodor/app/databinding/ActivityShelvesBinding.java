/*
 * Builds a typed holder for activity_shelves. inflate() creates the tree, and bind() finds each
 * required descendant by id and hands them to the private constructor, which stores them as public
 * final fields beside the private root. Two entries, included and includedEmpty, are not plain
 * views but nested bindings. Each is built by passing the found view to the matching binding
 * class's own bind(). Any missing descendant stops bind() with an exception, so a constructed
 * binding has every field set.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Holds the views of activity_shelves. included and includedEmpty are the bindings of the
 * create / edit dialog and of the empty state.
 */
public final class ActivityShelvesBinding implements ViewBinding {
  /**
   * Root typed as FrameLayout; bind() casts the view it receives to this type, so the layout's top
   * element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  /**
   * Holds a nested binding object rather than a View, built in bind() from the view found under
   * the included id.
   */
  @NonNull
  public final ItemIncludedShelveBinding included;

  @NonNull
  public final ItemIncludedEmptyBinding includedEmpty;

  @NonNull
  public final LinearLayout linearLayoutEmpty;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final MaterialCardView plusButton;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView tag;

  /**
   * Argument order mirrors the fields and the call at the end of bind(). Three parameters are
   * MaterialCardView and two are RecyclerView, so a swap compiles but wires the wrong view.
   */
  private ActivityShelvesBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton add,
      @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardHome,
      @NonNull ItemIncludedShelveBinding included, @NonNull ItemIncludedEmptyBinding includedEmpty,
      @NonNull LinearLayout linearLayoutEmpty, @NonNull LottieAnimationView lottie,
      @NonNull MaterialCardView plusButton, @NonNull RecyclerView recyclerSkeleton,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relative, @NonNull TextView tag) {
    this.rootView = rootView;
    this.add = add;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.included = included;
    this.includedEmpty = includedEmpty;
    this.linearLayoutEmpty = linearLayoutEmpty;
    this.lottie = lottie;
    this.plusButton = plusButton;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.tag = tag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShelvesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are generated for the root and nothing is attached; the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shelves, parent, false);
    if (attachToParent) {
      // Attachment happens before bind(), so if a lookup then fails the root stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShelvesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its
    // id set, and is reported by its resource name below.
    int id;
    // Checks follow ASCII order of the id names, so with both tag and add missing the error names
    // add.
    missingId: {
      id = R.id.add;
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.cardBack;
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardHome;
      MaterialCardView cardHome = ViewBindings.findChildViewById(rootView, id);
      if (cardHome == null) {
        break missingId;
      }

      id = R.id.included;
      // Found as a plain View and handed to the nested bind() call below. Anything that call
      // throws leaves this method directly instead of going through the missingId path.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included layout checks its own children.
      ItemIncludedShelveBinding binding_included = ItemIncludedShelveBinding.bind(included);

      // includedEmpty is checked only after the included binding was built, so a fault inside
      // included surfaces before any later id is looked up.
      id = R.id.includedEmpty;
      View includedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includedEmpty == null) {
        break missingId;
      }
      // The included layout checks its own children.
      ItemIncludedEmptyBinding binding_includedEmpty = ItemIncludedEmptyBinding.bind(includedEmpty);

      id = R.id.linearLayoutEmpty;
      LinearLayout linearLayoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmpty == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.plusButton;
      MaterialCardView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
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

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; the two nested bindings are passed in place of their
      // views.
      return new ActivityShelvesBinding((FrameLayout) rootView, add, cardBack, cardHome,
          binding_included, binding_includedEmpty, linearLayoutEmpty, lottie, plusButton,
          recyclerSkeleton, recyclerView, relative, tag);
    }
    // id still holds the first absent id, resolved to a package:type/entry name, for example one
    // ending in :id/lottie when lottie is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

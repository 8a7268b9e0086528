package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Typed handles for activity_review, shared by ReviewActivity and AnotherReviewActivity: the
 * heading, the list with its skeleton inside relative, and the included empty state.
 */
public final class ActivityReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  /**
   * A binding for an included layout, not a view; its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ItemIncludedEmptyBinding includedEmpty;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final TextView tag;

  private ActivityReviewBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardHome, @NonNull ItemIncludedEmptyBinding includedEmpty,
      @NonNull RecyclerView recyclerSkeleton, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relative, @NonNull TextView tag) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.includedEmpty = includedEmpty;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.tag = tag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_review, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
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

      id = R.id.includedEmpty;
      View includedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includedEmpty == null) {
        break missingId;
      }
      // The include's own children are checked by ItemIncludedEmptyBinding.bind.
      ItemIncludedEmptyBinding binding_includedEmpty = ItemIncludedEmptyBinding.bind(includedEmpty);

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

      return new ActivityReviewBinding((LinearLayout) rootView, cardBack, cardHome,
          binding_includedEmpty, recyclerSkeleton, recyclerView, relative, tag);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

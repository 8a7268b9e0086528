/*
 * Binds activity_promo_code's two cards, the list and its skeleton list to typed final fields
 * under a LinearLayout root. inflate always detaches, optionally adds the root to parent, then
 * calls bind. bind checks the four ids in order and calls the private constructor only after all
 * are found; otherwise it throws NullPointerException naming the first missing id.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Typed handles for activity_promo_code (PromoCodeActivity): the offers list and its
 * skeleton.
 */
public final class ActivityPromoCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind with all four children resolved.
   */
  private ActivityPromoCodeBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardHome,
      @NonNull RecyclerView recyclerSkeleton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach: no container applies the root's layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_promo_code, parent, false);
    // attachToParent true needs a non-null parent; the view is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
      // Lookup order decides the reported id: if cardBack and recyclerView are both missing, only
      // cardBack is named.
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

      // The cast requires the layout root to be a LinearLayout, matching getRoot's return type.
      return new ActivityPromoCodeBinding((LinearLayout) rootView, cardBack, cardHome,
          recyclerSkeleton, recyclerView);
    }
    // getResourceName yields the full name, for example com.lannodor.app:id/recyclerSkeleton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

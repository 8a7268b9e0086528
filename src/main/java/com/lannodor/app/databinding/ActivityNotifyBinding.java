/*
 * Binds activity_notify to typed final fields under a RelativeLayout root: six child views plus
 * the nested binding of the included delete prompt. inflate always detaches and then delegates to
 * bind, which resolves the children by id in a fixed order and builds the include's own binding on
 * the way. It calls the private constructor only when every lookup succeeded; a missing child
 * throws NullPointerException carrying its resource name.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Typed handles for activity_notify (NotifyActivity): the refreshable list with its skeleton,
 * the empty animation and the included delete prompt.
 */
public final class ActivityNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  /**
   * A binding for an included layout, not a view; its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ItemIncludedDeleteBinding includedDelete;

  @NonNull
  public final LinearLayout lottieLayout;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private and fed only by bind, so every handle is non-null once a binding exists;
   * includedDelete arrives already bound rather than as a raw view.
   */
  private ActivityNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardHome,
      @NonNull ItemIncludedDeleteBinding includedDelete, @NonNull LinearLayout lottieLayout,
      @NonNull RecyclerView recyclerSkeleton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.includedDelete = includedDelete;
    this.lottieLayout = lottieLayout;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated with its own layout params ignored, as
    // LayoutInflater does with a null root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_notify, parent, false);
    // Attaching comes before bind, so if a child is missing, the exception is thrown after the
    // root is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
      // Checks run top to bottom, so with cardHome and swipeRefresh both missing, only cardHome is
      // reported.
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

      id = R.id.includedDelete;
      View includedDelete = ViewBindings.findChildViewById(rootView, id);
      if (includedDelete == null) {
        break missingId;
      }
      // The include's own children are checked by ItemIncludedDeleteBinding.bind.
      ItemIncludedDeleteBinding binding_includedDelete = ItemIncludedDeleteBinding.bind(includedDelete);

      id = R.id.lottieLayout;
      LinearLayout lottieLayout = ViewBindings.findChildViewById(rootView, id);
      if (lottieLayout == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all six lookups and the nested bind succeeded; the cast requires the
      // root of activity_notify to be a RelativeLayout.
      return new ActivityNotifyBinding((RelativeLayout) rootView, cardBack, cardHome,
          binding_includedDelete, lottieLayout, recyclerSkeleton, recyclerView, swipeRefresh);
    }
    // For example, a missing swipeRefresh gives com.lannodor.app:id/swipeRefresh in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

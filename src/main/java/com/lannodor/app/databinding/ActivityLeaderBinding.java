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
 * Holds the views of activity_leader. include1, include2 and include3 are the bindings of
 * the three podium places (second, first, third).
 */
public final class ActivityLeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final ItemLeaderPodiumBinding include1;

  @NonNull
  public final ItemLeaderPodiumBinding include2;

  @NonNull
  public final ItemLeaderPodiumBinding include3;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardHome, @NonNull ItemLeaderPodiumBinding include1,
      @NonNull ItemLeaderPodiumBinding include2, @NonNull ItemLeaderPodiumBinding include3,
      @NonNull RecyclerView recyclerSkeleton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.include1 = include1;
    this.include2 = include2;
    this.include3 = include3;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_leader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its
    // id set, and is reported by its resource name below.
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

      id = R.id.include1;
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      // The included layout checks its own children.
      ItemLeaderPodiumBinding binding_include1 = ItemLeaderPodiumBinding.bind(include1);

      id = R.id.include2;
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // The included layout checks its own children.
      ItemLeaderPodiumBinding binding_include2 = ItemLeaderPodiumBinding.bind(include2);

      id = R.id.include3;
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      // The included layout checks its own children.
      ItemLeaderPodiumBinding binding_include3 = ItemLeaderPodiumBinding.bind(include3);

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

      return new ActivityLeaderBinding((LinearLayout) rootView, cardBack, cardHome,
          binding_include1, binding_include2, binding_include3, recyclerSkeleton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

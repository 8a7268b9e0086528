/*
 * Gives typed access to the nine child views of activity_category_types under its LinearLayout
 * root: four cards, the filter icon, the latest, oldest and popularity TextViews, and one
 * RecyclerView. inflate builds the tree and passes its root to bind. bind constructs the binding
 * only after all nine ids resolve, so each public field of a built instance is non-null. A missing
 * view ends in an exception rather than a partial binding.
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

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Holds the views of activity_category_types, the category grid with its sort panel.
 */
public final class ActivityCategoryTypesBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardFilter;

  @NonNull
  public final MaterialCardView cardFilterBy;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView latest;

  @NonNull
  public final TextView oldest;

  @NonNull
  public final TextView popularity;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, and reached only from bind once every lookup has passed.
   */
  private ActivityCategoryTypesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardFilter,
      @NonNull MaterialCardView cardFilterBy, @NonNull MaterialCardView cardHome,
      @NonNull ImageView filterIcon, @NonNull TextView latest, @NonNull TextView oldest,
      @NonNull TextView popularity, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFilter = cardFilter;
    this.cardFilterBy = cardFilterBy;
    this.cardHome = cardHome;
    this.filterIcon = filterIcon;
    this.latest = latest;
    this.oldest = oldest;
    this.popularity = popularity;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_category_types, parent, false);
    if (attachToParent) {
      // This runs before bind, so a bind failure leaves root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryTypesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its
    // id set, and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.cardBack;
      // findChildViewById returns null when no child carries this id, which the break below tests.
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
      // The assignment casts to ImageView, so a view of another class under this id throws
      // ClassCastException here instead of the missing-view message.
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.latest;
      // Lookups follow field order, so if latest and recyclerView are both absent, only latest is
      // named.
      TextView latest = ViewBindings.findChildViewById(rootView, id);
      if (latest == null) {
        break missingId;
      }

      id = R.id.oldest;
      TextView oldest = ViewBindings.findChildViewById(rootView, id);
      if (oldest == null) {
        break missingId;
      }

      id = R.id.popularity;
      TextView popularity = ViewBindings.findChildViewById(rootView, id);
      if (popularity == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast runs after all children are found, so a missing child is reported before a
      // wrong root class could fail here.
      return new ActivityCategoryTypesBinding((LinearLayout) rootView, cardBack, cardFilter,
          cardFilterBy, cardHome, filterIcon, latest, oldest, popularity, recyclerView);
    }
    // For a missing recyclerView the message ends in :id/recyclerView, the entry part of the
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

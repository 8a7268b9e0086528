/*
 * Wraps an inflated fragment_search view tree in typed fields for its search box, filter cards,
 * five TextView options and two lists. bind() searches for twelve required children by id in a
 * fixed order and throws a NullPointerException naming the first one absent; otherwise it builds
 * the binding. Both inflate() overloads inflate the layout and pass its root to bind(). There is
 * no include, so every field is a plain view taken straight from the tree.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Typed handles for fragment_search, rooted at a LinearLayout. The five sort options are
 * TextViews inside cardFilter, the card that collapses to no height. Only bind() constructs it.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The view given to bind(), cast to LinearLayout; it is private and returned only by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardFilter and cardFilterBy are distinct cards with their own ids and both are required, so a
   * layout that keeps only one of them fails to bind.
   */
  @NonNull
  public final MaterialCardView cardFilter;

  @NonNull
  public final MaterialCardView cardFilterBy;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView free;

  /**
   * Held as a LinearLayout, the type bind() looks it up as. Its id sorts between free and latest,
   * so it sits between those TextViews in the constructor's parameter list.
   */
  @NonNull
  public final LinearLayout lLLottie;

  @NonNull
  public final TextView latest;

  @NonNull
  public final TextView oldest;

  @NonNull
  public final TextView paid;

  @NonNull
  public final TextView popularity;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An EditText, so text and listeners are set on it directly; it is the last id that bind()
   * checks.
   */
  @NonNull
  public final EditText search;

  /**
   * Arguments come in bind()'s lookup order, and many share the TextView or RecyclerView type, so
   * a swapped pair would compile and point fields at the wrong views.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardFilter, @NonNull MaterialCardView cardFilterBy,
      @NonNull ImageView filterIcon, @NonNull TextView free, @NonNull LinearLayout lLLottie,
      @NonNull TextView latest, @NonNull TextView oldest, @NonNull TextView paid,
      @NonNull TextView popularity, @NonNull RecyclerView recyclerSkeleton,
      @NonNull RecyclerView recyclerView, @NonNull EditText search) {
    this.rootView = rootView;
    this.cardFilter = cardFilter;
    this.cardFilterBy = cardFilterBy;
    this.filterIcon = filterIcon;
    this.free = free;
    this.lLLottie = lLLottie;
    this.latest = latest;
    this.oldest = oldest;
    this.paid = paid;
    this.popularity = popularity;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
    this.search = search;
  }

  /**
   * Narrowed to LinearLayout so callers can skip a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes go unread until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root; the parent, if any, only
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: if popularity is absent, the eight lookups before it succeed and id is
    // R.id.popularity at the break. recyclerSkeleton, recyclerView and search are then never
    // searched.
    missingId: {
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

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      id = R.id.lLLottie;
      LinearLayout lLLottie = ViewBindings.findChildViewById(rootView, id);
      if (lLLottie == null) {
        break missingId;
      }

      id = R.id.latest;
      TextView latest = ViewBindings.findChildViewById(rootView, id);
      if (latest == null) {
        break missingId;
      }

      id = R.id.oldest;
      TextView oldest = ViewBindings.findChildViewById(rootView, id);
      if (oldest == null) {
        break missingId;
      }

      id = R.id.paid;
      TextView paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.popularity;
      TextView popularity = ViewBindings.findChildViewById(rootView, id);
      if (popularity == null) {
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

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups succeed, so a root of another type then fails with
      // ClassCastException, not the missing-view message.
      return new FragmentSearchBinding((LinearLayout) rootView, cardFilter, cardFilterBy,
          filterIcon, free, lLLottie, latest, oldest, paid, popularity, recyclerSkeleton,
          recyclerView, search);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in :id/ plus the entry name, for example :id/search; getResourceName throws
    // Resources.NotFoundException if id has no name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

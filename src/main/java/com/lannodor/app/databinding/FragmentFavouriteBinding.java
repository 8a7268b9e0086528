package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;

/**
 * Typed handles for fragment_favourite, rooted at a FrameLayout. relative holds the list and its
 * skeleton; the empty state and the sign-in prompt are includes over it. Only bind() constructs
 * it.
 */
public final class FragmentFavouriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The binding of the included item_included_empty, not a view. Its own fields reach the views
   * inside the include, and its getRoot() is the include itself.
   */
  @NonNull
  public final ItemIncludedEmptyBinding includedEmpty;

  /**
   * The binding of the included item_included_login, not a view. Its own fields reach the views
   * inside the include, and its getRoot() is the include itself.
   */
  @NonNull
  public final ItemIncludedLoginBinding includedSign;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final MaterialButton shelve;

  @NonNull
  public final TransformationLayout transformFav;

  private FragmentFavouriteBinding(@NonNull FrameLayout rootView,
      @NonNull ItemIncludedEmptyBinding includedEmpty,
      @NonNull ItemIncludedLoginBinding includedSign, @NonNull RecyclerView recyclerSkeleton,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout relative,
      @NonNull MaterialButton shelve, @NonNull TransformationLayout transformFav) {
    this.rootView = rootView;
    this.includedEmpty = includedEmpty;
    this.includedSign = includedSign;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
    this.relative = relative;
    this.shelve = shelve;
    this.transformFav = transformFav;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root; the parent, if any, only
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouriteBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.includedEmpty;
      // Fetched as a plain View: only the included layout's own bind() needs it, and the field
      // holds that binding rather than the view.
      View includedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includedEmpty == null) {
        break missingId;
      }
      // The include's children are checked by its own bind(), whose failure propagates
      // unchanged.
      ItemIncludedEmptyBinding binding_includedEmpty = ItemIncludedEmptyBinding.bind(includedEmpty);

      id = R.id.includedSign;
      View includedSign = ViewBindings.findChildViewById(rootView, id);
      if (includedSign == null) {
        break missingId;
      }
      // As with includedEmpty, the include is wrapped in its own binding.
      ItemIncludedLoginBinding binding_includedSign = ItemIncludedLoginBinding.bind(includedSign);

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
      LinearLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.shelve;
      MaterialButton shelve = ViewBindings.findChildViewById(rootView, id);
      if (shelve == null) {
        break missingId;
      }

      id = R.id.transformFav;
      TransformationLayout transformFav = ViewBindings.findChildViewById(rootView, id);
      if (transformFav == null) {
        break missingId;
      }

      return new FragmentFavouriteBinding((FrameLayout) rootView, binding_includedEmpty,
          binding_includedSign, recyclerSkeleton, recyclerView, relative, shelve, transformFav);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

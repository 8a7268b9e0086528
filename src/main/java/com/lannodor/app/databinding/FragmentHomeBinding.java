package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;

/**
 * Typed handles for fragment_home, rooted at a LinearLayout: the header buttons, the category
 * chips included from item_category_scroller, and the feed with its skeleton. Only bind()
 * constructs it, so no field is null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding of the included item_category_scroller, not a view. Its own fields reach the views
   * inside the include, and its getRoot() is the include itself.
   */
  @NonNull
  public final ItemCategoryScrollerBinding categoryLayout;

  @NonNull
  public final ImageView featuredVideos;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView notify;

  @NonNull
  public final RecyclerView recyclerSkeleton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seeAllCategory;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TransformationLayout transformationLayoutSecret;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCategoryScrollerBinding categoryLayout, @NonNull ImageView featuredVideos,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView notify,
      @NonNull RecyclerView recyclerSkeleton, @NonNull RecyclerView recyclerView,
      @NonNull TextView seeAllCategory, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TransformationLayout transformationLayoutSecret) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.featuredVideos = featuredVideos;
    this.horizontalScrollView = horizontalScrollView;
    this.notify = notify;
    this.recyclerSkeleton = recyclerSkeleton;
    this.recyclerView = recyclerView;
    this.seeAllCategory = seeAllCategory;
    this.swipeRefresh = swipeRefresh;
    this.transformationLayoutSecret = transformationLayoutSecret;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root; the parent, if any, only
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.categoryLayout;
      // Fetched as a plain View: only the included layout's own bind() needs it, and the field
      // holds that binding rather than the view.
      View categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }
      // The include's children are checked by its own bind(), whose failure propagates
      // unchanged.
      ItemCategoryScrollerBinding binding_categoryLayout = ItemCategoryScrollerBinding.bind(categoryLayout);

      id = R.id.featuredVideos;
      ImageView featuredVideos = ViewBindings.findChildViewById(rootView, id);
      if (featuredVideos == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.notify;
      ImageView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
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

      id = R.id.seeAllCategory;
      TextView seeAllCategory = ViewBindings.findChildViewById(rootView, id);
      if (seeAllCategory == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.transformationLayoutSecret;
      TransformationLayout transformationLayoutSecret = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayoutSecret == null) {
        break missingId;
      }

      return new FragmentHomeBinding((LinearLayout) rootView, binding_categoryLayout,
          featuredVideos, horizontalScrollView, notify, recyclerSkeleton, recyclerView,
          seeAllCategory, swipeRefresh, transformationLayoutSecret);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

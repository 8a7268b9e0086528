/*
 * Binds one inflated item_bottom_user layout, a RelativeLayout holding a search card, a bar view,
 * a RecyclerView, a search field with its icon and a text label. Each child is exposed as a final
 * field. Both inflate overloads end in bind, which resolves every child by id and then either
 * builds the binding or throws an exception naming the first id it could not find.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

public final class ItemBottomUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardSearch;

  @NonNull
  public final View dimBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tag;

  /**
   * Private, so every instance comes from bind, which has already checked that each view is
   * non-null.
   */
  private ItemBottomUserBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardSearch, @NonNull View dimBar,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout root, @NonNull EditText search,
      @NonNull ImageView searchIcon, @NonNull TextView tag) {
    this.rootView = rootView;
    this.cardSearch = cardSearch;
    this.dimBar = dimBar;
    this.recyclerView = recyclerView;
    this.root = root;
    this.search = search;
    this.searchIcon = searchIcon;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // view is attached only by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bottom_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and falls through to the throw. The block
    // ends normally only when every lookup succeeds.
    missingId: {
      id = R.id.cardSearch;
      MaterialCardView cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.dimBar;
      View dimBar = ViewBindings.findChildViewById(rootView, id);
      if (dimBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This step does no lookup. rootView must itself be a RelativeLayout or this cast throws
      // ClassCastException, and root becomes the same object getRoot returns.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      return new ItemBottomUserBinding((RelativeLayout) rootView, cardSearch, dimBar, recyclerView,
          root, search, searchIcon, tag);
    }
    // For example, if cardSearch is found but dimBar is absent, id still holds R.id.dimBar and the
    // message ends with its package:id/dimBar resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

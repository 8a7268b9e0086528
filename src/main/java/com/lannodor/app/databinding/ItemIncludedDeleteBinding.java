/*
 * Binds the delete and kidding buttons and the ratingText label of item_included_delete. inflate
 * creates the view from that layout and passes it to bind, which also accepts a view inflated
 * elsewhere. bind looks up the three ids in order and throws, naming the first one missing.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lannodor.app.R;

/**
 * Typed handles for item_included_delete with a RelativeLayout root. Only bind() builds it, so all
 * three fields are non-null.
 */
public final class ItemIncludedDeleteBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialButton kidding;

  @NonNull
  public final TextView ratingText;

  private ItemIncludedDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton delete, @NonNull MaterialButton kidding,
      @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.delete = delete;
    this.kidding = kidding;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not resolved against any container, and the
   * view stays detached until the caller adds it.
   */
  @NonNull
  public static ItemIncludedDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false, so the inflater returns this layout's view. addView attaches it
   * afterwards and requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemIncludedDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_included_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncludedDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: if delete is found but kidding is not, the block exits with id equal to
    // R.id.kidding, and ratingText is never searched.
    missingId: {
      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.kidding;
      MaterialButton kidding = ViewBindings.findChildViewById(rootView, id);
      if (kidding == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though all
      // three lookups succeeded.
      return new ItemIncludedDeleteBinding((RelativeLayout) rootView, delete, kidding, ratingText);
    }
    // getResourceName can itself throw Resources.NotFoundException if id does not belong to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

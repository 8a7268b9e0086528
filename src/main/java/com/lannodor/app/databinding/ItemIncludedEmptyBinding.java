package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lannodor.app.R;

/**
 * Binding for item_included_empty, the empty state of a list. Its children have no ids, so
 * the root is all it holds.
 */
public final class ItemIncludedEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemIncludedEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncludedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncludedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_included_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncludedEmptyBinding bind(@NonNull View rootView) {
    // The layout has no child with an id, so only the root is checked and cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemIncludedEmptyBinding((LinearLayout) rootView);
  }
}

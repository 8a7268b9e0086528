package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lannodor.app.R;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Holds the views of item_include_feature, the panel of a video's featured apps. The card
 * stack's id is card_stack_view, so its field is cardStackView.
 */
public final class ItemIncludeFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final MaterialButton click;

  private ItemIncludeFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull CardStackView cardStackView, @NonNull MaterialButton click) {
    this.rootView = rootView;
    this.cardStackView = cardStackView;
    this.click = click;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncludeFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncludeFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_include_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncludeFeatureBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its
    // id set, and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.card_stack_view;
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.click;
      MaterialButton click = ViewBindings.findChildViewById(rootView, id);
      if (click == null) {
        break missingId;
      }

      return new ItemIncludeFeatureBinding((RelativeLayout) rootView, cardStackView, click);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

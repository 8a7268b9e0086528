/*
 * Holds typed references to the item_dialog_new_feature layout: a RelativeLayout root containing a
 * card, a close button, a ViewPager2, a WormDotsIndicator and an ElasticImageView named next.
 * inflate builds the view and delegates to bind, which finds these five children in order and
 * throws naming the first absent one. A returned binding therefore has all five. Nothing here
 * links the pager to the indicator or sets listeners; the binding only exposes the views.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;
import com.skydoves.elasticviews.ElasticImageView;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Fields are final and assigned once, from the views bind resolved.
 */
public final class ItemDialogNewFeatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @NonNull
  public final ElasticImageView next;

  @NonNull
  public final ViewPager2 viewPager;

  private ItemDialogNewFeatureBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView card, @NonNull MaterialButton close,
      @NonNull WormDotsIndicator dotsIndicator, @NonNull ElasticImageView next,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.card = card;
    this.close = close;
    this.dotsIndicator = dotsIndicator;
    this.next = next;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogNewFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only for layout params. Attachment happens through addView when
   * requested, which needs a non-null parent.
   */
  @NonNull
  public static ItemDialogNewFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_new_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogNewFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: if card, close and dotsIndicator are found but next is missing, id is R.id.next
    // when control breaks out, and viewPager is never looked up.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      WormDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.next;
      ElasticImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findChildViewById infers ViewPager2 from this declaration. A view with this id of another
      // class would throw ClassCastException at this assignment instead of being reported as
      // missing.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root cast fails with ClassCastException
      // for a root that is not a RelativeLayout.
      return new ItemDialogNewFeatureBinding((RelativeLayout) rootView, card, close, dotsIndicator,
          next, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

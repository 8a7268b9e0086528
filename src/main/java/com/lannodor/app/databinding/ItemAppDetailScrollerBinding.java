/*
 * Holds the views of an inflated item_app_detail_scroller tree: a button, two LinearLayout and
 * MaterialCardView pairs, two text views, and the root ConstraintLayout twice. Either inflate
 * overload creates the tree and passes its root to bind, which finds each child by id in a fixed
 * order and builds the holder only after all seven lookups succeed. The first missing id stops
 * bind with a NullPointerException naming that id, so no holder is created with an absent view.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

public final class ItemAppDetailScrollerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final LinearLayout cardDetail;

  @NonNull
  public final MaterialCardView cardDetailView;

  @NonNull
  public final LinearLayout cardReview;

  @NonNull
  public final MaterialCardView cardReviewView;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView reviewText;

  private ItemAppDetailScrollerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull LinearLayout cardDetail,
      @NonNull MaterialCardView cardDetailView, @NonNull LinearLayout cardReview,
      @NonNull MaterialCardView cardReviewView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView detailText, @NonNull TextView reviewText) {
    this.rootView = rootView;
    this.button = button;
    this.cardDetail = cardDetail;
    this.cardDetailView = cardDetailView;
    this.cardReview = cardReview;
    this.cardReviewView = cardReviewView;
    this.constraintLayout = constraintLayout;
    this.detailText = detailText;
    this.reviewText = reviewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppDetailScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout params
    // are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppDetailScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return the parent instead of the
    // layout root; when attachToParent is true the root is added manually, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.item_app_detail_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppDetailScrollerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardDetail;
      LinearLayout cardDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDetail == null) {
        break missingId;
      }

      id = R.id.cardDetailView;
      MaterialCardView cardDetailView = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailView == null) {
        break missingId;
      }

      id = R.id.cardReview;
      LinearLayout cardReview = ViewBindings.findChildViewById(rootView, id);
      if (cardReview == null) {
        break missingId;
      }

      id = R.id.cardReviewView;
      MaterialCardView cardReviewView = ViewBindings.findChildViewById(rootView, id);
      if (cardReviewView == null) {
        break missingId;
      }

      // Takes no lookup and cannot fail apart from the cast, which throws ClassCastException if
      // bind is given a root that is not a ConstraintLayout.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.reviewText;
      TextView reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      return new ItemAppDetailScrollerBinding((ConstraintLayout) rootView, button, cardDetail,
          cardDetailView, cardReview, cardReviewView, constraintLayout, detailText, reviewText);
    }
    // id still holds the lookup that came back null; for example, if button through cardReviewView
    // are found but detailText is not, the message names R.id.detailText and reviewText is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

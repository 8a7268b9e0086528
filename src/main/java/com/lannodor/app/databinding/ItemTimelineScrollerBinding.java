/*
 * Binds the item_timeline_scroller layout. Its ConstraintLayout root holds a button, an allText
 * label, eight further labels, and nine pairs of a LinearLayout and a MaterialCardView named cardX
 * and cardXView. inflate builds the tree and delegates to bind, which resolves 28 children in
 * declaration order and casts the root once for constraintLayout. It then passes all 30 values by
 * position to the private constructor. Any child that cannot be found aborts binding with a
 * NullPointerException naming that child's resource, so a caller gets either a fully filled holder
 * or none.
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

public final class ItemTimelineScrollerBinding implements ViewBinding {
  /**
   * rootView and constraintLayout refer to the same object. getRoot returns this one, and code
   * that changes constraintLayout is changing the root as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final MaterialButton button;

  /**
   * Each cardX LinearLayout has a matching cardXView MaterialCardView field. The pairing exists
   * only in the names: bind looks each id up on its own and never checks that one view sits inside
   * the other.
   */
  @NonNull
  public final LinearLayout cardAll;

  @NonNull
  public final MaterialCardView cardAllView;

  @NonNull
  public final LinearLayout cardEighteen;

  @NonNull
  public final MaterialCardView cardEighteenView;

  @NonNull
  public final LinearLayout cardNineteen;

  @NonNull
  public final MaterialCardView cardNineteenView;

  @NonNull
  public final LinearLayout cardSeventeen;

  @NonNull
  public final MaterialCardView cardSeventeenView;

  @NonNull
  public final LinearLayout cardSixteen;

  @NonNull
  public final MaterialCardView cardSixteenView;

  @NonNull
  public final LinearLayout cardTOne;

  @NonNull
  public final MaterialCardView cardTOneView;

  @NonNull
  public final LinearLayout cardTThree;

  @NonNull
  public final MaterialCardView cardTThreeView;

  @NonNull
  public final LinearLayout cardTTwo;

  @NonNull
  public final MaterialCardView cardTTwoView;

  @NonNull
  public final LinearLayout cardTwenty;

  @NonNull
  public final MaterialCardView cardTwentyView;

  /**
   * Not a child lookup: bind fills it by casting the root, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView eighteenText;

  @NonNull
  public final TextView nineteenText;

  @NonNull
  public final TextView seventeenText;

  @NonNull
  public final TextView sixteenText;

  @NonNull
  public final TextView tOneText;

  @NonNull
  public final TextView tThreeText;

  @NonNull
  public final TextView tTwoText;

  @NonNull
  public final TextView twentyText;

  /**
   * All arguments are matched by position, and many share a type. Swapping two LinearLayout or
   * TextView arguments, here or in the call in bind, still compiles but binds fields to the wrong
   * views. Keep the parameter order and that call in step.
   */
  private ItemTimelineScrollerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allText,
      @NonNull MaterialButton button, @NonNull LinearLayout cardAll,
      @NonNull MaterialCardView cardAllView, @NonNull LinearLayout cardEighteen,
      @NonNull MaterialCardView cardEighteenView, @NonNull LinearLayout cardNineteen,
      @NonNull MaterialCardView cardNineteenView, @NonNull LinearLayout cardSeventeen,
      @NonNull MaterialCardView cardSeventeenView, @NonNull LinearLayout cardSixteen,
      @NonNull MaterialCardView cardSixteenView, @NonNull LinearLayout cardTOne,
      @NonNull MaterialCardView cardTOneView, @NonNull LinearLayout cardTThree,
      @NonNull MaterialCardView cardTThreeView, @NonNull LinearLayout cardTTwo,
      @NonNull MaterialCardView cardTTwoView, @NonNull LinearLayout cardTwenty,
      @NonNull MaterialCardView cardTwentyView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView eighteenText, @NonNull TextView nineteenText,
      @NonNull TextView seventeenText, @NonNull TextView sixteenText, @NonNull TextView tOneText,
      @NonNull TextView tThreeText, @NonNull TextView tTwoText, @NonNull TextView twentyText) {
    this.rootView = rootView;
    this.allText = allText;
    this.button = button;
    this.cardAll = cardAll;
    this.cardAllView = cardAllView;
    this.cardEighteen = cardEighteen;
    this.cardEighteenView = cardEighteenView;
    this.cardNineteen = cardNineteen;
    this.cardNineteenView = cardNineteenView;
    this.cardSeventeen = cardSeventeen;
    this.cardSeventeenView = cardSeventeenView;
    this.cardSixteen = cardSixteen;
    this.cardSixteenView = cardSixteenView;
    this.cardTOne = cardTOne;
    this.cardTOneView = cardTOneView;
    this.cardTThree = cardTThree;
    this.cardTThreeView = cardTThreeView;
    this.cardTTwo = cardTTwo;
    this.cardTTwoView = cardTTwoView;
    this.cardTwenty = cardTwenty;
    this.cardTwentyView = cardTwentyView;
    this.constraintLayout = constraintLayout;
    this.eighteenText = eighteenText;
    this.nineteenText = nineteenText;
    this.seventeenText = seventeenText;
    this.sixteenText = sixteenText;
    this.tOneText = tOneText;
    this.tThreeText = tThreeText;
    this.tTwoText = tTwoText;
    this.twentyText = twentyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent. A caller that later adds it to a container must supply
    // layout params or accept the defaults that addView generates.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's LayoutParams type apply to the
    // root's layout attributes. The optional addView below then attaches it, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_timeline_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineScrollerBinding bind(@NonNull View rootView) {
    // id is the only state that leaves the labelled block. It is reassigned before every lookup,
    // so the code after the block knows which lookup failed.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, which decides which id is reported when
      // several are absent. If both button and cardTwenty are missing, only button is named.
      id = R.id.allText;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.button;
      // findChildViewById is generic, so the MaterialButton type comes from the assignment target.
      // A view with this id but another class surfaces as a ClassCastException here, not as the
      // missing-id message.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cardAll;
      LinearLayout cardAll = ViewBindings.findChildViewById(rootView, id);
      if (cardAll == null) {
        break missingId;
      }

      id = R.id.cardAllView;
      MaterialCardView cardAllView = ViewBindings.findChildViewById(rootView, id);
      if (cardAllView == null) {
        break missingId;
      }

      id = R.id.cardEighteen;
      LinearLayout cardEighteen = ViewBindings.findChildViewById(rootView, id);
      if (cardEighteen == null) {
        break missingId;
      }

      id = R.id.cardEighteenView;
      MaterialCardView cardEighteenView = ViewBindings.findChildViewById(rootView, id);
      if (cardEighteenView == null) {
        break missingId;
      }

      id = R.id.cardNineteen;
      LinearLayout cardNineteen = ViewBindings.findChildViewById(rootView, id);
      if (cardNineteen == null) {
        break missingId;
      }

      id = R.id.cardNineteenView;
      MaterialCardView cardNineteenView = ViewBindings.findChildViewById(rootView, id);
      if (cardNineteenView == null) {
        break missingId;
      }

      id = R.id.cardSeventeen;
      LinearLayout cardSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (cardSeventeen == null) {
        break missingId;
      }

      id = R.id.cardSeventeenView;
      MaterialCardView cardSeventeenView = ViewBindings.findChildViewById(rootView, id);
      if (cardSeventeenView == null) {
        break missingId;
      }

      id = R.id.cardSixteen;
      LinearLayout cardSixteen = ViewBindings.findChildViewById(rootView, id);
      if (cardSixteen == null) {
        break missingId;
      }

      id = R.id.cardSixteenView;
      MaterialCardView cardSixteenView = ViewBindings.findChildViewById(rootView, id);
      if (cardSixteenView == null) {
        break missingId;
      }

      id = R.id.cardTOne;
      LinearLayout cardTOne = ViewBindings.findChildViewById(rootView, id);
      if (cardTOne == null) {
        break missingId;
      }

      id = R.id.cardTOneView;
      MaterialCardView cardTOneView = ViewBindings.findChildViewById(rootView, id);
      if (cardTOneView == null) {
        break missingId;
      }

      id = R.id.cardTThree;
      LinearLayout cardTThree = ViewBindings.findChildViewById(rootView, id);
      if (cardTThree == null) {
        break missingId;
      }

      id = R.id.cardTThreeView;
      MaterialCardView cardTThreeView = ViewBindings.findChildViewById(rootView, id);
      if (cardTThreeView == null) {
        break missingId;
      }

      id = R.id.cardTTwo;
      LinearLayout cardTTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTTwo == null) {
        break missingId;
      }

      id = R.id.cardTTwoView;
      MaterialCardView cardTTwoView = ViewBindings.findChildViewById(rootView, id);
      if (cardTTwoView == null) {
        break missingId;
      }

      id = R.id.cardTwenty;
      LinearLayout cardTwenty = ViewBindings.findChildViewById(rootView, id);
      if (cardTwenty == null) {
        break missingId;
      }

      id = R.id.cardTwentyView;
      MaterialCardView cardTwentyView = ViewBindings.findChildViewById(rootView, id);
      if (cardTwentyView == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a ConstraintLayout fails
      // with ClassCastException before the eight text lookups below run, while missing views
      // earlier in the list are still reported by id.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.eighteenText;
      TextView eighteenText = ViewBindings.findChildViewById(rootView, id);
      if (eighteenText == null) {
        break missingId;
      }

      id = R.id.nineteenText;
      TextView nineteenText = ViewBindings.findChildViewById(rootView, id);
      if (nineteenText == null) {
        break missingId;
      }

      id = R.id.seventeenText;
      TextView seventeenText = ViewBindings.findChildViewById(rootView, id);
      if (seventeenText == null) {
        break missingId;
      }

      id = R.id.sixteenText;
      TextView sixteenText = ViewBindings.findChildViewById(rootView, id);
      if (sixteenText == null) {
        break missingId;
      }

      id = R.id.tOneText;
      TextView tOneText = ViewBindings.findChildViewById(rootView, id);
      if (tOneText == null) {
        break missingId;
      }

      id = R.id.tThreeText;
      TextView tThreeText = ViewBindings.findChildViewById(rootView, id);
      if (tThreeText == null) {
        break missingId;
      }

      id = R.id.tTwoText;
      TextView tTwoText = ViewBindings.findChildViewById(rootView, id);
      if (tTwoText == null) {
        break missingId;
      }

      id = R.id.twentyText;
      TextView twentyText = ViewBindings.findChildViewById(rootView, id);
      if (twentyText == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object as constraintLayout, so both
      // constructor slots receive the root.
      return new ItemTimelineScrollerBinding((ConstraintLayout) rootView, allText, button, cardAll,
          cardAllView, cardEighteen, cardEighteenView, cardNineteen, cardNineteenView,
          cardSeventeen, cardSeventeenView, cardSixteen, cardSixteenView, cardTOne, cardTOneView,
          cardTThree, cardTThreeView, cardTTwo, cardTTwoView, cardTwenty, cardTwentyView,
          constraintLayout, eighteenText, nineteenText, seventeenText, sixteenText, tOneText,
          tThreeText, tTwoText, twentyText);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. If
    // the id is not in the loaded resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_lottie layout. The inflate overloads build the view tree and hand
 * it to bind, which finds the likeTwo animation view under the root and casts the root to
 * LinearLayout. If likeTwo cannot be found, bind throws an exception that names its resource.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lannodor.app.R;

public final class ItemLottieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView likeTwo;

  @NonNull
  public final LinearLayout ll;

  private ItemLottieBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView likeTwo,
      @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.likeTwo = likeTwo;
    this.ll = ll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false leaves attaching to
    // the branch below. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.likeTwo;
      LottieAnimationView likeTwo = ViewBindings.findChildViewById(rootView, id);
      if (likeTwo == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout, even though likeTwo
      // was found.
      LinearLayout ll = (LinearLayout) rootView;

      return new ItemLottieBinding((LinearLayout) rootView, likeTwo, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

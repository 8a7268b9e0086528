/*
 * Binds the item_upgrade layout: a LinearLayout root containing a Lottie animation view, a
 * ProgressBar, and two MaterialButtons named reward and upgrade. bind finds the first three
 * children, casts the root for the public rootView field, and then finds upgrade. It throws with
 * the resource name of the first child it cannot find.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.lannodor.app.R;

public final class ItemUpgradeBinding implements ViewBinding {
  /**
   * The root is held twice. This private field backs getRoot, and the public rootView field below
   * holds the same object, so the trailing underscore keeps the two names apart.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton reward;

  /**
   * Filled from the root cast in bind rather than from a child lookup, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton upgrade;

  private ItemUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottie, @NonNull ProgressBar progress,
      @NonNull MaterialButton reward, @NonNull LinearLayout rootView2,
      @NonNull MaterialButton upgrade) {
    // The constructor parameter rootView goes to rootView_, and rootView2 goes to the public
    // rootView. bind passes the root for both.
    this.rootView_ = rootView;
    this.lottie = lottie;
    this.progress = progress;
    this.reward = reward;
    this.rootView = rootView2;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.reward;
      MaterialButton reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      // Cast before the upgrade lookup, so a root of another type throws ClassCastException even
      // when upgrade is also missing.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.upgrade;
      MaterialButton upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      return new ItemUpgradeBinding((LinearLayout) rootView, lottie, progress, reward, rootView2,
          upgrade);
    }
    // id still holds whichever of lottie, progress, reward or upgrade failed last, so the message
    // names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

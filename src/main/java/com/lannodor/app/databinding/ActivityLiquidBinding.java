package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.lannodor.app.R;

/**
 * Typed handles for activity_liquid (LiquidActivity): the onboarding pager and next.
 */
public final class ActivityLiquidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager liquidPager;

  @NonNull
  public final MaterialButton next;

  private ActivityLiquidBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager liquidPager,
      @NonNull MaterialButton next) {
    this.rootView = rootView;
    this.liquidPager = liquidPager;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiquidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiquidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_liquid, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiquidBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.liquidPager;
      ViewPager liquidPager = ViewBindings.findChildViewById(rootView, id);
      if (liquidPager == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      return new ActivityLiquidBinding((RelativeLayout) rootView, liquidPager, next);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

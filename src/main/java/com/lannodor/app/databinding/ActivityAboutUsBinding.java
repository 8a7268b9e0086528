/*
 * Wraps the activity_about_us layout in a ViewBinding whose fields give typed access to eleven
 * child views and the LinearLayout root. inflate builds the view tree and passes its root to bind.
 * bind finds each child by id and calls the private constructor only when all eleven are present,
 * so every public field is non-null on any instance that exists. If the layout lacks any of them,
 * bind throws instead of returning a partial binding.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Typed handles for activity_about_us: the back and home cards, the animated image, the
 * version text and the link rows of AboutUsActivity.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Typed as the layout's root class, so getRoot can return a LinearLayout without a cast at call
   * sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final LinearLayout fvJk;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout instaJk;

  @NonNull
  public final LinearLayout instaSam;

  @NonNull
  public final LinearLayout twJk;

  @NonNull
  public final LinearLayout twSam;

  @NonNull
  public final TextView version;

  @NonNull
  public final LinearLayout webLayout;

  @NonNull
  public final LinearLayout ytSam;

  /**
   * Private, so bind is the only path to an instance and its presence checks cannot be skipped.
   */
  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardHome, @NonNull LinearLayout fvJk, @NonNull ImageView imageView,
      @NonNull LinearLayout instaJk, @NonNull LinearLayout instaSam, @NonNull LinearLayout twJk,
      @NonNull LinearLayout twSam, @NonNull TextView version, @NonNull LinearLayout webLayout,
      @NonNull LinearLayout ytSam) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.fvJk = fvJk;
    this.imageView = imageView;
    this.instaJk = instaJk;
    this.instaSam = instaSam;
    this.twJk = twJk;
    this.twSam = twSam;
    this.version = version;
    this.webLayout = webLayout;
    this.ytSam = ytSam;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, root has already been placed
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.cardBack;
      // findChildViewById returns null rather than throwing when no child has this id, and that
      // null is what each check below tests before it breaks out.
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardHome;
      MaterialCardView cardHome = ViewBindings.findChildViewById(rootView, id);
      if (cardHome == null) {
        break missingId;
      }

      id = R.id.fvJk;
      LinearLayout fvJk = ViewBindings.findChildViewById(rootView, id);
      if (fvJk == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The assignment casts whatever view carries this id to ImageView, so a view of another
      // class here throws ClassCastException instead of the missing-view error.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.instaJk;
      LinearLayout instaJk = ViewBindings.findChildViewById(rootView, id);
      if (instaJk == null) {
        break missingId;
      }

      id = R.id.instaSam;
      LinearLayout instaSam = ViewBindings.findChildViewById(rootView, id);
      if (instaSam == null) {
        break missingId;
      }

      id = R.id.twJk;
      LinearLayout twJk = ViewBindings.findChildViewById(rootView, id);
      if (twJk == null) {
        break missingId;
      }

      id = R.id.twSam;
      LinearLayout twSam = ViewBindings.findChildViewById(rootView, id);
      if (twSam == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.webLayout;
      LinearLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.ytSam;
      LinearLayout ytSam = ViewBindings.findChildViewById(rootView, id);
      if (ytSam == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root of the wrong class could fail this cast with ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, cardBack, cardHome, fvJk,
          imageView, instaJk, instaSam, twJk, twSam, version, webLayout, ytSam);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing version view the message ends in :id/version, part of the package:type/entry
    // name that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_video layout to typed fields. inflate() builds the view tree from the layout
 * and hands its root to bind(). bind() looks up fourteen children by id in a fixed order and wraps
 * the included one in its own binding. Only then does it call the private constructor, with the
 * root cast to ConstraintLayout. Since no other path reaches the constructor, every field of an
 * instance is non-null, and callers either inflate a fresh tree or bind one that already exists,
 * then use getRoot() as the view to display.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;

/**
 * Typed handles for activity_video (VideoActivity): the thumbnail card, the video's texts, the
 * feature button, whose parent is the root ConstraintLayout, and the included card stack.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * Private and read through getRoot(), whose return type narrows ViewBinding's View to
   * ConstraintLayout, so callers can use layout-specific methods without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final MaterialCardView cardThumb;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialCardView feature;

  /**
   * A binding for an included layout, not a view; its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ItemIncludeFeatureBinding included;

  @NonNull
  public final TextView like;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TransformationLayout transformationLayout;

  @NonNull
  public final TextView view;

  /**
   * Private, so bind() is the only caller; it stores views that bind() has already found and makes
   * no checks of its own.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardHome,
      @NonNull MaterialCardView cardThumb, @NonNull TextView date, @NonNull TextView description,
      @NonNull MaterialCardView feature, @NonNull ItemIncludeFeatureBinding included,
      @NonNull TextView like, @NonNull ImageView play, @NonNull ImageView thumb,
      @NonNull TextView time, @NonNull TextView title,
      @NonNull TransformationLayout transformationLayout, @NonNull TextView view) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.cardThumb = cardThumb;
    this.date = date;
    this.description = description;
    this.feature = feature;
    this.included = included;
    this.like = like;
    this.play = play;
    this.thumb = thumb;
    this.time = time;
    this.title = title;
    this.transformationLayout = transformationLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, and the
    // returned root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      // The root joins the parent before bind() runs, so if bind() throws, the root stays attached
      // to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // A break leaves this block past the return and lands on the throw below, so bind() either
    // returns a complete binding or throws; it never returns null.
    missingId: {
      id = R.id.cardBack;
      // findChildViewById searches the views below rootView, not rootView itself; a null result
      // means no descendant carries this id.
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardHome;
      MaterialCardView cardHome = ViewBindings.findChildViewById(rootView, id);
      if (cardHome == null) {
        break missingId;
      }

      id = R.id.cardThumb;
      MaterialCardView cardThumb = ViewBindings.findChildViewById(rootView, id);
      if (cardThumb == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.feature;
      MaterialCardView feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.included;
      // Kept as a plain View because only the include's binding is stored, not the view itself.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The include's own children are checked by ItemIncludeFeatureBinding.bind.
      ItemIncludeFeatureBinding binding_included = ItemIncludeFeatureBinding.bind(included);

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transformationLayout;
      TransformationLayout transformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayout == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type passes
      // every lookup and then fails here with ClassCastException.
      return new ActivityVideoBinding((ConstraintLayout) rootView, cardBack, cardHome, cardThumb,
          date, description, feature, binding_included, like, play, thumb, time, title,
          transformationLayout, view);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named. If both time and title are missing, time is checked
    // first, so the message ends with its resource name in package:id/time form and title goes
    // unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_app_video layout, whose root is a
 * ConstraintLayout. inflate creates the view from that layout and passes it to bind, and bind can
 * also be called directly on a view inflated elsewhere. bind resolves eight child ids in a fixed
 * order. It returns an instance only when every one is found and otherwise throws, naming the
 * first id that was missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;

/**
 * Built only through the private constructor called from bind, so its eight public view fields are
 * non-null and fixed for the life of the binding.
 */
public final class ItemAppVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. mainLayout is a separate ConstraintLayout found by id below this root,
   * not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView blurry;

  @NonNull
  public final MaterialCardView cardThumb;

  @NonNull
  public final LinearLayout contentColor;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TransformationLayout transformationLayout;

  private ItemAppVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView blurry, @NonNull MaterialCardView cardThumb,
      @NonNull LinearLayout contentColor, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView thumb, @NonNull TextView time, @NonNull TextView title,
      @NonNull TransformationLayout transformationLayout) {
    this.rootView = rootView;
    this.blurry = blurry;
    this.cardThumb = cardThumb;
    this.contentColor = contentColor;
    this.mainLayout = mainLayout;
    this.thumb = thumb;
    this.time = time;
    this.title = title;
    this.transformationLayout = transformationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so parent only supplies layout params and the binding's
   * root is the item view. Attachment happens afterwards through addView, so passing true with a
   * null parent fails there.
   */
  @NonNull
  public static ItemAppVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: a view with every id except title leaves this block after six successful lookups,
    // with id equal to R.id.title, and transformationLayout is never searched.
    missingId: {
      id = R.id.blurry;
      // findChildViewById infers its return type from this declaration. A view with this id but of
      // another class therefore throws ClassCastException at this assignment instead of being
      // reported as missing.
      ShapeableImageView blurry = ViewBindings.findChildViewById(rootView, id);
      if (blurry == null) {
        break missingId;
      }

      id = R.id.cardThumb;
      MaterialCardView cardThumb = ViewBindings.findChildViewById(rootView, id);
      if (cardThumb == null) {
        break missingId;
      }

      id = R.id.contentColor;
      LinearLayout contentColor = ViewBindings.findChildViewById(rootView, id);
      if (contentColor == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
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

      // The root cast assumes item_app_video's top element is a ConstraintLayout. Any other root
      // type throws ClassCastException here, after all lookups have passed.
      return new ItemAppVideoBinding((ConstraintLayout) rootView, blurry, cardThumb, contentColor,
          mainLayout, thumb, time, title, transformationLayout);
    }
    // Runs only via break, so id is always one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the item_dialog_add_app layout, whose root is a
 * LinearLayout: two TextInputEditText fields, two TextViews, a card and a submit button. inflate
 * creates the view and delegates to bind. bind looks up six child ids in order and either builds a
 * binding with all of them or throws, naming the first one it could not find.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.lannodor.app.R;

/**
 * A private constructor and final fields mean every instance comes from bind with all six views
 * present.
 */
public final class ItemDialogAddAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText appId;

  @NonNull
  public final TextView appText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextInputEditText videoId;

  @NonNull
  public final TextView videoText;

  private ItemDialogAddAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText appId, @NonNull TextView appText,
      @NonNull MaterialCardView cardView, @NonNull MaterialButton submit,
      @NonNull TextInputEditText videoId, @NonNull TextView videoText) {
    this.rootView = rootView;
    this.appId = appId;
    this.appText = appText;
    this.cardView = cardView;
    this.submit = submit;
    this.videoId = videoId;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogAddAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Even with attachToParent true, the inflater is asked not to attach, so the binding's root is
   * the dialog view and not the parent. addView then attaches it, which requires parent to be
   * non-null.
   */
  @NonNull
  public static ItemDialogAddAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_add_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogAddAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: if appId and appText exist but cardView does not, control leaves here with id set
    // to R.id.cardView, and submit, videoId and videoText are not searched.
    missingId: {
      id = R.id.appId;
      TextInputEditText appId = ViewBindings.findChildViewById(rootView, id);
      if (appId == null) {
        break missingId;
      }

      id = R.id.appText;
      TextView appText = ViewBindings.findChildViewById(rootView, id);
      if (appText == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.videoId;
      // appId and videoId share the type TextInputEditText, so only the id decides which field
      // receives which view. A layout that swapped the two ids would still bind without error.
      TextInputEditText videoId = ViewBindings.findChildViewById(rootView, id);
      if (videoId == null) {
        break missingId;
      }

      id = R.id.videoText;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException here, but
      // only after all six lookups have succeeded.
      return new ItemDialogAddAppBinding((LinearLayout) rootView, appId, appText, cardView, submit,
          videoId, videoText);
    }
    // getResourceName yields the id's full package:type/entry name, which the message below
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

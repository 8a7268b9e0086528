/*
 * Binds the fragment_dialog_app layout to typed fields. inflate() builds the tree and passes its
 * root to bind(), which finds the seven child views by id in a fixed order. It calls the private
 * constructor only once every one is found. A missing child ends bind() with a
 * NullPointerException naming its id, and a root of another type fails at the FrameLayout cast;
 * getRoot() returns that root for display.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Typed handles for fragment_dialog_app, the suggest-an-app sheet, rooted at a FrameLayout. Only
 * bind() constructs it, so all seven fields are non-null.
 */
public final class FragmentDialogAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addApp;

  @NonNull
  public final EditText appUrl;

  @NonNull
  public final MaterialButton cancelApp;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final EditText review;

  @NonNull
  public final RatingBar simpleRatingBar;

  @NonNull
  public final ImageView userIcon;

  /**
   * Private, so every instance comes from bind(); the views arrive already checked and are stored
   * as they are.
   */
  private FragmentDialogAppBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton addApp,
      @NonNull EditText appUrl, @NonNull MaterialButton cancelApp,
      @NonNull MaterialCardView cardMain, @NonNull EditText review,
      @NonNull RatingBar simpleRatingBar, @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.addApp = addApp;
    this.appUrl = appUrl;
    this.cancelApp = cancelApp;
    this.cardMain = cardMain;
    this.review = review;
    this.simpleRatingBar = simpleRatingBar;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved and the root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root; the parent, if any, only
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_app, parent, false);
    if (attachToParent) {
      // Attached before bind() runs, so a failing bind() leaves the root in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogAppBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Every break skips the return and falls through to the throw, so this method never returns
    // null.
    missingId: {
      id = R.id.addApp;
      // The search covers views below rootView only; the root's own id is never matched.
      MaterialButton addApp = ViewBindings.findChildViewById(rootView, id);
      if (addApp == null) {
        break missingId;
      }

      id = R.id.appUrl;
      EditText appUrl = ViewBindings.findChildViewById(rootView, id);
      if (appUrl == null) {
        break missingId;
      }

      id = R.id.cancelApp;
      MaterialButton cancelApp = ViewBindings.findChildViewById(rootView, id);
      if (cancelApp == null) {
        break missingId;
      }

      id = R.id.cardMain;
      MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.review;
      EditText review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.simpleRatingBar;
      RatingBar simpleRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (simpleRatingBar == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException even though all
      // seven lookups passed.
      return new FragmentDialogAppBinding((FrameLayout) rootView, addApp, appUrl, cancelApp,
          cardMain, review, simpleRatingBar, userIcon);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with review and userIcon both absent, review is checked first, so the message names
    // only review, in package:id/review form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

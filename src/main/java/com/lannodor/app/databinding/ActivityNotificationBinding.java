/*
 * Wraps the inflated activity_notification layout in one object whose final fields point at eight
 * required descendant views of a ScrollView root. Both inflate overloads end in bind, and bind is
 * the only caller of the private constructor, so every instance has passed the check for all eight
 * ids. bind stops at the first id it cannot find and throws a NullPointerException naming it. The
 * object keeps no state beyond the references captured then.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lannodor.app.R;

/**
 * Typed handles for activity_notification (NotificationActivity): the admin send form's
 * inputs and buttons.
 */
public final class ActivityNotificationBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot; bind fills it by casting the root it receives to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText appId;

  @NonNull
  public final TextInputEditText message;

  @NonNull
  public final TextInputEditText messageP;

  @NonNull
  public final MaterialButton palette;

  @NonNull
  public final MaterialButton promo;

  @NonNull
  public final TextInputEditText promoCode;

  @NonNull
  public final MaterialButton random;

  @NonNull
  public final MaterialButton submit;

  /**
   * Private, so instances come only from bind, after every child was found non-null.
   */
  private ActivityNotificationBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText appId, @NonNull TextInputEditText message,
      @NonNull TextInputEditText messageP, @NonNull MaterialButton palette,
      @NonNull MaterialButton promo, @NonNull TextInputEditText promoCode,
      @NonNull MaterialButton random, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.appId = appId;
    this.message = message;
    this.messageP = messageP;
    this.palette = palette;
    this.promo = promo;
    this.promoCode = promoCode;
    this.random = random;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's own layout_ attributes have no parent to build
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // A labeled block, not a loop: break missingId skips the return and drops to the error path
    // after the block.
    missingId: {
      id = R.id.appId;
      TextInputEditText appId = ViewBindings.findChildViewById(rootView, id);
      if (appId == null) {
        break missingId;
      }

      id = R.id.message;
      TextInputEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageP;
      TextInputEditText messageP = ViewBindings.findChildViewById(rootView, id);
      if (messageP == null) {
        break missingId;
      }

      id = R.id.palette;
      MaterialButton palette = ViewBindings.findChildViewById(rootView, id);
      if (palette == null) {
        break missingId;
      }

      id = R.id.promo;
      MaterialButton promo = ViewBindings.findChildViewById(rootView, id);
      if (promo == null) {
        break missingId;
      }

      id = R.id.promoCode;
      TextInputEditText promoCode = ViewBindings.findChildViewById(rootView, id);
      if (promoCode == null) {
        break missingId;
      }

      id = R.id.random;
      MaterialButton random = ViewBindings.findChildViewById(rootView, id);
      if (random == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Runs only once all eight lookups succeeded; a root that is not a ScrollView then fails
      // this cast with ClassCastException.
      return new ActivityNotificationBinding((ScrollView) rootView, appId, message, messageP,
          palette, promo, promoCode, random, submit);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only submit is absent, the first seven checks pass and id stays R.id.submit.
    // The message then ends with com.lannodor.app:id/submit, the package:type/entry form that
    // getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

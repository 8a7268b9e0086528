/*
 * Wraps activity_edit in a ViewBinding with typed fields for seventeen child views under a
 * RelativeLayout root. Among them are six TextInputEditText fields, three TextInputLayouts and two
 * ProgressBars. inflate inflates the layout and passes its root to bind. bind resolves each id and
 * calls the private constructor only when all seventeen are present, so no field of a built
 * instance is null. If the layout is missing any of them, bind throws, and a root that is not a
 * RelativeLayout fails the final cast.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannodor.app.R;

/**
 * Typed handles for activity_edit (EditActivity): the picture, the name tags, the form fields,
 * the username check views and update.
 */
public final class ActivityEditBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings here, this root is a RelativeLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextView nameTag;

  @NonNull
  public final TextInputLayout nameTextLayout;

  @NonNull
  public final TextInputEditText passwordOld;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton update;

  @NonNull
  public final ProgressBar userProgress;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextView usernameTag;

  @NonNull
  public final TextInputLayout usernameTextLayout;

  @NonNull
  public final TextInputEditText website;

  /**
   * Private, and called only from bind after all seventeen lookups have succeeded.
   */
  private ActivityEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText confirmPassword, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailTextLayout, @NonNull ImageView imageEdit,
      @NonNull ImageView imageProfile, @NonNull LottieAnimationView lottie,
      @NonNull TextInputEditText name, @NonNull TextView nameTag,
      @NonNull TextInputLayout nameTextLayout, @NonNull TextInputEditText passwordOld,
      @NonNull ProgressBar progress, @NonNull MaterialButton update,
      @NonNull ProgressBar userProgress, @NonNull TextInputEditText username,
      @NonNull TextView usernameTag, @NonNull TextInputLayout usernameTextLayout,
      @NonNull TextInputEditText website) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.emailTextLayout = emailTextLayout;
    this.imageEdit = imageEdit;
    this.imageProfile = imageProfile;
    this.lottie = lottie;
    this.name = name;
    this.nameTag = nameTag;
    this.nameTextLayout = nameTextLayout;
    this.passwordOld = passwordOld;
    this.progress = progress;
    this.update = update;
    this.userProgress = userProgress;
    this.username = username;
    this.usernameTag = usernameTag;
    this.usernameTextLayout = usernameTextLayout;
    this.website = website;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Typed RelativeLayout, so callers get layout-specific methods without casting.
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, root already sits in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
      id = R.id.confirmPassword;
      // findChildViewById returns null, not an exception, when no child has this id; that null
      // triggers the break.
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailTextLayout;
      // email and emailTextLayout are looked up by separate ids, so each must be present for the
      // binding to form.
      TextInputLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      // imageEdit and imageProfile are both ImageViews, so only their ids tell them apart;
      // swapping the ids in the layout would swap the fields without any error.
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The result is cast to LottieAnimationView on assignment; a view of another class under
      // this id throws ClassCastException here and never reaches the missing-view message.
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameTag;
      // nameTag and usernameTag are plain TextViews kept apart from the name and username inputs,
      // and each has its own id check.
      TextView nameTag = ViewBindings.findChildViewById(rootView, id);
      if (nameTag == null) {
        break missingId;
      }

      id = R.id.nameTextLayout;
      TextInputLayout nameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextLayout == null) {
        break missingId;
      }

      id = R.id.passwordOld;
      TextInputEditText passwordOld = ViewBindings.findChildViewById(rootView, id);
      if (passwordOld == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress and userProgress are two distinct ProgressBars; if either is missing, binding
      // stops at its own lookup.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.userProgress;
      ProgressBar userProgress = ViewBindings.findChildViewById(rootView, id);
      if (userProgress == null) {
        break missingId;
      }

      id = R.id.username;
      // Lookups go in field order, so if username and website are both absent, only username is
      // reported.
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameTag;
      TextView usernameTag = ViewBindings.findChildViewById(rootView, id);
      if (usernameTag == null) {
        break missingId;
      }

      id = R.id.usernameTextLayout;
      TextInputLayout usernameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextLayout == null) {
        break missingId;
      }

      id = R.id.website;
      TextInputEditText website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all children are found, so a missing child is reported
      // before a root of the wrong class fails this cast.
      return new ActivityEditBinding((RelativeLayout) rootView, confirmPassword, email,
          emailTextLayout, imageEdit, imageProfile, lottie, name, nameTag, nameTextLayout,
          passwordOld, progress, update, userProgress, username, usernameTag, usernameTextLayout,
          website);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing passwordOld, for example, gives a message ending in :id/passwordOld, taken from
    // the package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the activity_signup views as typed fields. inflate() builds the tree and passes its root
 * to bind(), which looks up all eighteen required descendants and only then calls the private
 * constructor. Form inputs come in pairs of a TextInputEditText and its TextInputLayout, except
 * website, which has only its edit text bound. A binding either holds every view or is not
 * created, since a missing one makes bind() throw.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannodor.app.R;

/**
 * Typed handles for activity_signup (SignupActivity): the picture, the form fields with their
 * text layouts, the username check views and the submit button (login).
 */
public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Private root, cast to RelativeLayout in bind(); callers reach it through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView back;

  /**
   * Paired with confirmPasswordTextLayout below; the two are separate views, each found by its own
   * id.
   */
  @NonNull
  public final TextInputEditText confirmPassword;

  @NonNull
  public final TextInputLayout confirmPasswordTextLayout;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageProfile;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameTextLayout;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextLayout;

  /**
   * progress and userProgress are both ProgressBar and are told apart only by their ids and by
   * argument position.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar userProgress;

  @NonNull
  public final TextInputEditText username;

  @NonNull
  public final TextInputLayout usernameTextLayout;

  /**
   * The only edit text in this class with no matching TextInputLayout field.
   */
  @NonNull
  public final TextInputEditText website;

  /**
   * Nineteen parameters whose order must match the fields and the call in bind(). Six are
   * TextInputEditText and five are TextInputLayout, so swapping two of the same type compiles but
   * binds the wrong view.
   */
  private ActivitySignupBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView back,
      @NonNull TextInputEditText confirmPassword,
      @NonNull TextInputLayout confirmPasswordTextLayout, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailTextLayout, @NonNull ImageView imageEdit,
      @NonNull ImageView imageProfile, @NonNull MaterialButton login,
      @NonNull LottieAnimationView lottie, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameTextLayout, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordTextLayout, @NonNull ProgressBar progress,
      @NonNull ProgressBar userProgress, @NonNull TextInputEditText username,
      @NonNull TextInputLayout usernameTextLayout, @NonNull TextInputEditText website) {
    this.rootView = rootView;
    this.back = back;
    this.confirmPassword = confirmPassword;
    this.confirmPasswordTextLayout = confirmPasswordTextLayout;
    this.email = email;
    this.emailTextLayout = emailTextLayout;
    this.imageEdit = imageEdit;
    this.imageProfile = imageProfile;
    this.login = login;
    this.lottie = lottie;
    this.name = name;
    this.nameTextLayout = nameTextLayout;
    this.password = password;
    this.passwordTextLayout = passwordTextLayout;
    this.progress = progress;
    this.userProgress = userProgress;
    this.username = username;
    this.usernameTextLayout = usernameTextLayout;
    this.website = website;
  }

  /**
   * Covariant override of ViewBinding.getRoot(), returning RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater makes no layout params for the root and attaches nothing, so the
    // caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      // addView(View) appends the root after existing children before bind() runs, so a failed
      // lookup still leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Ids are checked in ASCII order of their names, so the reported one is the first missing in
    // that order. With website and back both absent, the message names back.
    missingId: {
      id = R.id.back;
      // The local's type sets the generic result of findChildViewById. A view of another class
      // under this id throws ClassCastException here, not the missing-id exception.
      MaterialCardView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      TextInputEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.confirmPasswordTextLayout;
      TextInputLayout confirmPasswordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTextLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailTextLayout;
      TextInputLayout emailTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextLayout == null) {
        break missingId;
      }

      id = R.id.imageEdit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.imageProfile;
      ImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageProfile == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameTextLayout;
      TextInputLayout nameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextLayout;
      TextInputLayout passwordTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.userProgress;
      ProgressBar userProgress = ViewBindings.findChildViewById(rootView, id);
      if (userProgress == null) {
        break missingId;
      }

      id = R.id.username;
      TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.usernameTextLayout;
      TextInputLayout usernameTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextLayout == null) {
        break missingId;
      }

      // website is the last id in this order, so it is checked only after all seventeen others
      // were found.
      id = R.id.website;
      TextInputEditText website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // Requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException at this cast even though all children were found.
      return new ActivitySignupBinding((RelativeLayout) rootView, back, confirmPassword,
          confirmPasswordTextLayout, email, emailTextLayout, imageEdit, imageProfile, login, lottie,
          name, nameTextLayout, password, passwordTextLayout, progress, userProgress, username,
          usernameTextLayout, website);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the package:type/entry name, for example ending in :id/website when
    // website is the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

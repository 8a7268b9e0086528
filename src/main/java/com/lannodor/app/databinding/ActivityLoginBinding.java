/*
 * Binds activity_login to typed fields in two steps. inflate builds the view tree and passes its
 * root to bind, which looks up nineteen ids in name order. bind returns a binding holding every
 * handle, or throws at the first id that is absent. Two of those ids, included and
 * includedPassword, are included layouts stored as their own bindings, so the panels' inner views
 * are reached one level down. The field types mix platform widgets, Material components and the
 * Facebook and Twitter SDK sign-in buttons; each lookup casts to its field's type, so a layout
 * change that swaps a view's class must be matched here.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * Typed handles for activity_login (LoginActivity): the intro animation, the form inside
 * constraintLayout, the hidden provider buttons, and the two included panels. The included
 * panels come last in the layout, so the form's own email is the one found for email.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout, the class bind casts its root to; callers reach it
   * through getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avdAnim;

  /**
   * Only the form's container; bind searches the whole tree, so the form's fields are found
   * directly and not through this handle.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * The editable text field, a separate view from emailTextLayout, whose TextInputLayout type
   * carries hint and error text.
   */
  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailTextLayout;

  @NonNull
  public final MaterialButton facebook;

  /**
   * The SDK's LoginButton, bound next to the plain facebook MaterialButton; both are required, so
   * removing either from the layout makes bind throw.
   */
  @NonNull
  public final LoginButton facebookLogin;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final MaterialButton google;

  @NonNull
  public final TextView guest;

  /**
   * A binding for an included layout, not a view; its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ItemIncludedEmailBinding included;

  /**
   * A binding for an included layout, not a view; its children are reached through this
   * object's own fields.
   */
  @NonNull
  public final ItemIncludedEmailPasswordBinding includedPassword;

  @NonNull
  public final MaterialButton login;

  /**
   * Paired with passwordTextLayout the same way email is paired with emailTextLayout.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton signup;

  @NonNull
  public final TransformationLayout transLayout;

  @NonNull
  public final MaterialButton twitter;

  /**
   * The SDK's TwitterLoginButton, held apart from the twitter MaterialButton above it.
   */
  @NonNull
  public final TwitterLoginButton twitterLogin;

  /**
   * Private, so bind is the only way to get an instance; its argument order must match the call at
   * the end of bind, which fills the two include slots after guest with bindings, not views.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avdAnim,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText email,
      @NonNull TextInputLayout emailTextLayout, @NonNull MaterialButton facebook,
      @NonNull LoginButton facebookLogin, @NonNull TextView forgot, @NonNull MaterialButton google,
      @NonNull TextView guest, @NonNull ItemIncludedEmailBinding included,
      @NonNull ItemIncludedEmailPasswordBinding includedPassword, @NonNull MaterialButton login,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordTextLayout,
      @NonNull ProgressBar progress, @NonNull MaterialButton signup,
      @NonNull TransformationLayout transLayout, @NonNull MaterialButton twitter,
      @NonNull TwitterLoginButton twitterLogin) {
    // Plain assignments; no view is looked up or checked here because bind has already rejected
    // every null.
    this.rootView = rootView;
    this.avdAnim = avdAnim;
    this.constraintLayout = constraintLayout;
    this.email = email;
    this.emailTextLayout = emailTextLayout;
    this.facebook = facebook;
    this.facebookLogin = facebookLogin;
    this.forgot = forgot;
    this.google = google;
    this.guest = guest;
    this.included = included;
    this.includedPassword = includedPassword;
    this.login = login;
    this.password = password;
    this.passwordTextLayout = passwordTextLayout;
    this.progress = progress;
    this.signup = signup;
    this.transLayout = transLayout;
    this.twitter = twitter;
    this.twitterLogin = twitterLogin;
  }

  /**
   * Returns the RelativeLayout bind was given, which is the view to pass to setContentView or add
   * to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root receives no layout params from a container, so whoever adds it
   * must supply them.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      // Appended as parent's last child; this runs before bind, so if a view is missing, the root
      // is still attached when the exception leaves inflate.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all nineteen ids; ViewBindings.findChildViewById
   * walks the children of rootView in order and returns the first match below them, never rootView
   * itself.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // The labelled block sends every failed lookup to the one throw below, while each found view
    // stays in its own local.
    missingId: {
      id = R.id.avdAnim;
      ImageView avdAnim = ViewBindings.findChildViewById(rootView, id);
      if (avdAnim == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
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

      id = R.id.facebook;
      MaterialButton facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.facebookLogin;
      // Each typed local casts what was found, so a view with the right id but another class
      // throws ClassCastException here rather than the NullPointerException below.
      LoginButton facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.google;
      MaterialButton google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.guest;
      TextView guest = ViewBindings.findChildViewById(rootView, id);
      if (guest == null) {
        break missingId;
      }

      // The include's id names the included layout's root, so this finds that root and hands it to
      // the include's own bind.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The include's own children are checked by ItemIncludedEmailBinding.bind.
      ItemIncludedEmailBinding binding_included = ItemIncludedEmailBinding.bind(included);

      id = R.id.includedPassword;
      View includedPassword = ViewBindings.findChildViewById(rootView, id);
      if (includedPassword == null) {
        break missingId;
      }
      // The include's own children are checked by ItemIncludedEmailPasswordBinding.bind.
      ItemIncludedEmailPasswordBinding binding_includedPassword = ItemIncludedEmailPasswordBinding.bind(includedPassword);

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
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

      id = R.id.signup;
      MaterialButton signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.transLayout;
      TransformationLayout transLayout = ViewBindings.findChildViewById(rootView, id);
      if (transLayout == null) {
        break missingId;
      }

      id = R.id.twitter;
      MaterialButton twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.twitterLogin;
      TwitterLoginButton twitterLogin = ViewBindings.findChildViewById(rootView, id);
      if (twitterLogin == null) {
        break missingId;
      }

      // The cast runs only after every lookup has matched, so a root that is not a RelativeLayout
      // fails with ClassCastException here.
      return new ActivityLoginBinding((RelativeLayout) rootView, avdAnim, constraintLayout, email,
          emailTextLayout, facebook, facebookLogin, forgot, google, guest, binding_included,
          binding_includedPassword, login, password, passwordTextLayout, progress, signup,
          transLayout, twitter, twitterLogin);
    }
    // id holds the first absent view, which is reported by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with forgot absent and everything before it present, id ends as R.id.forgot and
    // the message names it in the form package:id/forgot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

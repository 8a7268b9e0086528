/*
 * Binds activity_main to typed fields in two steps. inflate builds the view tree and passes its
 * root to bind, which looks up twenty-two ids in name order. bind returns a binding holding every
 * handle, or throws at the first id that is absent. Two of the ids, includedLogout and
 * includedRestart, are included layouts stored as their own bindings; two others, button and
 * clicker, are kept only as plain View. Nothing is stored beyond these final handles, all set once
 * in the private constructor, so a binding stays tied to the one tree it was built from.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;

/**
 * Holds the views of activity_main: the tab pages, the tab bar (materialCardView holding
 * constraintLayout, whose highlight is button), the "+" menu and the overlays. The root
 * is a ConstraintLayout, the parent whose LayoutParams materialCardView is cast to.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, the class bind casts its root to; callers reach it
   * through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addAppPlus;

  /**
   * Held as a MaterialCardView, while addAppPlus and addShelf are LinearLayouts; bind requires all
   * three.
   */
  @NonNull
  public final MaterialCardView addLayout;

  @NonNull
  public final LinearLayout addShelf;

  /**
   * Typed as plain View, so only View members such as translation, visibility or layout params are
   * available on it without a cast.
   */
  @NonNull
  public final View button;

  /**
   * Also a plain View; bind accepts any view class under this id.
   */
  @NonNull
  public final View clicker;

  /**
   * A second ConstraintLayout below the root, distinct from getRoot(), found by its own id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout favouriteLayout;

  @NonNull
  public final LinearLayout homeLayout;

  @NonNull
  public final ImageView imageViewFavourite;

  @NonNull
  public final ImageView imageViewHome;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewSearch;

  /**
   * The binding of the included sign-out prompt, not a view.
   */
  @NonNull
  public final ItemIncludedLogoutBinding includedLogout;

  /**
   * The binding of the included restart prompt, not a view.
   */
  @NonNull
  public final ItemIncludedRestartBinding includedRestart;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout premium;

  @NonNull
  public final MaterialCardView proCard;

  @NonNull
  public final LinearLayout profileLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TransformationLayout transform;

  /**
   * A ViewPager2, which shows no page until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so bind is the only way to get an instance; its argument order must match the call at
   * the end of bind, which fills the includedLogout and includedRestart slots with bindings, not
   * views.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addAppPlus,
      @NonNull MaterialCardView addLayout, @NonNull LinearLayout addShelf, @NonNull View button,
      @NonNull View clicker, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout favouriteLayout, @NonNull LinearLayout homeLayout,
      @NonNull ImageView imageViewFavourite, @NonNull ImageView imageViewHome,
      @NonNull ImageView imageViewProfile, @NonNull ImageView imageViewSearch,
      @NonNull ItemIncludedLogoutBinding includedLogout,
      @NonNull ItemIncludedRestartBinding includedRestart,
      @NonNull MaterialCardView materialCardView, @NonNull LinearLayout optionsLayout,
      @NonNull LinearLayout premium, @NonNull MaterialCardView proCard,
      @NonNull LinearLayout profileLayout, @NonNull LinearLayout searchLayout,
      @NonNull TransformationLayout transform, @NonNull ViewPager2 viewPager2) {
    // Plain assignments; no view is looked up or checked here because bind has already rejected
    // every null.
    this.rootView = rootView;
    this.addAppPlus = addAppPlus;
    this.addLayout = addLayout;
    this.addShelf = addShelf;
    this.button = button;
    this.clicker = clicker;
    this.constraintLayout = constraintLayout;
    this.favouriteLayout = favouriteLayout;
    this.homeLayout = homeLayout;
    this.imageViewFavourite = imageViewFavourite;
    this.imageViewHome = imageViewHome;
    this.imageViewProfile = imageViewProfile;
    this.imageViewSearch = imageViewSearch;
    this.includedLogout = includedLogout;
    this.includedRestart = includedRestart;
    this.materialCardView = materialCardView;
    this.optionsLayout = optionsLayout;
    this.premium = premium;
    this.proCard = proCard;
    this.profileLayout = profileLayout;
    this.searchLayout = searchLayout;
    this.transform = transform;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the root typed as ConstraintLayout, so ConstraintLayout methods are available on it
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root receives no layout params from a container, so whoever adds it
   * must supply them.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Appended as parent's last child; this runs before bind, so if a view is missing, the root
      // is still attached when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all twenty-two ids; ViewBindings.findChildViewById
   * walks the children of rootView in order and returns the first match below them, never rootView
   * itself.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its
    // id set, and is reported by its resource name below.
    int id;
    // The labelled block sends every failed lookup to the one throw below, while each found view
    // stays in its own local.
    missingId: {
      id = R.id.addAppPlus;
      // Each typed local casts what was found, so a view with the right id but another class
      // throws ClassCastException rather than the NullPointerException below.
      LinearLayout addAppPlus = ViewBindings.findChildViewById(rootView, id);
      if (addAppPlus == null) {
        break missingId;
      }

      id = R.id.addLayout;
      MaterialCardView addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.addShelf;
      LinearLayout addShelf = ViewBindings.findChildViewById(rootView, id);
      if (addShelf == null) {
        break missingId;
      }

      id = R.id.button;
      // Held as View, so this lookup fails only when the id is absent, never on a class mismatch.
      View button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clicker;
      View clicker = ViewBindings.findChildViewById(rootView, id);
      if (clicker == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.favouriteLayout;
      LinearLayout favouriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (favouriteLayout == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      LinearLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.imageViewFavourite;
      ImageView imageViewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavourite == null) {
        break missingId;
      }

      id = R.id.imageViewHome;
      ImageView imageViewHome = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHome == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      // The include's id names the included layout's root, so this finds that root and not a view
      // inside it.
      id = R.id.includedLogout;
      View includedLogout = ViewBindings.findChildViewById(rootView, id);
      if (includedLogout == null) {
        break missingId;
      }
      // The included layout checks its own children.
      ItemIncludedLogoutBinding binding_includedLogout = ItemIncludedLogoutBinding.bind(includedLogout);

      id = R.id.includedRestart;
      View includedRestart = ViewBindings.findChildViewById(rootView, id);
      if (includedRestart == null) {
        break missingId;
      }
      // The included layout checks its own children.
      ItemIncludedRestartBinding binding_includedRestart = ItemIncludedRestartBinding.bind(includedRestart);

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.premium;
      LinearLayout premium = ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.proCard;
      MaterialCardView proCard = ViewBindings.findChildViewById(rootView, id);
      if (proCard == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      LinearLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.transform;
      TransformationLayout transform = ViewBindings.findChildViewById(rootView, id);
      if (transform == null) {
        break missingId;
      }

      // The last check; reaching the return below means all twenty-two lookups matched.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast runs only after every lookup has matched, so a root that is not a
      // ConstraintLayout fails with ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, addAppPlus, addLayout, addShelf,
          button, clicker, constraintLayout, favouriteLayout, homeLayout, imageViewFavourite,
          imageViewHome, imageViewProfile, imageViewSearch, binding_includedLogout,
          binding_includedRestart, materialCardView, optionsLayout, premium, proCard, profileLayout,
          searchLayout, transform, viewPager2);
    }
    // For example, if proCard is the first absent id in name order, id ends as R.id.proCard and
    // the name reads package:id/proCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

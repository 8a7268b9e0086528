/*
 * Holds typed references to the views of the activity_another_detail layout, so callers reach them
 * without repeated ID lookups. inflate builds the view tree from that layout, may attach it to a
 * parent, and hands the root to bind. bind finds each required child by ID, wraps two of them in
 * nested bindings, and passes everything to the private constructor. Every reference is final and
 * set once, so a binding always reflects the tree it was bound to. If any required view is absent,
 * bind throws instead of returning a binding.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;
import com.skydoves.transformationlayout.TransformationLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; the root here is a
 * ConstraintLayout, and bind casts the given view to that type.
 */
public final class ActivityAnotherDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the same root object into both this
   * field and mainLayout, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor from the matching lookup in bind,
   * so none is null on a constructed binding.
   */
  @NonNull
  public final TextView addReview;

  @NonNull
  public final TextView appCategory;

  @NonNull
  public final TextView appDescription;

  @NonNull
  public final TextView appDownloads;

  @NonNull
  public final TextView appDownloadsText;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appRating;

  @NonNull
  public final TextView appReviews;

  @NonNull
  public final TextView bText;

  @NonNull
  public final ImageView backIcon;

  /**
   * Declared as plain View, as are dimBar and topView, so only View methods are available on it
   * without a cast, and bind accepts any view class with this ID.
   */
  @NonNull
  public final View backgroundHeight;

  @NonNull
  public final MaterialCardView cardApp;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardHome;

  @NonNull
  public final MaterialCardView cardIcon;

  @NonNull
  public final MaterialCardView cardIconDownloads;

  @NonNull
  public final MaterialCardView cardIconRating;

  @NonNull
  public final MaterialCardView cardLike;

  @NonNull
  public final MaterialCardView cardMain;

  /**
   * A nested binding rather than a view: bind finds the child with this ID and wraps it with
   * ItemAppDetailScrollerBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final ItemAppDetailScrollerBinding categoryLayout;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView developer;

  @NonNull
  public final TextView developerText;

  @NonNull
  public final View dimBar;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final MaterialCardView feature;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Also a nested binding, built by ItemIncludedDeleteBinding.bind from the child found under the
   * includedDelete ID.
   */
  @NonNull
  public final ItemIncludedDeleteBinding includedDelete;

  @NonNull
  public final LottieAnimationView like;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout6;

  /**
   * Typed as LinearLayout in this binding; the only LottieAnimationView field here is like.
   */
  @NonNull
  public final LinearLayout lottie;

  /**
   * Not looked up by ID: bind takes it straight from the root view, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton openApp;

  @NonNull
  public final MaterialButton play;

  @NonNull
  public final ImageView ratingIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewReview;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout relativeRecycle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final RecyclerView shimmer;

  @NonNull
  public final View topView;

  @NonNull
  public final TransformationLayout transformationLayout;

  @NonNull
  public final TransformationLayout transformationLayoutVideo;

  @NonNull
  public final LinearLayout upperLayout;

  @NonNull
  public final TextView video;

  /**
   * Private, so instances come only from bind, directly or through inflate, which ensures every
   * argument was found before construction. Argument order must match the call in bind exactly;
   * many parameters share a type, such as the TextView and MaterialCardView ones, so a swapped
   * pair would still compile and cross-wire two fields.
   */
  private ActivityAnotherDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addReview,
      @NonNull TextView appCategory, @NonNull TextView appDescription, @NonNull TextView appDownloads,
      @NonNull TextView appDownloadsText, @NonNull ImageView appIcon, @NonNull TextView appName,
      @NonNull TextView appRating, @NonNull TextView appReviews, @NonNull TextView bText,
      @NonNull ImageView backIcon, @NonNull View backgroundHeight, @NonNull MaterialCardView cardApp,
      @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardHome,
      @NonNull MaterialCardView cardIcon, @NonNull MaterialCardView cardIconDownloads,
      @NonNull MaterialCardView cardIconRating, @NonNull MaterialCardView cardLike,
      @NonNull MaterialCardView cardMain, @NonNull ItemAppDetailScrollerBinding categoryLayout,
      @NonNull RelativeLayout commentLayout, @NonNull LinearLayout detailsLayout,
      @NonNull TextView developer, @NonNull TextView developerText, @NonNull View dimBar,
      @NonNull ImageView downloadIcon, @NonNull MaterialCardView feature,
      @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ItemIncludedDeleteBinding includedDelete, @NonNull LottieAnimationView like,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout lottie, @NonNull ConstraintLayout mainLayout, @NonNull TextView message,
      @NonNull MaterialButton openApp, @NonNull MaterialButton play, @NonNull ImageView ratingIcon,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewReview,
      @NonNull RelativeLayout relative, @NonNull RelativeLayout relativeRecycle,
      @NonNull ScrollView scrollView, @NonNull MaterialButton share, @NonNull RecyclerView shimmer,
      @NonNull View topView, @NonNull TransformationLayout transformationLayout,
      @NonNull TransformationLayout transformationLayoutVideo, @NonNull LinearLayout upperLayout,
      @NonNull TextView video) {
    this.rootView = rootView;
    this.addReview = addReview;
    this.appCategory = appCategory;
    this.appDescription = appDescription;
    this.appDownloads = appDownloads;
    this.appDownloadsText = appDownloadsText;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appRating = appRating;
    this.appReviews = appReviews;
    this.bText = bText;
    this.backIcon = backIcon;
    this.backgroundHeight = backgroundHeight;
    this.cardApp = cardApp;
    this.cardBack = cardBack;
    this.cardHome = cardHome;
    this.cardIcon = cardIcon;
    this.cardIconDownloads = cardIconDownloads;
    this.cardIconRating = cardIconRating;
    this.cardLike = cardLike;
    this.cardMain = cardMain;
    this.categoryLayout = categoryLayout;
    this.commentLayout = commentLayout;
    this.detailsLayout = detailsLayout;
    this.developer = developer;
    this.developerText = developerText;
    this.dimBar = dimBar;
    this.downloadIcon = downloadIcon;
    this.feature = feature;
    this.horizontalScrollView = horizontalScrollView;
    this.includedDelete = includedDelete;
    this.like = like;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout6 = linearLayout6;
    this.lottie = lottie;
    this.mainLayout = mainLayout;
    this.message = message;
    this.openApp = openApp;
    this.play = play;
    this.ratingIcon = ratingIcon;
    this.recyclerView = recyclerView;
    this.recyclerViewReview = recyclerViewReview;
    this.relative = relative;
    this.relativeRecycle = relativeRecycle;
    this.scrollView = scrollView;
    this.share = share;
    this.shimmer = shimmer;
    this.topView = topView;
    this.transformationLayout = transformationLayout;
    this.transformationLayoutVideo = transformationLayoutVideo;
    this.upperLayout = upperLayout;
    this.video = video;
  }

  /**
   * Returns the ConstraintLayout that bind received, already narrowed from View by the cast in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * container.
   */
  @NonNull
  public static ActivityAnotherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws NullPointerException.
   */
  @NonNull
  public static ActivityAnotherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than parent, while
    // a non-null parent still supplies layout parameters for that root. Attaching is done by hand
    // below so bind receives the inflated root in both cases.
    View root = inflater.inflate(R.layout.activity_another_detail, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws on a missing view, the root stays added
      // to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout: if every earlier lookup succeeds, the mainLayout
   * step throws ClassCastException for any other root class. Lookups run in the constructor's
   * parameter order, so when several views are missing the one reported is the first in that
   * order; with appIcon and video both absent, the message names appIcon.
   */
  @NonNull
  public static ActivityAnotherDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an exception.
    int id;
    // id is written before each lookup so that after any break it still holds the ID that was not
    // found; the labeled block sends every failure to the one error path after it.
    missingId: {
      id = R.id.addReview;
      // Each result is checked for null at once. The local variable's type drives a cast, so a
      // view with this ID but a different class fails with ClassCastException rather than the
      // missing-view message.
      TextView addReview = ViewBindings.findChildViewById(rootView, id);
      if (addReview == null) {
        break missingId;
      }

      id = R.id.appCategory;
      TextView appCategory = ViewBindings.findChildViewById(rootView, id);
      if (appCategory == null) {
        break missingId;
      }

      id = R.id.appDescription;
      TextView appDescription = ViewBindings.findChildViewById(rootView, id);
      if (appDescription == null) {
        break missingId;
      }

      id = R.id.appDownloads;
      TextView appDownloads = ViewBindings.findChildViewById(rootView, id);
      if (appDownloads == null) {
        break missingId;
      }

      id = R.id.appDownloadsText;
      TextView appDownloadsText = ViewBindings.findChildViewById(rootView, id);
      if (appDownloadsText == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appRating;
      TextView appRating = ViewBindings.findChildViewById(rootView, id);
      if (appRating == null) {
        break missingId;
      }

      id = R.id.appReviews;
      TextView appReviews = ViewBindings.findChildViewById(rootView, id);
      if (appReviews == null) {
        break missingId;
      }

      id = R.id.bText;
      TextView bText = ViewBindings.findChildViewById(rootView, id);
      if (bText == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.backgroundHeight;
      // The target is plain View, so only presence is checked here, not the view's class.
      View backgroundHeight = ViewBindings.findChildViewById(rootView, id);
      if (backgroundHeight == null) {
        break missingId;
      }

      id = R.id.cardApp;
      MaterialCardView cardApp = ViewBindings.findChildViewById(rootView, id);
      if (cardApp == null) {
        break missingId;
      }

      id = R.id.cardBack;
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardHome;
      MaterialCardView cardHome = ViewBindings.findChildViewById(rootView, id);
      if (cardHome == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      MaterialCardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardIconDownloads;
      MaterialCardView cardIconDownloads = ViewBindings.findChildViewById(rootView, id);
      if (cardIconDownloads == null) {
        break missingId;
      }

      id = R.id.cardIconRating;
      MaterialCardView cardIconRating = ViewBindings.findChildViewById(rootView, id);
      if (cardIconRating == null) {
        break missingId;
      }

      id = R.id.cardLike;
      MaterialCardView cardLike = ViewBindings.findChildViewById(rootView, id);
      if (cardLike == null) {
        break missingId;
      }

      id = R.id.cardMain;
      MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      View categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null; any checks on
      // views inside that sub-layout happen within this call, and an exception it raises passes
      // straight out of bind.
      ItemAppDetailScrollerBinding binding_categoryLayout = ItemAppDetailScrollerBinding.bind(categoryLayout);

      id = R.id.commentLayout;
      RelativeLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.developer;
      TextView developer = ViewBindings.findChildViewById(rootView, id);
      if (developer == null) {
        break missingId;
      }

      id = R.id.developerText;
      TextView developerText = ViewBindings.findChildViewById(rootView, id);
      if (developerText == null) {
        break missingId;
      }

      id = R.id.dimBar;
      View dimBar = ViewBindings.findChildViewById(rootView, id);
      if (dimBar == null) {
        break missingId;
      }

      id = R.id.downloadIcon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.feature;
      MaterialCardView feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.includedDelete;
      View includedDelete = ViewBindings.findChildViewById(rootView, id);
      if (includedDelete == null) {
        break missingId;
      }
      // Same pattern as categoryLayout: the raw view is checked for null first, then wrapped, and
      // only the wrapper reaches the constructor.
      ItemIncludedDeleteBinding binding_includedDelete = ItemIncludedDeleteBinding.bind(includedDelete);

      id = R.id.like;
      LottieAnimationView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.lottie;
      LinearLayout lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // Filled from the root itself with no ID lookup and no null check. This is the first cast of
      // rootView, so for a root of another class it fails here with ClassCastException, after the
      // lookups above have succeeded.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.openApp;
      MaterialButton openApp = ViewBindings.findChildViewById(rootView, id);
      if (openApp == null) {
        break missingId;
      }

      id = R.id.play;
      MaterialButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.ratingIcon;
      ImageView ratingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ratingIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewReview;
      RecyclerView recyclerViewReview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReview == null) {
        break missingId;
      }

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.relativeRecycle;
      RelativeLayout relativeRecycle = ViewBindings.findChildViewById(rootView, id);
      if (relativeRecycle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shimmer;
      RecyclerView shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.transformationLayout;
      TransformationLayout transformationLayout = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayout == null) {
        break missingId;
      }

      id = R.id.transformationLayoutVideo;
      TransformationLayout transformationLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (transformationLayoutVideo == null) {
        break missingId;
      }

      id = R.id.upperLayout;
      LinearLayout upperLayout = ViewBindings.findChildViewById(rootView, id);
      if (upperLayout == null) {
        break missingId;
      }

      id = R.id.video;
      TextView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow the constructor's parameters
      // one for one, with the two nested bindings passed in place of their raw views, and the root
      // cast a second time for the rootView field.
      return new ActivityAnotherDetailBinding((ConstraintLayout) rootView, addReview, appCategory,
          appDescription, appDownloads, appDownloadsText, appIcon, appName, appRating, appReviews,
          bText, backIcon, backgroundHeight, cardApp, cardBack, cardHome, cardIcon,
          cardIconDownloads, cardIconRating, cardLike, cardMain, binding_categoryLayout,
          commentLayout, detailsLayout, developer, developerText, dimBar, downloadIcon, feature,
          horizontalScrollView, binding_includedDelete, like, linearLayout, linearLayout3,
          linearLayout4, linearLayout6, lottie, mainLayout, message, openApp, play, ratingIcon,
          recyclerView, recyclerViewReview, relative, relativeRecycle, scrollView, share, shimmer,
          topView, transformationLayout, transformationLayoutVideo, upperLayout, video);
    }
    // Runs only after a break. getResourceName turns the integer in id into its package:type/entry
    // name so the message names the view; for example, if the first lookup failed, the name ends
    // in id/addReview.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying that name; nothing is returned, so callers never get
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

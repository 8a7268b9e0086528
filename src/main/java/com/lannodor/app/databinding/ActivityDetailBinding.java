/*
 * Binds the views of the activity_detail layout to typed final fields, so callers reach each one
 * without their own lookups. An instance comes from either inflate method or from bind; both
 * inflate paths end in bind. bind searches the tree for each required ID in a fixed order and
 * passes the results to the private constructor. Two entries, categoryLayout and includedDelete,
 * are themselves bindings, built by handing the found sub-view to that type's own bind method. If
 * any looked-up ID is absent, bind throws a NullPointerException naming that ID, so a caller never
 * receives a partly filled instance.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.skydoves.elasticviews.ElasticImageView;
import com.skydoves.transformationlayout.TransformationLayout;

public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot. bind casts the
   * root to ConstraintLayout, so the layout's top element must be of that type or binding fails
   * before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addReview;

  @NonNull
  public final ElasticImageView addShelf;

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

  @NonNull
  public final View backgroundHeight;

  @NonNull
  public final MaterialCardView cardApp;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardDelete;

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

  @NonNull
  public final MaterialCardView cardShelf;

  /**
   * Holds a nested binding object rather than a view. bind builds it by passing the sub-view with
   * ID categoryLayout to ItemAppDetailScrollerBinding.bind, and stores that object here instead of
   * the raw View.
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

  /**
   * Like categoryLayout, this is a nested binding rather than a view, built from the sub-view
   * found under the includedDelete ID.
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

  @NonNull
  public final LinearLayout lottie;

  /**
   * Refers to the same object as rootView. bind assigns it from the cast root rather than from an
   * ID lookup, so unlike the other fields it cannot be missing once the root cast succeeds.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final View navView;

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
  public final ConstraintLayout tabView;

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

  private ActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addReview,
      @NonNull ElasticImageView addShelf, @NonNull TextView appCategory,
      @NonNull TextView appDescription, @NonNull TextView appDownloads,
      @NonNull TextView appDownloadsText, @NonNull ImageView appIcon, @NonNull TextView appName,
      @NonNull TextView appRating, @NonNull TextView appReviews, @NonNull TextView bText,
      @NonNull ImageView backIcon, @NonNull View backgroundHeight, @NonNull MaterialCardView cardApp,
      @NonNull MaterialCardView cardBack, @NonNull MaterialCardView cardDelete,
      @NonNull MaterialCardView cardHome, @NonNull MaterialCardView cardIcon,
      @NonNull MaterialCardView cardIconDownloads, @NonNull MaterialCardView cardIconRating,
      @NonNull MaterialCardView cardLike, @NonNull MaterialCardView cardMain,
      @NonNull MaterialCardView cardShelf, @NonNull ItemAppDetailScrollerBinding categoryLayout,
      @NonNull RelativeLayout commentLayout, @NonNull LinearLayout detailsLayout,
      @NonNull TextView developer, @NonNull TextView developerText, @NonNull View dimBar,
      @NonNull ImageView downloadIcon, @NonNull MaterialCardView feature,
      @NonNull ItemIncludedDeleteBinding includedDelete, @NonNull LottieAnimationView like,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout lottie, @NonNull ConstraintLayout mainLayout, @NonNull TextView message,
      @NonNull View navView, @NonNull MaterialButton openApp, @NonNull MaterialButton play,
      @NonNull ImageView ratingIcon, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewReview, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout relativeRecycle, @NonNull ScrollView scrollView,
      @NonNull MaterialButton share, @NonNull RecyclerView shimmer,
      @NonNull ConstraintLayout tabView, @NonNull View topView,
      @NonNull TransformationLayout transformationLayout,
      @NonNull TransformationLayout transformationLayoutVideo, @NonNull LinearLayout upperLayout,
      @NonNull TextView video) {
    // These are plain assignments with no checks, because the null checks all happen beforehand in
    // bind. The parameter order must match the argument order of the call at the end of bind. Many
    // adjacent parameters share a type, such as the runs of TextView and MaterialCardView, so a
    // swapped pair would still compile but would bind the wrong view to a field.
    this.rootView = rootView;
    this.addReview = addReview;
    this.addShelf = addShelf;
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
    this.cardDelete = cardDelete;
    this.cardHome = cardHome;
    this.cardIcon = cardIcon;
    this.cardIconDownloads = cardIconDownloads;
    this.cardIconRating = cardIconRating;
    this.cardLike = cardLike;
    this.cardMain = cardMain;
    this.cardShelf = cardShelf;
    this.categoryLayout = categoryLayout;
    this.commentLayout = commentLayout;
    this.detailsLayout = detailsLayout;
    this.developer = developer;
    this.developerText = developerText;
    this.dimBar = dimBar;
    this.downloadIcon = downloadIcon;
    this.feature = feature;
    this.includedDelete = includedDelete;
    this.like = like;
    this.linearLayout = linearLayout;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout6 = linearLayout6;
    this.lottie = lottie;
    this.mainLayout = mainLayout;
    this.message = message;
    this.navView = navView;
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
    this.tabView = tabView;
    this.topView = topView;
    this.transformationLayout = transformationLayout;
    this.transformationLayoutVideo = transformationLayoutVideo;
    this.upperLayout = upperLayout;
    this.video = video;
  }

  /**
   * Returns the top-level view that bind received. For this layout it is the same object held in
   * mainLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when there is no parent. It inflates with a null parent and no
   * attachment, so the inflater has no container from which to build layout params for the root.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is optional. When given, it lets the inflater create layout params suited to that
   * container type. When attachToParent is true, the parent must be non-null, because addView is
   * then called on it.
   */
  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call and is done by hand below. With attachToRoot true,
    // LayoutInflater would return the parent instead of the inflated root. Handling it here means
    // bind always receives the layout's own root view.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    // When attachToParent is true and parent is null, the call below dereferences null and throws
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing a required ID fails the same way however
    // the binding was obtained.
    return bind(root);
  }

  /**
   * Can also be called directly on a tree inflated elsewhere. The tree must have a
   * ConstraintLayout root and contain each ID looked up below; otherwise an exception is thrown
   * and no binding is returned.
   */
  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // The id variable is declared outside the labeled block and overwritten before each lookup.
    // When a lookup fails, it still holds the ID that was not found, which the error message after
    // the block needs.
    int id;
    // Each failed lookup leaves this block with break missingId, skipping every later lookup and
    // the constructor. The block's only normal exit is the return at its end, so reaching the code
    // after it always means an ID was missing.
    missingId: {
      // findChildViewById searches the descendants of rootView for the ID. The result type is
      // inferred from the variable it is assigned to. A view of a different class under this ID
      // therefore fails with a ClassCastException, not with the missing-ID error.
      id = R.id.addReview;
      TextView addReview = ViewBindings.findChildViewById(rootView, id);
      if (addReview == null) {
        break missingId;
      }

      // The checks run in the same order as the constructor's parameters. For example, if
      // addReview is found but addShelf is not, id has just been set to the addShelf ID, the break
      // below fires, and the later IDs such as appCategory are never checked. The error then names
      // addShelf, not any later view that may also be absent.
      id = R.id.addShelf;
      ElasticImageView addShelf = ViewBindings.findChildViewById(rootView, id);
      if (addShelf == null) {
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

      id = R.id.cardDelete;
      MaterialCardView cardDelete = ViewBindings.findChildViewById(rootView, id);
      if (cardDelete == null) {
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

      id = R.id.cardShelf;
      MaterialCardView cardShelf = ViewBindings.findChildViewById(rootView, id);
      if (cardShelf == null) {
        break missingId;
      }

      // This one is looked up as a plain View rather than a typed widget. The result is handed to
      // another binding's bind method instead of being stored directly.
      id = R.id.categoryLayout;
      View categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }
      // The nested binding, not the View found above, is what the constructor receives as
      // categoryLayout. Any check inside ItemAppDetailScrollerBinding.bind runs at this point,
      // before the lookups that follow.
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

      // This is the same pattern as categoryLayout: a plain View lookup whose result is wrapped in
      // a nested binding instead of stored as is.
      id = R.id.includedDelete;
      View includedDelete = ViewBindings.findChildViewById(rootView, id);
      if (includedDelete == null) {
        break missingId;
      }
      // Its failure, if any, happens inside ItemIncludedDeleteBinding.bind, not through the
      // missingId label, so it does not produce this class's missing-ID message.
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

      // No lookup and no null check here, because mainLayout is the root itself and always exists.
      // The cast throws a ClassCastException if the root is not a ConstraintLayout, and lookups
      // after this point are then never tried.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.navView;
      View navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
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

      id = R.id.tabView;
      ConstraintLayout tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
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

      // Reached only when every check above has passed. The root is cast again for the rootView
      // parameter, and mainLayout holds the same cast, so both fields end up pointing to one
      // object.
      return new ActivityDetailBinding((ConstraintLayout) rootView, addReview, addShelf, appCategory,
          appDescription, appDownloads, appDownloadsText, appIcon, appName, appRating, appReviews,
          bText, backIcon, backgroundHeight, cardApp, cardBack, cardDelete, cardHome, cardIcon,
          cardIconDownloads, cardIconRating, cardLike, cardMain, cardShelf, binding_categoryLayout,
          commentLayout, detailsLayout, developer, developerText, dimBar, downloadIcon, feature,
          binding_includedDelete, like, linearLayout, linearLayout3, linearLayout4, linearLayout6,
          lottie, mainLayout, message, navView, openApp, play, ratingIcon, recyclerView,
          recyclerViewReview, relative, relativeRecycle, scrollView, share, shimmer, tabView,
          topView, transformationLayout, transformationLayoutVideo, upperLayout, video);
    }
    // Reached only through a break. The numeric ID is turned into its resource name, which Android
    // gives in package:type/entry form, so the message names the view rather than a raw integer.
    // In the case traced above, it ends in id/addShelf.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception needs no throws clause on bind or either inflate method, and
    // it propagates straight to whoever asked for the binding. It signals a layout whose IDs do
    // not match what this binding expects, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

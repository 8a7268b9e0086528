/*
 * Binds one inflated item_category_scroller layout, a ConstraintLayout root holding a
 * MaterialButton and eleven category entries named all, entertainment, feature, personalization,
 * productivity, secret, shopping, social, tools, user and weather. Each entry has four views: a
 * LinearLayout, a MaterialCardView, an ImageView and a TextView. That gives 45 looked-up children
 * plus the root itself. Both inflate overloads delegate to bind, which finds every child by id in
 * declaration order and then either hands all of them to the private constructor or throws an
 * exception naming the first id it could not find. All fields are final and set once, so a binding
 * stays tied to the view tree it was built from.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

public final class ItemCategoryScrollerBinding implements ViewBinding {
  /**
   * The root view returned by getRoot. bind passes this same object as constraintLayout, so both
   * fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Icon of the all entry. Every ImageView field here pairs with a TextView of the same name plus
   * Text, for example all with allText.
   */
  @NonNull
  public final ImageView all;

  @NonNull
  public final TextView allText;

  /**
   * The only MaterialButton in the layout. bind looks it up third, right after the all pair and
   * before any card.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Each entry has a LinearLayout named cardX and a MaterialCardView named cardXView. Eleven such
   * pairs follow, from cardAll to cardWeather, 22 fields in all.
   */
  @NonNull
  public final LinearLayout cardAll;

  @NonNull
  public final MaterialCardView cardAllView;

  @NonNull
  public final LinearLayout cardEntertainment;

  @NonNull
  public final MaterialCardView cardEntertainmentView;

  @NonNull
  public final LinearLayout cardFeature;

  @NonNull
  public final MaterialCardView cardFeatureView;

  @NonNull
  public final LinearLayout cardPersonalization;

  @NonNull
  public final MaterialCardView cardPersonalizationView;

  @NonNull
  public final LinearLayout cardProductivity;

  @NonNull
  public final MaterialCardView cardProductivityView;

  /**
   * Like every card pair, cardSecret and cardSecretView are separate lookups, so either one can be
   * the id named when bind fails.
   */
  @NonNull
  public final LinearLayout cardSecret;

  @NonNull
  public final MaterialCardView cardSecretView;

  @NonNull
  public final LinearLayout cardShopping;

  @NonNull
  public final MaterialCardView cardShoppingView;

  @NonNull
  public final LinearLayout cardSocial;

  @NonNull
  public final MaterialCardView cardSocialView;

  @NonNull
  public final LinearLayout cardTools;

  @NonNull
  public final MaterialCardView cardToolsView;

  @NonNull
  public final LinearLayout cardUser;

  @NonNull
  public final MaterialCardView cardUserView;

  @NonNull
  public final LinearLayout cardWeather;

  /**
   * Last card field. Up to this point bind has made 25 lookups: the all pair, the button and 22
   * cards.
   */
  @NonNull
  public final MaterialCardView cardWeatherView;

  /**
   * This is not a separate child. bind fills it with the root view itself, so it is the same
   * object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * From here the other ten ImageView and TextView pairs run alphabetically from entertainment to
   * weather, each icon before its text.
   */
  @NonNull
  public final ImageView entertainment;

  @NonNull
  public final TextView entertainmentText;

  @NonNull
  public final ImageView feature;

  @NonNull
  public final TextView featureText;

  @NonNull
  public final ImageView personalization;

  @NonNull
  public final TextView personalizationText;

  @NonNull
  public final ImageView productivity;

  @NonNull
  public final TextView productivityText;

  @NonNull
  public final ImageView secret;

  @NonNull
  public final TextView secretText;

  @NonNull
  public final ImageView shopping;

  @NonNull
  public final TextView shoppingText;

  @NonNull
  public final ImageView social;

  @NonNull
  public final TextView socialText;

  @NonNull
  public final ImageView tools;

  @NonNull
  public final TextView toolsText;

  @NonNull
  public final ImageView user;

  @NonNull
  public final TextView userText;

  @NonNull
  public final ImageView weather;

  /**
   * Last field and also the last id looked up. A bind that gets past it has found all 45 children.
   */
  @NonNull
  public final TextView weatherText;

  /**
   * Takes 47 views in field declaration order, and bind passes them by position. Reordering these
   * parameters without reordering that call would swap views of the same type, such as two
   * TextViews, with no compile error.
   */
  private ItemCategoryScrollerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView all,
      @NonNull TextView allText, @NonNull MaterialButton button, @NonNull LinearLayout cardAll,
      @NonNull MaterialCardView cardAllView, @NonNull LinearLayout cardEntertainment,
      @NonNull MaterialCardView cardEntertainmentView, @NonNull LinearLayout cardFeature,
      @NonNull MaterialCardView cardFeatureView, @NonNull LinearLayout cardPersonalization,
      @NonNull MaterialCardView cardPersonalizationView, @NonNull LinearLayout cardProductivity,
      @NonNull MaterialCardView cardProductivityView, @NonNull LinearLayout cardSecret,
      @NonNull MaterialCardView cardSecretView, @NonNull LinearLayout cardShopping,
      @NonNull MaterialCardView cardShoppingView, @NonNull LinearLayout cardSocial,
      @NonNull MaterialCardView cardSocialView, @NonNull LinearLayout cardTools,
      @NonNull MaterialCardView cardToolsView, @NonNull LinearLayout cardUser,
      @NonNull MaterialCardView cardUserView, @NonNull LinearLayout cardWeather,
      @NonNull MaterialCardView cardWeatherView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView entertainment, @NonNull TextView entertainmentText,
      @NonNull ImageView feature, @NonNull TextView featureText,
      @NonNull ImageView personalization, @NonNull TextView personalizationText,
      @NonNull ImageView productivity, @NonNull TextView productivityText,
      @NonNull ImageView secret, @NonNull TextView secretText, @NonNull ImageView shopping,
      @NonNull TextView shoppingText, @NonNull ImageView social, @NonNull TextView socialText,
      @NonNull ImageView tools, @NonNull TextView toolsText, @NonNull ImageView user,
      @NonNull TextView userText, @NonNull ImageView weather, @NonNull TextView weatherText) {
    this.rootView = rootView;
    this.all = all;
    this.allText = allText;
    this.button = button;
    this.cardAll = cardAll;
    this.cardAllView = cardAllView;
    this.cardEntertainment = cardEntertainment;
    this.cardEntertainmentView = cardEntertainmentView;
    this.cardFeature = cardFeature;
    this.cardFeatureView = cardFeatureView;
    this.cardPersonalization = cardPersonalization;
    this.cardPersonalizationView = cardPersonalizationView;
    this.cardProductivity = cardProductivity;
    this.cardProductivityView = cardProductivityView;
    this.cardSecret = cardSecret;
    this.cardSecretView = cardSecretView;
    this.cardShopping = cardShopping;
    this.cardShoppingView = cardShoppingView;
    this.cardSocial = cardSocial;
    this.cardSocialView = cardSocialView;
    this.cardTools = cardTools;
    this.cardToolsView = cardToolsView;
    this.cardUser = cardUser;
    this.cardUserView = cardUserView;
    this.cardWeather = cardWeather;
    this.cardWeatherView = cardWeatherView;
    this.constraintLayout = constraintLayout;
    this.entertainment = entertainment;
    this.entertainmentText = entertainmentText;
    this.feature = feature;
    this.featureText = featureText;
    this.personalization = personalization;
    this.personalizationText = personalizationText;
    this.productivity = productivity;
    this.productivityText = productivityText;
    this.secret = secret;
    this.secretText = secretText;
    this.shopping = shopping;
    this.shoppingText = shoppingText;
    this.social = social;
    this.socialText = socialText;
    this.tools = tools;
    this.toolsText = toolsText;
    this.user = user;
    this.userText = userText;
    this.weather = weather;
    this.weatherText = weatherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root, the same object as the constraintLayout field.
    return rootView;
  }

  @NonNull
  public static ItemCategoryScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. Only
    // the addView below attaches the view, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_category_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryScrollerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break from this labeled block skips the return and lands on the throw. Only a run in which
    // all 45 lookups succeed reaches the constructor call.
    missingId: {
      // id is overwritten just before each lookup, so after a break it names exactly the lookup
      // that failed and none later.
      id = R.id.all;
      ImageView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.allText;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // findChildViewById returns its generic result as the declared type. An id that exists but
      // belongs to a different view class fails with ClassCastException here, not by the
      // missing-view path.
      id = R.id.cardAll;
      LinearLayout cardAll = ViewBindings.findChildViewById(rootView, id);
      if (cardAll == null) {
        break missingId;
      }

      id = R.id.cardAllView;
      MaterialCardView cardAllView = ViewBindings.findChildViewById(rootView, id);
      if (cardAllView == null) {
        break missingId;
      }

      id = R.id.cardEntertainment;
      LinearLayout cardEntertainment = ViewBindings.findChildViewById(rootView, id);
      if (cardEntertainment == null) {
        break missingId;
      }

      id = R.id.cardEntertainmentView;
      MaterialCardView cardEntertainmentView = ViewBindings.findChildViewById(rootView, id);
      if (cardEntertainmentView == null) {
        break missingId;
      }

      id = R.id.cardFeature;
      LinearLayout cardFeature = ViewBindings.findChildViewById(rootView, id);
      if (cardFeature == null) {
        break missingId;
      }

      id = R.id.cardFeatureView;
      MaterialCardView cardFeatureView = ViewBindings.findChildViewById(rootView, id);
      if (cardFeatureView == null) {
        break missingId;
      }

      id = R.id.cardPersonalization;
      LinearLayout cardPersonalization = ViewBindings.findChildViewById(rootView, id);
      if (cardPersonalization == null) {
        break missingId;
      }

      id = R.id.cardPersonalizationView;
      MaterialCardView cardPersonalizationView = ViewBindings.findChildViewById(rootView, id);
      if (cardPersonalizationView == null) {
        break missingId;
      }

      id = R.id.cardProductivity;
      LinearLayout cardProductivity = ViewBindings.findChildViewById(rootView, id);
      if (cardProductivity == null) {
        break missingId;
      }

      id = R.id.cardProductivityView;
      MaterialCardView cardProductivityView = ViewBindings.findChildViewById(rootView, id);
      if (cardProductivityView == null) {
        break missingId;
      }

      // The secret pair is checked like the others. If cardSecret is missing, the exception names
      // it even when later views such as cardShopping are also absent.
      id = R.id.cardSecret;
      LinearLayout cardSecret = ViewBindings.findChildViewById(rootView, id);
      if (cardSecret == null) {
        break missingId;
      }

      id = R.id.cardSecretView;
      MaterialCardView cardSecretView = ViewBindings.findChildViewById(rootView, id);
      if (cardSecretView == null) {
        break missingId;
      }

      id = R.id.cardShopping;
      LinearLayout cardShopping = ViewBindings.findChildViewById(rootView, id);
      if (cardShopping == null) {
        break missingId;
      }

      id = R.id.cardShoppingView;
      MaterialCardView cardShoppingView = ViewBindings.findChildViewById(rootView, id);
      if (cardShoppingView == null) {
        break missingId;
      }

      id = R.id.cardSocial;
      LinearLayout cardSocial = ViewBindings.findChildViewById(rootView, id);
      if (cardSocial == null) {
        break missingId;
      }

      id = R.id.cardSocialView;
      MaterialCardView cardSocialView = ViewBindings.findChildViewById(rootView, id);
      if (cardSocialView == null) {
        break missingId;
      }

      id = R.id.cardTools;
      LinearLayout cardTools = ViewBindings.findChildViewById(rootView, id);
      if (cardTools == null) {
        break missingId;
      }

      id = R.id.cardToolsView;
      MaterialCardView cardToolsView = ViewBindings.findChildViewById(rootView, id);
      if (cardToolsView == null) {
        break missingId;
      }

      id = R.id.cardUser;
      LinearLayout cardUser = ViewBindings.findChildViewById(rootView, id);
      if (cardUser == null) {
        break missingId;
      }

      id = R.id.cardUserView;
      MaterialCardView cardUserView = ViewBindings.findChildViewById(rootView, id);
      if (cardUserView == null) {
        break missingId;
      }

      id = R.id.cardWeather;
      LinearLayout cardWeather = ViewBindings.findChildViewById(rootView, id);
      if (cardWeather == null) {
        break missingId;
      }

      id = R.id.cardWeatherView;
      MaterialCardView cardWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (cardWeatherView == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot take the missing-view path. A root that is not
      // a ConstraintLayout throws ClassCastException at this point, after the 25 earlier lookups
      // succeeded.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The remaining 20 lookups cover the icon and text pairs. Each icon is checked before its
      // text, so a missing icon is reported even if its text is missing too.
      id = R.id.entertainment;
      ImageView entertainment = ViewBindings.findChildViewById(rootView, id);
      if (entertainment == null) {
        break missingId;
      }

      id = R.id.entertainmentText;
      TextView entertainmentText = ViewBindings.findChildViewById(rootView, id);
      if (entertainmentText == null) {
        break missingId;
      }

      id = R.id.feature;
      ImageView feature = ViewBindings.findChildViewById(rootView, id);
      if (feature == null) {
        break missingId;
      }

      id = R.id.featureText;
      TextView featureText = ViewBindings.findChildViewById(rootView, id);
      if (featureText == null) {
        break missingId;
      }

      id = R.id.personalization;
      ImageView personalization = ViewBindings.findChildViewById(rootView, id);
      if (personalization == null) {
        break missingId;
      }

      id = R.id.personalizationText;
      TextView personalizationText = ViewBindings.findChildViewById(rootView, id);
      if (personalizationText == null) {
        break missingId;
      }

      id = R.id.productivity;
      ImageView productivity = ViewBindings.findChildViewById(rootView, id);
      if (productivity == null) {
        break missingId;
      }

      id = R.id.productivityText;
      TextView productivityText = ViewBindings.findChildViewById(rootView, id);
      if (productivityText == null) {
        break missingId;
      }

      // Same icon-then-text pattern for secret. A missing secret reports that id, and secretText
      // is never tried.
      id = R.id.secret;
      ImageView secret = ViewBindings.findChildViewById(rootView, id);
      if (secret == null) {
        break missingId;
      }

      id = R.id.secretText;
      TextView secretText = ViewBindings.findChildViewById(rootView, id);
      if (secretText == null) {
        break missingId;
      }

      id = R.id.shopping;
      ImageView shopping = ViewBindings.findChildViewById(rootView, id);
      if (shopping == null) {
        break missingId;
      }

      id = R.id.shoppingText;
      TextView shoppingText = ViewBindings.findChildViewById(rootView, id);
      if (shoppingText == null) {
        break missingId;
      }

      id = R.id.social;
      ImageView social = ViewBindings.findChildViewById(rootView, id);
      if (social == null) {
        break missingId;
      }

      id = R.id.socialText;
      TextView socialText = ViewBindings.findChildViewById(rootView, id);
      if (socialText == null) {
        break missingId;
      }

      id = R.id.tools;
      ImageView tools = ViewBindings.findChildViewById(rootView, id);
      if (tools == null) {
        break missingId;
      }

      id = R.id.toolsText;
      TextView toolsText = ViewBindings.findChildViewById(rootView, id);
      if (toolsText == null) {
        break missingId;
      }

      id = R.id.user;
      ImageView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.userText;
      TextView userText = ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.weather;
      ImageView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // Final lookup. After it succeeds, every local passed below is known to be non-null.
      id = R.id.weatherText;
      TextView weatherText = ViewBindings.findChildViewById(rootView, id);
      if (weatherText == null) {
        break missingId;
      }

      // Arguments follow the constructor order. rootView is cast again for the first parameter,
      // giving the same object as constraintLayout.
      return new ItemCategoryScrollerBinding((ConstraintLayout) rootView, all, allText, button,
          cardAll, cardAllView, cardEntertainment, cardEntertainmentView, cardFeature,
          cardFeatureView, cardPersonalization, cardPersonalizationView, cardProductivity,
          cardProductivityView, cardSecret, cardSecretView, cardShopping, cardShoppingView,
          cardSocial, cardSocialView, cardTools, cardToolsView, cardUser, cardUserView, cardWeather,
          cardWeatherView, constraintLayout, entertainment, entertainmentText, feature, featureText,
          personalization, personalizationText, productivity, productivityText, secret, secretText,
          shopping, shoppingText, social, socialText, tools, toolsText, user, userText, weather,
          weatherText);
    }
    // For example, if every lookup before productivityText succeeds but that view is absent, id
    // holds R.id.productivityText and the message ends with its package:id/productivityText name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException carrying the resource name whenever a required child is
    // absent from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

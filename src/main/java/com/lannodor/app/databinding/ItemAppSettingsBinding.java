/*
 * Holds typed references to the views of the item_app_settings layout, whose root is a
 * RelativeLayout. The inflate methods create the view from that layout and hand it to bind, and
 * bind also accepts a view inflated elsewhere. bind resolves twenty child ids in a fixed order. It
 * returns an instance only when every id is found and otherwise throws, naming the first id it
 * could not find, so no field of a built instance is null.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are final, so a
 * binding keeps pointing at the same view objects it found at bind time.
 */
public final class ItemAppSettingsBinding implements ViewBinding {
  /**
   * Backing value for getRoot. bind sets it to the same object as the public root field, so both
   * name one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView aboutLayout;

  @NonNull
  public final MaterialCardView auto;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final MaterialCardView cardBack;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final MaterialCardView dark;

  @NonNull
  public final LinearLayout fiverrJk;

  @NonNull
  public final LinearLayout instaJk;

  @NonNull
  public final LinearLayout instaSam;

  @NonNull
  public final LinearLayout jkLayout;

  @NonNull
  public final MaterialCardView light;

  @NonNull
  public final LinearLayout main2Layout;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Not looked up by id. bind fills it by casting the view passed to bind, so it is the same
   * instance that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout samLayout;

  @NonNull
  public final MaterialButton signOutLayout;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final MaterialCardView termLayout;

  @NonNull
  public final LinearLayout twitterJk;

  @NonNull
  public final LinearLayout twitterSam;

  @NonNull
  public final LinearLayout youtubeSam;

  /**
   * Does no checks of its own. The non-null guarantee rests on bind having broken out before
   * reaching this call whenever any view is missing.
   */
  private ItemAppSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView aboutLayout, @NonNull MaterialCardView auto,
      @NonNull RelativeLayout backLayout, @NonNull MaterialCardView cardBack,
      @NonNull MaterialCardView cardMain, @NonNull MaterialCardView dark,
      @NonNull LinearLayout fiverrJk, @NonNull LinearLayout instaJk,
      @NonNull LinearLayout instaSam, @NonNull LinearLayout jkLayout,
      @NonNull MaterialCardView light, @NonNull LinearLayout main2Layout,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout root,
      @NonNull LinearLayout samLayout, @NonNull MaterialButton signOutLayout,
      @NonNull ConstraintLayout sortLayout, @NonNull MaterialCardView termLayout,
      @NonNull LinearLayout twitterJk, @NonNull LinearLayout twitterSam,
      @NonNull LinearLayout youtubeSam) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.auto = auto;
    this.backLayout = backLayout;
    this.cardBack = cardBack;
    this.cardMain = cardMain;
    this.dark = dark;
    this.fiverrJk = fiverrJk;
    this.instaJk = instaJk;
    this.instaSam = instaSam;
    this.jkLayout = jkLayout;
    this.light = light;
    this.main2Layout = main2Layout;
    this.mainLayout = mainLayout;
    this.root = root;
    this.samLayout = samLayout;
    this.signOutLayout = signOutLayout;
    this.sortLayout = sortLayout;
    this.termLayout = termLayout;
    this.twitterJk = twitterJk;
    this.twitterSam = twitterSam;
    this.youtubeSam = youtubeSam;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the RelativeLayout type without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes are not resolved against any container, and
   * the view stays detached until the caller adds it.
   */
  @NonNull
  public static ItemAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent only supplies layout
   * params and the inflater returns this layout's view rather than the parent. The view is then
   * added by hand. A true attachToParent needs a non-null parent, since addView is called on it
   * directly.
   */
  @NonNull
  public static ItemAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an item_app_settings inflation. A root of another type passes the first
   * thirteen lookups and then fails with ClassCastException at the cast into root, not with the
   * missing-id error.
   */
  @NonNull
  public static ItemAppSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Example: if aboutLayout is found but auto is not, control leaves this block with id equal to
    // R.id.auto, and the remaining eighteen lookups never run.
    missingId: {
      id = R.id.aboutLayout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id.
      MaterialCardView aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.auto;
      MaterialCardView auto = ViewBindings.findChildViewById(rootView, id);
      if (auto == null) {
        break missingId;
      }

      id = R.id.backLayout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cardBack;
      MaterialCardView cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardMain;
      MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.dark;
      MaterialCardView dark = ViewBindings.findChildViewById(rootView, id);
      if (dark == null) {
        break missingId;
      }

      id = R.id.fiverrJk;
      LinearLayout fiverrJk = ViewBindings.findChildViewById(rootView, id);
      if (fiverrJk == null) {
        break missingId;
      }

      id = R.id.instaJk;
      LinearLayout instaJk = ViewBindings.findChildViewById(rootView, id);
      if (instaJk == null) {
        break missingId;
      }

      id = R.id.instaSam;
      LinearLayout instaSam = ViewBindings.findChildViewById(rootView, id);
      if (instaSam == null) {
        break missingId;
      }

      id = R.id.jkLayout;
      LinearLayout jkLayout = ViewBindings.findChildViewById(rootView, id);
      if (jkLayout == null) {
        break missingId;
      }

      id = R.id.light;
      MaterialCardView light = ViewBindings.findChildViewById(rootView, id);
      if (light == null) {
        break missingId;
      }

      id = R.id.main2Layout;
      LinearLayout main2Layout = ViewBindings.findChildViewById(rootView, id);
      if (main2Layout == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Taken from the view passed in rather than by id, so the root field and rootView end up as
      // the same object.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.samLayout;
      LinearLayout samLayout = ViewBindings.findChildViewById(rootView, id);
      if (samLayout == null) {
        break missingId;
      }

      id = R.id.signOutLayout;
      MaterialButton signOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (signOutLayout == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      ConstraintLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.termLayout;
      MaterialCardView termLayout = ViewBindings.findChildViewById(rootView, id);
      if (termLayout == null) {
        break missingId;
      }

      id = R.id.twitterJk;
      LinearLayout twitterJk = ViewBindings.findChildViewById(rootView, id);
      if (twitterJk == null) {
        break missingId;
      }

      id = R.id.twitterSam;
      LinearLayout twitterSam = ViewBindings.findChildViewById(rootView, id);
      if (twitterSam == null) {
        break missingId;
      }

      id = R.id.youtubeSam;
      LinearLayout youtubeSam = ViewBindings.findChildViewById(rootView, id);
      if (youtubeSam == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. rootView is cast again for the private
      // field, which matches root.
      return new ItemAppSettingsBinding((RelativeLayout) rootView, aboutLayout, auto, backLayout,
          cardBack, cardMain, dark, fiverrJk, instaJk, instaSam, jkLayout, light, main2Layout,
          mainLayout, root, samLayout, signOutLayout, sortLayout, termLayout, twitterJk,
          twitterSam, youtubeSam);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // It throws Resources.NotFoundException itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers handling a missing view must catch NullPointerException. The message carries the
    // resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

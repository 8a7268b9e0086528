/*
 * Gives typed, non-null handles to the fifteen views with ids in the shelf dialog layout, under
 * its RelativeLayout root. Both inflate overloads end in bind, which finds each child by id in a
 * fixed alphabetical order and throws on the first one that is absent, so a returned binding never
 * holds a null field. The fields are final and set once by the private constructor, so a binding
 * stays tied to the one view tree it was bound to, and a fresh tree needs a fresh bind call.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Holds the views of item_included_shelve, the create / edit shelf dialog. The dimmed
 * RelativeLayout root closes the dialog when tapped.
 */
public final class ItemIncludedShelveBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addApp;

  /**
   * appUrl and category are plain EditText views; this class does no checking of what the user
   * types into them.
   */
  @NonNull
  public final EditText appUrl;

  @NonNull
  public final MaterialButton cancelApp;

  @NonNull
  public final EditText category;

  @NonNull
  public final MaterialButton create;

  @NonNull
  public final MaterialButton customApp;

  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final MaterialButton delete;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout heightLayout;

  /**
   * Typed as MaterialCardView rather than a button, so clicks have to be set on the card itself.
   */
  @NonNull
  public final MaterialCardView plusButton;

  /**
   * recyclerView and recyclerViewColor share a type, so only their ids tell them apart; swapping
   * the ids in the layout would swap them here without any error.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewColor;

  @NonNull
  public final ImageView userIcon;

  /**
   * Only bind calls this, and only after every lookup has passed. Adding a view means adding a
   * field, a parameter here and a lookup in bind, all kept in the same order.
   */
  private ItemIncludedShelveBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addApp, @NonNull EditText appUrl, @NonNull MaterialButton cancelApp,
      @NonNull EditText category, @NonNull MaterialButton create, @NonNull MaterialButton customApp,
      @NonNull LinearLayout customLayout, @NonNull MaterialButton delete,
      @NonNull MaterialButton edit, @NonNull LinearLayout editLayout,
      @NonNull LinearLayout heightLayout, @NonNull MaterialCardView plusButton,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewColor,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.addApp = addApp;
    this.appUrl = appUrl;
    this.cancelApp = cancelApp;
    this.category = category;
    this.create = create;
    this.customApp = customApp;
    this.customLayout = customLayout;
    this.delete = delete;
    this.edit = edit;
    this.editLayout = editLayout;
    this.heightLayout = heightLayout;
    this.plusButton = plusButton;
    this.recyclerView = recyclerView;
    this.recyclerViewColor = recyclerViewColor;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, so the caller
   * must supply them when it adds the root.
   */
  @NonNull
  public static ItemIncludedShelveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncludedShelveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind() gets this layout's own root; the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_included_shelve, parent, false);
    // The root is attached before bind runs, so if a child is missing, the exception leaves the
    // root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncludedShelveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its
    // id set, and is reported by its resource name below.
    int id;
    missingId: {
      id = R.id.addApp;
      MaterialButton addApp = ViewBindings.findChildViewById(rootView, id);
      if (addApp == null) {
        break missingId;
      }

      id = R.id.appUrl;
      EditText appUrl = ViewBindings.findChildViewById(rootView, id);
      if (appUrl == null) {
        break missingId;
      }

      // If addApp and appUrl are found but cancelApp is not, the break leaves id as
      // R.id.cancelApp, and the lookups from category onward never run.
      id = R.id.cancelApp;
      MaterialButton cancelApp = ViewBindings.findChildViewById(rootView, id);
      if (cancelApp == null) {
        break missingId;
      }

      id = R.id.category;
      EditText category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.create;
      MaterialButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.customApp;
      MaterialButton customApp = ViewBindings.findChildViewById(rootView, id);
      if (customApp == null) {
        break missingId;
      }

      id = R.id.customLayout;
      LinearLayout customLayout = ViewBindings.findChildViewById(rootView, id);
      if (customLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      MaterialButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.heightLayout;
      LinearLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.plusButton;
      MaterialCardView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewColor;
      RecyclerView recyclerViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewColor == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The cast comes only after all fifteen lookups pass, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ItemIncludedShelveBinding((RelativeLayout) rootView, addApp, appUrl, cancelApp,
          category, create, customApp, customLayout, delete, edit, editLayout, heightLayout,
          plusButton, recyclerView, recyclerViewColor, userIcon);
    }
    // getResourceName returns the full name, such as com.lannodor.app:id/cancelApp, so the message
    // names the missing view directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

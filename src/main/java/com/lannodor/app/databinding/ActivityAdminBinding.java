/*
 * Binds the five views of activity_admin to typed final fields under a LinearLayout root. Both
 * inflate overloads end in bind, which finds each child by id in a fixed order and only then calls
 * the private constructor. If any child is absent it throws NullPointerException naming that id,
 * so a caller gets either a full binding or none.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lannodor.app.R;

/**
 * Typed handles for activity_admin (AdminActivity): search, add and the apps list. appId and
 * videoId are the hidden inputs that only the uncalled fetchData reads.
 */
public final class ActivityAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final TextInputEditText appId;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText search;

  @NonNull
  public final TextInputEditText videoId;

  /**
   * Private, so bind is the only way to build one; every field is final and set once here, which
   * lets callers read the handles without null checks after bind returns.
   */
  private ActivityAdminBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton add,
      @NonNull TextInputEditText appId, @NonNull RecyclerView recyclerView,
      @NonNull EditText search, @NonNull TextInputEditText videoId) {
    this.rootView = rootView;
    this.add = add;
    this.appId = appId;
    this.recyclerView = recyclerView;
    this.search = search;
    this.videoId = videoId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root rather than the parent; the
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_admin, parent, false);
    // True here needs a non-null parent; addView runs before bind, so the root is already attached
    // if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with add and search both missing, the
      // message names add.
      id = R.id.add;
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.appId;
      TextInputEditText appId = ViewBindings.findChildViewById(rootView, id);
      if (appId == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.videoId;
      TextInputEditText videoId = ViewBindings.findChildViewById(rootView, id);
      if (videoId == null) {
        break missingId;
      }

      return new ActivityAdminBinding((LinearLayout) rootView, add, appId, recyclerView, search,
          videoId);
    }
    // getResourceName returns the full form, such as com.lannodor.app:id/videoId, so the message
    // names package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

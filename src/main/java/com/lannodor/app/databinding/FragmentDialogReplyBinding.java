/*
 * Binds the fragment_dialog_reply layout to typed fields. inflate() creates the tree from the
 * layout and hands its root to bind(), which looks up twelve child views by id in declaration
 * order. It builds the binding only after all of them are found. Since the constructor is private,
 * each field of an instance is non-null, and getRoot() returns the FrameLayout root. A missing
 * child or a root of another type makes bind() throw instead of returning a partial binding.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

/**
 * Typed handles for fragment_dialog_reply, rooted at a FrameLayout: cardComment shows the review
 * being answered and cardEdit holds the reply box. Only bind() constructs it.
 */
public final class FragmentDialogReplyBinding implements ViewBinding {
  /**
   * Private and reached through getRoot(), which narrows ViewBinding's View return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardComment;

  @NonNull
  public final MaterialCardView cardEdit;

  @NonNull
  public final MaterialCardView cardMain;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView likesCount;

  @NonNull
  public final TextView rating;

  @NonNull
  public final EditText reply;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind() is the only caller; it copies the twelve checked views and the root into
   * fields without re-checking them.
   */
  private FragmentDialogReplyBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardComment, @NonNull MaterialCardView cardEdit,
      @NonNull MaterialCardView cardMain, @NonNull TextView comment, @NonNull TextView commentCount,
      @NonNull TextView likesCount, @NonNull TextView rating, @NonNull EditText reply,
      @NonNull MaterialButton submit, @NonNull TextView time, @NonNull ImageView userIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.cardComment = cardComment;
    this.cardEdit = cardEdit;
    this.cardMain = cardMain;
    this.comment = comment;
    this.commentCount = commentCount;
    this.likesCount = likesCount;
    this.rating = rating;
    this.reply = reply;
    this.submit = submit;
    this.time = time;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are not resolved and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the binding wraps this layout's root; the parent, if any, only
    // shapes the layout params. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_reply, parent, false);
    if (attachToParent) {
      // addView runs before bind(), so if a view is missing, the root has already joined the
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReplyBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id set.
    int id;
    // Each break skips the return and reaches the throw after the block, so bind() never yields a
    // binding with null fields.
    missingId: {
      id = R.id.cardComment;
      // findChildViewById looks only below rootView; the root's own id does not count as a match,
      // and a null means no descendant has the id.
      MaterialCardView cardComment = ViewBindings.findChildViewById(rootView, id);
      if (cardComment == null) {
        break missingId;
      }

      id = R.id.cardEdit;
      MaterialCardView cardEdit = ViewBindings.findChildViewById(rootView, id);
      if (cardEdit == null) {
        break missingId;
      }

      id = R.id.cardMain;
      MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.likesCount;
      TextView likesCount = ViewBindings.findChildViewById(rootView, id);
      if (likesCount == null) {
        break missingId;
      }

      id = R.id.rating;
      // rating is looked up as a TextView, so a layout that gave this id a RatingBar would fail at
      // the assignment below with ClassCastException.
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.reply;
      EditText reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userIcon;
      ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all twelve lookups pass; a root of another type
      // throws ClassCastException here.
      return new FragmentDialogReplyBinding((FrameLayout) rootView, cardComment, cardEdit, cardMain,
          comment, commentCount, likesCount, rating, reply, submit, time, userIcon, userName);
    }
    // Reached only through a break, with id set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if cardEdit and submit are both absent, cardEdit comes first in the lookup order,
    // so the message ends with its package:id/cardEdit name and submit is not reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the item_app_skeleton layout. Every one of its eight child references is a
 * MaterialCardView. Both inflate methods end in bind, which resolves each card under the root in a
 * fixed order. A missing card aborts binding with a NullPointerException naming the first absent
 * ID. A successful binding holds only the root and the eight card references.
 */
package com.lannodor.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

public final class ItemAppSkeletonBinding implements ViewBinding {
    /**
     * Handed back by getRoot. It is the view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView appCategory;

    @NonNull
    public final MaterialCardView appIcon;

    @NonNull
    public final MaterialCardView appName;

    @NonNull
    public final MaterialCardView appRating;

    @NonNull
    public final MaterialCardView appReviews;

    @NonNull
    public final MaterialCardView cardApp;

    @NonNull
    public final MaterialCardView cardLike;

    @NonNull
    public final MaterialCardView cardMain;

    private ItemAppSkeletonBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView appCategory, @NonNull MaterialCardView appIcon,
            @NonNull MaterialCardView appName, @NonNull MaterialCardView appRating,
            @NonNull MaterialCardView appReviews, @NonNull MaterialCardView cardApp,
            @NonNull MaterialCardView cardLike, @NonNull MaterialCardView cardMain) {
        this.rootView = rootView;
        this.appCategory = appCategory;
        this.appIcon = appIcon;
        this.appName = appName;
        this.appRating = appRating;
        this.appReviews = appReviews;
        this.cardApp = cardApp;
        this.cardLike = cardLike;
        this.cardMain = cardMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the inflated root gets no layout parameters from a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching so that the returned view is the layout root bind
        // expects. Passing the parent only shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.item_app_skeleton, parent, false);
        // Calling with attachToParent true requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppSkeletonBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so after a break it identifies the failing card. With
        // appIcon and cardMain both absent, the message names appIcon, because it is checked
        // first.
        int id;
        missingId: {
            id = R.id.appCategory;
            MaterialCardView appCategory = ViewBindings.findChildViewById(rootView, id);
            if (appCategory == null) {
                break missingId;
            }

            id = R.id.appIcon;
            MaterialCardView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appName;
            MaterialCardView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.appRating;
            MaterialCardView appRating = ViewBindings.findChildViewById(rootView, id);
            if (appRating == null) {
                break missingId;
            }

            id = R.id.appReviews;
            MaterialCardView appReviews = ViewBindings.findChildViewById(rootView, id);
            if (appReviews == null) {
                break missingId;
            }

            id = R.id.cardApp;
            MaterialCardView cardApp = ViewBindings.findChildViewById(rootView, id);
            if (cardApp == null) {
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

            // Runs only after all eight cards were found. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemAppSkeletonBinding((ConstraintLayout) rootView, appCategory, appIcon,
                    appName, appRating, appReviews, cardApp, cardLike, cardMain);
        }
        // The full resource name of the missing ID is used in the message instead of its integer
        // value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

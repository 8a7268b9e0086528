/*
 * Gives typed access to the nine child views of the item_app_shelves layout. Callers reach an
 * instance only through one of the two inflate methods or bind, and both inflate paths end in
 * bind. bind looks up every required child under the root view in a fixed order. If any child is
 * absent it throws a NullPointerException that names the first missing ID. Otherwise the object
 * holds nothing but the root and those references, so it adds no state beyond the view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lannodor.app.R;

public final class ItemAppShelvesBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; this is the same view passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView appBar;

    @NonNull
    public final TextView appCount;

    @NonNull
    public final TextView appName;

    @NonNull
    public final MaterialCardView cardApp;

    @NonNull
    public final MaterialButton edit;

    @NonNull
    public final LinearLayout expand;

    @NonNull
    public final ConstraintLayout expandLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView share;

    private ItemAppShelvesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appBar,
            @NonNull TextView appCount, @NonNull TextView appName,
            @NonNull MaterialCardView cardApp, @NonNull MaterialButton edit,
            @NonNull LinearLayout expand, @NonNull ConstraintLayout expandLayout,
            @NonNull RecyclerView recyclerView, @NonNull ImageView share) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appCount = appCount;
        this.appName = appName;
        this.cardApp = cardApp;
        this.edit = edit;
        this.expand = expand;
        this.expandLayout = expandLayout;
        this.recyclerView = recyclerView;
        this.share = share;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, LayoutInflater has no container from which to build the root's layout
     * parameters.
     */
    @NonNull
    public static ItemAppShelvesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppShelvesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here even when the caller asks for it, so that inflate returns
        // the layout root and not the parent, which bind needs. The parent is still passed so the
        // root gets layout parameters of the parent's type.
        View root = inflater.inflate(R.layout.item_app_shelves, parent, false);
        // attachToParent set to true needs a non-null parent, since addView is then called on
        // parent directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppShelvesBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that, when a lookup returns null and the labeled
        // block is left, id still holds the ID that failed. Lookups run in field order, so if both
        // edit and share are absent, only edit is reported.
        int id;
        missingId: {
            id = R.id.appBar;
            ImageView appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.appCount;
            TextView appCount = ViewBindings.findChildViewById(rootView, id);
            if (appCount == null) {
                break missingId;
            }

            id = R.id.appName;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            id = R.id.cardApp;
            MaterialCardView cardApp = ViewBindings.findChildViewById(rootView, id);
            if (cardApp == null) {
                break missingId;
            }

            id = R.id.edit;
            MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.expand;
            LinearLayout expand = ViewBindings.findChildViewById(rootView, id);
            if (expand == null) {
                break missingId;
            }

            id = R.id.expandLayout;
            ConstraintLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.share;
            ImageView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view. The cast throws ClassCastException
            // if the given root is not a ConstraintLayout.
            return new ItemAppShelvesBinding((ConstraintLayout) rootView, appBar, appCount, appName,
                    cardApp, edit, expand, expandLayout, recyclerView, share);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message names
        // the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

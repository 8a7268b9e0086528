/*
 * Gives typed access to the item_app_shelves_dialog layout in the same way ItemAppShelvesBinding
 * does, with the same child views except that there is no share reference, so eight lookups are
 * required. The static inflate methods funnel into bind. bind checks each child under the root in
 * order and throws a NullPointerException naming the first absent ID. The finished object keeps
 * only the root and the resolved references.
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

public final class ItemAppShelvesDialogBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view that bind received, cast to ConstraintLayout.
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

    private ItemAppShelvesDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView appBar, @NonNull TextView appCount, @NonNull TextView appName,
            @NonNull MaterialCardView cardApp, @NonNull MaterialButton edit,
            @NonNull LinearLayout expand, @NonNull ConstraintLayout expandLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appCount = appCount;
        this.appName = appName;
        this.cardApp = cardApp;
        this.edit = edit;
        this.expand = expand;
        this.expandLayout = expandLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppShelvesDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching, so the root receives no
        // layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppShelvesDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed for attaching so the call returns the inflated root rather than the
        // parent. The parent still supplies the type of the root's layout parameters.
        View root = inflater.inflate(R.layout.item_app_shelves_dialog, parent, false);
        // With attachToParent true and a null parent, this call throws NullPointerException, so
        // attaching needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppShelvesDialogBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID in id, so breaking out of the block leaves id pointing
        // at the view that was not found. Only the first missing one, in field order, ever reaches
        // the error message.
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

            // Only reached when all eight lookups succeeded. The cast fails with
            // ClassCastException when the root is some other view type.
            return new ItemAppShelvesDialogBinding((ConstraintLayout) rootView, appBar, appCount,
                    appName, cardApp, edit, expand, expandLayout, recyclerView);
        }
        // The resource name makes the exception message readable in place of the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

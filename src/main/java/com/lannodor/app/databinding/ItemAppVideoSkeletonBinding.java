/*
 * Gives typed access to the item_app_video_skeleton layout, whose only required child is cardMain.
 * The inflate methods funnel into bind, which fails fast if that card is absent.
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

public final class ItemAppVideoSkeletonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardMain;

    private ItemAppVideoSkeletonBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cardMain) {
        this.rootView = rootView;
        this.cardMain = cardMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAppVideoSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAppVideoSkeletonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root is returned; the parent only shapes its
        // layout parameters, and attaching with a null parent would throw.
        View root = inflater.inflate(R.layout.item_app_video_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAppVideoSkeletonBinding bind(@NonNull View rootView) {
        // Only one view is required, so a plain check takes the place of a labeled block, and id
        // already names the single candidate for the error message.
        int id = R.id.cardMain;
        MaterialCardView cardMain = ViewBindings.findChildViewById(rootView, id);
        if (cardMain == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root view passed in is not a ConstraintLayout.
        return new ItemAppVideoSkeletonBinding((ConstraintLayout) rootView, cardMain);
    }
}

/*
 * Binds the saved-set item layout, R.layout.include_save_set_item, to a ConstraintLayout root plus
 * six children: two ImageViews, one Button, two TextViews and one plain View. The inflate
 * overloads create the view tree and pass it to bind; bind can also be used on a tree inflated
 * elsewhere. bind looks up each child by ID in a fixed order and builds the binding only when all
 * are found, otherwise it throws with the first missing ID. The resulting fields are final,
 * non-null and never reassigned.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class IncludeSaveSetItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSaveSet;

    @NonNull
    public final ImageView ivSaveSetDescription;

    /**
     * Declared as Button, so the view found at R.id.t_compile must be a Button or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final Button tCompile;

    @NonNull
    public final TextView tvHeatTimer;

    @NonNull
    public final TextView tvTitleName;

    @NonNull
    public final View viewAboveItem;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private IncludeSaveSetItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSaveSet,
            @NonNull ImageView ivSaveSetDescription, @NonNull Button tCompile, @NonNull TextView tvHeatTimer,
            @NonNull TextView tvTitleName, @NonNull View viewAboveItem) {
        this.rootView = rootView;
        this.ivSaveSet = ivSaveSet;
        this.ivSaveSetDescription = ivSaveSetDescription;
        this.tCompile = tCompile;
        this.tvHeatTimer = tvHeatTimer;
        this.tvTitleName = tvTitleName;
        this.viewAboveItem = viewAboveItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    @NonNull
    public static IncludeSaveSetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSaveSetItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the branch below so that root is the item's own top view, not the
        // parent.
        View root = inflater.inflate(R.layout.include_save_set_item, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSaveSetItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // id is updated before each lookup, so after a break it names the view that was not found;
        // the order of the checks decides which ID is reported when several are missing.
        missingId: {
            id = R.id.iv_save_set;
            ImageView ivSaveSet = ViewBindings.findChildViewById(rootView, id);
            if (ivSaveSet == null) {
                break missingId;
            }

            id = R.id.iv_save_set_description;
            ImageView ivSaveSetDescription = ViewBindings.findChildViewById(rootView, id);
            if (ivSaveSetDescription == null) {
                break missingId;
            }

            id = R.id.t_compile;
            Button tCompile = ViewBindings.findChildViewById(rootView, id);
            if (tCompile == null) {
                break missingId;
            }

            id = R.id.tv_heat_timer;
            TextView tvHeatTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvHeatTimer == null) {
                break missingId;
            }

            id = R.id.tv_title_name;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            id = R.id.view_above_item;
            View viewAboveItem = ViewBindings.findChildViewById(rootView, id);
            if (viewAboveItem == null) {
                break missingId;
            }

            // All six lookups succeeded, so every constructor argument is non-null.
            return new IncludeSaveSetItemBinding((ConstraintLayout) rootView, ivSaveSet, ivSaveSetDescription,
                    tCompile, tvHeatTimer, tvTitleName, viewAboveItem);
        }
        // getResourceName yields the full name, such as package:id/tv_heat_timer, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

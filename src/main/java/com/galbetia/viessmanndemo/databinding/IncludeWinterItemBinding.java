/*
 * Binds the winter item layout, R.layout.include_winter_item, to its ConstraintLayout root and
 * seven children: two ImageViews, a SeekBar, three TextViews and one plain View. inflate builds
 * the tree and passes it on to bind; bind can also wrap a tree built elsewhere. bind looks up
 * every child in declaration order and returns only a fully filled binding, throwing with the
 * first missing ID otherwise. The layout matches the summer item's IDs except that it has no
 * switchview.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class IncludeWinterItemBinding implements ViewBinding {
    /**
     * The root passed to bind, cast to ConstraintLayout; a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHeating;

    @NonNull
    public final ImageView ivWaterTemperature;

    /**
     * Must be a SeekBar at R.id.seekbar, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView tvContentName;

    @NonNull
    public final TextView tvContentTemperature;

    @NonNull
    public final TextView tvTitleName;

    @NonNull
    public final View viewAboveItem;

    /**
     * Private; only bind calls it, after rejecting every null.
     */
    private IncludeWinterItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeating,
            @NonNull ImageView ivWaterTemperature, @NonNull SeekBar seekbar, @NonNull TextView tvContentName,
            @NonNull TextView tvContentTemperature, @NonNull TextView tvTitleName, @NonNull View viewAboveItem) {
        this.rootView = rootView;
        this.ivHeating = ivHeating;
        this.ivWaterTemperature = ivWaterTemperature;
        this.seekbar = seekbar;
        this.tvContentName = tvContentName;
        this.tvContentTemperature = tvContentTemperature;
        this.tvTitleName = tvTitleName;
        this.viewAboveItem = viewAboveItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so no container layout params are applied and nothing is attached.
     */
    @NonNull
    public static IncludeWinterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeWinterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned root is the item itself; a given parent is
        // used only for layout params.
        View root = inflater.inflate(R.layout.include_winter_item, parent, false);
        // When attachToParent is true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeWinterItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup leaves this block with id still set to the ID just tried, which the
        // message below reports.
        missingId: {
            id = R.id.iv_heating;
            ImageView ivHeating = ViewBindings.findChildViewById(rootView, id);
            if (ivHeating == null) {
                break missingId;
            }

            id = R.id.iv_water_temperature;
            ImageView ivWaterTemperature = ViewBindings.findChildViewById(rootView, id);
            if (ivWaterTemperature == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            // Checked after tv_content_name, so if both are absent the error names
            // tv_content_name.
            id = R.id.tv_content_temperature;
            TextView tvContentTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTemperature == null) {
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

            // Reached only when all seven lookups succeed.
            return new IncludeWinterItemBinding((ConstraintLayout) rootView, ivHeating, ivWaterTemperature, seekbar,
                    tvContentName, tvContentTemperature, tvTitleName, viewAboveItem);
        }
        // getResourceName turns the ID into a name such as package:id/tv_title_name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

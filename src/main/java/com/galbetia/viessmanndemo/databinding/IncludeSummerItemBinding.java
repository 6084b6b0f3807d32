/*
 * Binds the summer item layout, R.layout.include_summer_item, to its ConstraintLayout root and
 * eight children: two ImageViews, a SeekBar, a SwitchView from the project's widget package, three
 * TextViews and one plain View. inflate builds the tree and forwards it to bind, while bind alone
 * attaches a binding to a tree that already exists. bind finds the children one by one, in the
 * order the fields are declared, and either returns a fully filled binding or throws naming the
 * first ID it could not find. Nothing is cached; each bind call searches the tree again.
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
import com.galbetia.widget.SwitchView;

public final class IncludeSummerItemBinding implements ViewBinding {
    /**
     * Same object handed to bind; getRoot exposes it with its concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHeating;

    @NonNull
    public final ImageView ivWaterTemperature;

    @NonNull
    public final SeekBar seekbar;

    /**
     * Typed as SwitchView, so the view at R.id.switchview must be of that class; a different class
     * makes the assignment in bind throw ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final SwitchView switchview;

    @NonNull
    public final TextView tvContentName;

    @NonNull
    public final TextView tvContentTemperature;

    @NonNull
    public final TextView tvTitleName;

    @NonNull
    public final View viewAboveItem;

    /**
     * Private; bind is the only caller and has already rejected every null.
     */
    private IncludeSummerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeating,
            @NonNull ImageView ivWaterTemperature, @NonNull SeekBar seekbar, @NonNull SwitchView switchview,
            @NonNull TextView tvContentName, @NonNull TextView tvContentTemperature, @NonNull TextView tvTitleName,
            @NonNull View viewAboveItem) {
        this.rootView = rootView;
        this.ivHeating = ivHeating;
        this.ivWaterTemperature = ivWaterTemperature;
        this.seekbar = seekbar;
        this.switchview = switchview;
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
     * Uses a null parent, so no container layout params are applied and the root is not attached.
     */
    @NonNull
    public static IncludeSummerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSummerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned root is the item's top view; when a parent is
        // given it is still used for the root's layout params.
        View root = inflater.inflate(R.layout.include_summer_item, parent, false);
        // With attachToParent true, parent must not be null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSummerItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of this block with id left at the ID just tried, which is
        // what the error below reports.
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

            // The shared R.id.seekbar name is resolved inside this rootView only, so a same-named
            // view elsewhere in the window is not picked up.
            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.switchview;
            SwitchView switchview = ViewBindings.findChildViewById(rootView, id);
            if (switchview == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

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

            // Reached only after all eight lookups; the cast requires the layout's root to be a
            // ConstraintLayout.
            return new IncludeSummerItemBinding((ConstraintLayout) rootView, ivHeating, ivWaterTemperature, seekbar,
                    switchview, tvContentName, tvContentTemperature, tvTitleName, viewAboveItem);
        }
        // Converts the numeric ID to its resource name, such as package:id/switchview, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

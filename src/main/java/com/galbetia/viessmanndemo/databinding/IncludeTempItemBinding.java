/*
 * Binds the temperature item layout, R.layout.include_temp_item, to its ConstraintLayout root and
 * eight children: two ImageViews, a SeekBar, four TextViews and one plain View. The inflate
 * overloads build the tree and pass it to bind; bind can be called directly on a tree inflated
 * elsewhere. bind checks each child in declaration order and returns only when all eight are
 * present, otherwise it throws with the ID of the first one missing. Fields are final and set
 * once, so a binding always reflects the tree it was made from.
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

public final class IncludeTempItemBinding implements ViewBinding {
    /**
     * The view passed to bind, narrowed to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivHeating;

    @NonNull
    public final ImageView ivWaterTemperature;

    /**
     * Must be a SeekBar at R.id.seekbar_temp, or the assignment in bind throws ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public final SeekBar seekbarTemp;

    @NonNull
    public final TextView tvContentName;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTempParam;

    @NonNull
    public final TextView tvTitleName;

    @NonNull
    public final View viewAboveItem;

    /**
     * Private; bind is its only caller and supplies checked, non-null views.
     */
    private IncludeTempItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHeating,
            @NonNull ImageView ivWaterTemperature, @NonNull SeekBar seekbarTemp, @NonNull TextView tvContentName,
            @NonNull TextView tvTemp, @NonNull TextView tvTempParam, @NonNull TextView tvTitleName,
            @NonNull View viewAboveItem) {
        this.rootView = rootView;
        this.ivHeating = ivHeating;
        this.ivWaterTemperature = ivWaterTemperature;
        this.seekbarTemp = seekbarTemp;
        this.tvContentName = tvContentName;
        this.tvTemp = tvTemp;
        this.tvTempParam = tvTempParam;
        this.tvTitleName = tvTitleName;
        this.viewAboveItem = viewAboveItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no container layout params and is not attached.
     */
    @NonNull
    public static IncludeTempItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTempItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned root is the item itself; a given parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.include_temp_item, parent, false);
        // Needs a non-null parent when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTempItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // Each break leaves id at the ID that failed; e.g. with tv_temp and tv_temp_param both
        // absent, the message names tv_temp, since it is checked first.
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

            id = R.id.seekbar_temp;
            SeekBar seekbarTemp = ViewBindings.findChildViewById(rootView, id);
            if (seekbarTemp == null) {
                break missingId;
            }

            id = R.id.tv_content_name;
            TextView tvContentName = ViewBindings.findChildViewById(rootView, id);
            if (tvContentName == null) {
                break missingId;
            }

            id = R.id.tv_temp;
            TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tv_temp_param;
            TextView tvTempParam = ViewBindings.findChildViewById(rootView, id);
            if (tvTempParam == null) {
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

            // Only reached when all eight lookups return a view; the cast requires a
            // ConstraintLayout root.
            return new IncludeTempItemBinding((ConstraintLayout) rootView, ivHeating, ivWaterTemperature, seekbarTemp,
                    tvContentName, tvTemp, tvTempParam, tvTitleName, viewAboveItem);
        }
        // getResourceName gives the full name, such as package:id/tv_temp, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

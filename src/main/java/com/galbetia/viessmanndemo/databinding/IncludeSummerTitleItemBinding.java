/*
 * Binds the summer title row, R.layout.include_summer_title_item, whose root is a LinearLayout
 * holding a SwitchView and a TextView. inflate builds the tree and passes it to bind; bind can
 * also wrap a tree built elsewhere. bind either returns a binding with both children set or throws
 * naming the first ID it could not find.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public final class IncludeSummerTitleItemBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so a root of any other type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be the project's SwitchView class at this ID, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final SwitchView switchTitleHopeTemperature;

    @NonNull
    public final TextView tvTitleHopeTemperature;

    private IncludeSummerTitleItemBinding(@NonNull LinearLayout rootView,
            @NonNull SwitchView switchTitleHopeTemperature, @NonNull TextView tvTitleHopeTemperature) {
        this.rootView = rootView;
        this.switchTitleHopeTemperature = switchTitleHopeTemperature;
        this.tvTitleHopeTemperature = tvTitleHopeTemperature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSummerTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSummerTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned root is this row, not the parent; attaching
        // happens in the branch below.
        View root = inflater.inflate(R.layout.include_summer_title_item, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSummerTitleItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // The switch is checked first, so if both children are missing the message names
        // switch_title_hope_temperature.
        missingId: {
            id = R.id.switch_title_hope_temperature;
            SwitchView switchTitleHopeTemperature = ViewBindings.findChildViewById(rootView, id);
            if (switchTitleHopeTemperature == null) {
                break missingId;
            }

            id = R.id.tv_title_hope_temperature;
            TextView tvTitleHopeTemperature = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHopeTemperature == null) {
                break missingId;
            }

            // Both lookups succeeded, so neither argument is null.
            return new IncludeSummerTitleItemBinding((LinearLayout) rootView, switchTitleHopeTemperature,
                    tvTitleHopeTemperature);
        }
        // Resolves the numeric ID to its name, of the form package:id/entry, for a readable
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the water-tank title row, R.layout.include_watertanks_item, whose root is a LinearLayout
 * holding a Spinner and a TextView. inflate builds the tree and forwards it to bind, which can
 * also be used on a tree inflated elsewhere. bind returns a binding only when both children are
 * found, otherwise it throws naming the missing ID.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class IncludeWatertanksItemBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The view at R.id.spinner_title_water_tanks must be a Spinner, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final Spinner spinnerTitleWaterTanks;

    @NonNull
    public final TextView tvTitleWaterTanks;

    private IncludeWatertanksItemBinding(@NonNull LinearLayout rootView,
            @NonNull Spinner spinnerTitleWaterTanks, @NonNull TextView tvTitleWaterTanks) {
        this.rootView = rootView;
        this.spinnerTitleWaterTanks = spinnerTitleWaterTanks;
        this.tvTitleWaterTanks = tvTitleWaterTanks;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeWatertanksItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeWatertanksItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached here, so the returned root is this row rather than the parent.
        View root = inflater.inflate(R.layout.include_watertanks_item, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeWatertanksItemBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its ID.
        int id;
        // The spinner is checked first, so if both children are missing the message names
        // spinner_title_water_tanks.
        missingId: {
            id = R.id.spinner_title_water_tanks;
            Spinner spinnerTitleWaterTanks = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTitleWaterTanks == null) {
                break missingId;
            }

            id = R.id.tv_title_water_tanks;
            TextView tvTitleWaterTanks = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleWaterTanks == null) {
                break missingId;
            }

            // Both lookups succeeded, so neither argument is null.
            return new IncludeWatertanksItemBinding((LinearLayout) rootView, spinnerTitleWaterTanks,
                    tvTitleWaterTanks);
        }
        // Converts the ID to its name, of the form package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

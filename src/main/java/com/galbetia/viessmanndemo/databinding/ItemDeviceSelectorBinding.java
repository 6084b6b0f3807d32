/*
 * Binds item_device_selector, a LinearLayout root with an AppCompatImageView and a TextView, to
 * typed fields. inflate builds the tree and delegates to bind. bind checks device_logo first and
 * device_title second, so if both are missing the exception names device_logo.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * ViewBinding class for {@code R.layout.item_device_selector}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDeviceSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The generic lookup casts on assignment. If the layout held another view class under
     * device_logo, bind would throw ClassCastException instead of the missing-id error.
     */
    @NonNull
    public final AppCompatImageView deviceLogo;

    @NonNull
    public final TextView deviceTitle;

    private ItemDeviceSelectorBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView deviceLogo, @NonNull TextView deviceTitle) {
        this.rootView = rootView;
        this.deviceLogo = deviceLogo;
        this.deviceTitle = deviceTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent only shapes layout params; the manual addView
        // below attaches when asked and fails on a null parent.
        View root = inflater.inflate(R.layout.item_device_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.device_logo;
            AppCompatImageView deviceLogo = ViewBindings.findChildViewById(rootView, id);
            if (deviceLogo == null) {
                break missingId;
            }

            id = R.id.device_title;
            TextView deviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (deviceTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root.
            return new ItemDeviceSelectorBinding((LinearLayout) rootView, deviceLogo, deviceTitle);
        }
        // Reached only after a break. The label and this local share a name, which Java allows
        // because labels live in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps item_drapdown_kuan, whose root is a single TextView, so there are no child lookups and
 * getRoot returns that TextView. inflate creates the view and hands it to bind, which rejects a
 * null root and casts the rest.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galbetia.viessmanndemo.R;

/**
 * ViewBinding class for {@code R.layout.item_drapdown_kuan}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDrapdownKuanBinding implements ViewBinding {
    /**
     * The whole layout is this one view.
     */
    @NonNull
    private final TextView rootView;

    private ItemDrapdownKuanBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDrapdownKuanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDrapdownKuanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation; the parent only supplies layout params, and the manual
        // addView runs only for a true attachToParent and throws on a null parent.
        View root = inflater.inflate(R.layout.item_drapdown_kuan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDrapdownKuanBinding bind(@NonNull View rootView) {
        // The only check bind makes; the message names the parameter because there is no resource
        // id to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any class other than TextView throws ClassCastException here.
        return new ItemDrapdownKuanBinding((TextView) rootView);
    }
}

/*
 * Binds item_device_share_title, a LinearLayout root with one TextView, to a typed field. inflate
 * creates the view and hands the root to bind. bind returns the binding when device_share_title is
 * found under that root, and otherwise throws a NullPointerException with the id's resource name.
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

/**
 * ViewBinding class for {@code R.layout.item_device_share_title}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDeviceShareTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null after construction, since bind breaks out before the constructor if the lookup
     * fails.
     */
    @NonNull
    public final TextView deviceShareTitle;

    private ItemDeviceShareTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deviceShareTitle) {
        this.rootView = rootView;
        this.deviceShareTitle = deviceShareTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceShareTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; attaching is manual below and throws on a null
        // parent when requested.
        View root = inflater.inflate(R.layout.item_device_share_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned before the lookup so the error path can name it.
            id = R.id.device_share_title;
            TextView deviceShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemDeviceShareTitleBinding((LinearLayout) rootView, deviceShareTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

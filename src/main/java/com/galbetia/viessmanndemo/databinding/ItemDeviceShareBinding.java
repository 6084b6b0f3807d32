/*
 * Binds item_device_share, a LinearLayout root holding two TextViews and an AppCompatImageView, to
 * typed fields. inflate inflates the layout and delegates to bind. bind resolves
 * device_share_date, device_share_icon and device_share_name in that order. It builds the binding
 * only when all three exist; otherwise it throws a NullPointerException that names the first
 * missing id.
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
 * ViewBinding class for {@code R.layout.item_device_share}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDeviceShareBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deviceShareDate;

    @NonNull
    public final AppCompatImageView deviceShareIcon;

    @NonNull
    public final TextView deviceShareName;

    /**
     * Only bind calls this, after confirming every view argument is non-null.
     */
    private ItemDeviceShareBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceShareDate,
            @NonNull AppCompatImageView deviceShareIcon, @NonNull TextView deviceShareName) {
        this.rootView = rootView;
        this.deviceShareDate = deviceShareDate;
        this.deviceShareIcon = deviceShareIcon;
        this.deviceShareName = deviceShareName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned root is this item's own view; addView below
        // attaches it only on request and throws if parent is null.
        View root = inflater.inflate(R.layout.item_device_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces nested ifs: each failed lookup breaks to the shared throw
        // below.
        missingId: {
            id = R.id.device_share_date;
            TextView deviceShareDate = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareDate == null) {
                break missingId;
            }

            id = R.id.device_share_icon;
            // The assignment casts the looked-up view, so any class other than AppCompatImageView
            // under this id fails with ClassCastException.
            AppCompatImageView deviceShareIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareIcon == null) {
                break missingId;
            }

            id = R.id.device_share_name;
            TextView deviceShareName = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareName == null) {
                break missingId;
            }

            // Casting fails unless the root is a LinearLayout.
            return new ItemDeviceShareBinding((LinearLayout) rootView, deviceShareDate,
                    deviceShareIcon, deviceShareName);
        }
        // The message uses the resource name of the id that failed, not its int value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds item_device_share_accept, a LinearLayout root with a MaterialButton, two TextViews and an
 * AppCompatImageView, to typed fields. Instances come from inflate, which creates the view tree
 * and forwards its root to bind, or from bind on an already inflated root. bind resolves the four
 * ids in the order cancel, desc, icon, name and stops at the first one missing. In that case it
 * throws a NullPointerException carrying that id's resource name. A successful bind yields final
 * fields that are all non-null.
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
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding class for {@code R.layout.item_device_share_accept}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDeviceShareAcceptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the button found under device_share_cancel. The binding only looks it up and attaches
     * no listener.
     */
    @NonNull
    public final MaterialButton deviceShareCancel;

    @NonNull
    public final TextView deviceShareDesc;

    @NonNull
    public final AppCompatImageView deviceShareIcon;

    @NonNull
    public final TextView deviceShareName;

    /**
     * Private, so only bind can create an instance, and only after its null checks.
     */
    private ItemDeviceShareAcceptBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton deviceShareCancel, @NonNull TextView deviceShareDesc,
            @NonNull AppCompatImageView deviceShareIcon, @NonNull TextView deviceShareName) {
        this.rootView = rootView;
        this.deviceShareCancel = deviceShareCancel;
        this.deviceShareDesc = deviceShareDesc;
        this.deviceShareIcon = deviceShareIcon;
        this.deviceShareName = deviceShareName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceShareAcceptBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the result is a detached view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceShareAcceptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is attached by hand below when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_device_share_accept, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceShareAcceptBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow this order. Reordering them changes which id the exception reports
            // when several are missing.
            id = R.id.device_share_cancel;
            MaterialButton deviceShareCancel = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareCancel == null) {
                break missingId;
            }

            id = R.id.device_share_desc;
            TextView deviceShareDesc = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareDesc == null) {
                break missingId;
            }

            id = R.id.device_share_icon;
            // The generic lookup casts on assignment, so a different view class under this id
            // throws ClassCastException rather than reaching the break.
            AppCompatImageView deviceShareIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareIcon == null) {
                break missingId;
            }

            id = R.id.device_share_name;
            TextView deviceShareName = ViewBindings.findChildViewById(rootView, id);
            if (deviceShareName == null) {
                break missingId;
            }

            return new ItemDeviceShareAcceptBinding((LinearLayout) rootView, deviceShareCancel,
                    deviceShareDesc, deviceShareIcon, deviceShareName);
        }
        // getResourceName converts the stored int into the entry's resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

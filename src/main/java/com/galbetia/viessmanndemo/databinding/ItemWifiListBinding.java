/*
 * Provides typed access to a lock image, a signal image and an SSID text view inside the
 * ConstraintLayout root of the item_wifi_list layout. inflate builds the tree and delegates to
 * bind. bind finds the three children by id in a fixed order and constructs the holder only when
 * all are present.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

public final class ItemWifiListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView lock;

    @NonNull
    public final ImageView signal;

    @NonNull
    public final TextView ssidName;

    private ItemWifiListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lock,
                                @NonNull ImageView signal, @NonNull TextView ssidName) {
        this.rootView = rootView;
        this.lock = lock;
        this.signal = signal;
        this.ssidName = ssidName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWifiListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. Because addView is
        // called explicitly afterwards, the same item root reaches bind whether or not it is
        // attached.
        View root = inflater.inflate(R.layout.item_wifi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWifiListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order lock, signal, ssid_name, and the first null stops the search
        // with id left at that view. For a root missing both signal and ssid_name, the message
        // names signal.
        missingId:
        {
            id = R.id.lock;
            ImageView lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.signal;
            ImageView signal = ViewBindings.findChildViewById(rootView, id);
            if (signal == null) {
                break missingId;
            }

            id = R.id.ssid_name;
            TextView ssidName = ViewBindings.findChildViewById(rootView, id);
            if (ssidName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemWifiListBinding((ConstraintLayout) rootView, lock, signal, ssidName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

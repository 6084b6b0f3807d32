/*
 * Binds item_device_manager, a FrameLayout root whose one bound child is a MaterialButton, to
 * typed fields. Callers either inflate the layout or pass an existing root to bind. bind resolves
 * device_manager_name and then either returns the binding or throws a NullPointerException
 * carrying that id's resource name.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.google.android.material.button.MaterialButton;

/**
 * ViewBinding class for {@code R.layout.item_device_manager}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDeviceManagerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind never constructs an instance with this null. The binding only looks the button up and
     * attaches no listener or text.
     */
    @NonNull
    public final MaterialButton deviceManagerName;

    private ItemDeviceManagerBinding(@NonNull FrameLayout rootView,
            @NonNull MaterialButton deviceManagerName) {
        this.rootView = rootView;
        this.deviceManagerName = deviceManagerName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned root is the button's FrameLayout and never
        // the parent. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_device_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceManagerBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block, skipping the constructor and landing on the
        // throw with id still set.
        missingId: {
            id = R.id.device_manager_name;
            MaterialButton deviceManagerName = ViewBindings.findChildViewById(rootView, id);
            if (deviceManagerName == null) {
                break missingId;
            }

            // The root must be a FrameLayout for this cast to succeed.
            return new ItemDeviceManagerBinding((FrameLayout) rootView, deviceManagerName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

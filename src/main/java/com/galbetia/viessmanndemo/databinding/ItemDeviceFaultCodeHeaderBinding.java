/*
 * Binds the item_device_fault_code_header layout, a LinearLayout root holding one RecyclerView, to
 * a typed field. inflate creates the view and passes its root to bind; bind can also wrap a view
 * inflated elsewhere. bind fails with a NullPointerException naming device_fault_code_list if that
 * child is absent.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;

/**
 * ViewBinding class for {@code R.layout.item_device_fault_code_header}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDeviceFaultCodeHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null once constructed. This class only exposes the list and sets no adapter or layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView deviceFaultCodeList;

    private ItemDeviceFaultCodeHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView deviceFaultCodeList) {
        this.rootView = rootView;
        this.deviceFaultCodeList = deviceFaultCodeList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceFaultCodeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceFaultCodeHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching happens on the next line when
        // requested, and it throws NullPointerException there if parent is null.
        View root = inflater.inflate(R.layout.item_device_fault_code_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceFaultCodeHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before the lookup so the error path below can name it.
            id = R.id.device_fault_code_list;
            RecyclerView deviceFaultCodeList = ViewBindings.findChildViewById(rootView, id);
            if (deviceFaultCodeList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new ItemDeviceFaultCodeHeaderBinding((LinearLayout) rootView,
                    deviceFaultCodeList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

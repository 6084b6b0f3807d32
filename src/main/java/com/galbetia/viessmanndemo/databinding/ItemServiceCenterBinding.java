/*
 * Holds typed references to the seven required children of the item_service_center layout: five
 * text views, a LinearLayout and a SwitchView, under a ConstraintLayout root. Callers either
 * inflate the layout through one of the two inflate methods or pass an existing root to bind. Both
 * paths end in bind, which resolves each child by id in alphabetical order and only then calls the
 * private constructor. All fields are final, so a binding stays tied to the view tree it was built
 * from.
 */
package com.galbetia.viessmanndemo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

/**
 * 代理商UI
 */

public final class ItemServiceCenterBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView serviceDistributorAddress;

    /**
     * The lookup in bind assigns into this type, so a view of another class at
     * service_distributor_auth_switch fails there with ClassCastException.
     */
    @NonNull
    public final SwitchView serviceDistributorAuthSwitch;

    @NonNull
    public final LinearLayout serviceDistributorBody;

    @NonNull
    public final TextView serviceDistributorDeviceId;

    @NonNull
    public final TextView serviceDistributorDeviceName;

    @NonNull
    public final TextView serviceDistributorName;

    @NonNull
    public final TextView serviceDistributorPhone;

    private ItemServiceCenterBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull TextView serviceDistributorAddress, @NonNull SwitchView serviceDistributorAuthSwitch,
                                     @NonNull LinearLayout serviceDistributorBody, @NonNull TextView serviceDistributorDeviceId,
                                     @NonNull TextView serviceDistributorDeviceName, @NonNull TextView serviceDistributorName,
                                     @NonNull TextView serviceDistributorPhone) {
        this.rootView = rootView;
        this.serviceDistributorAddress = serviceDistributorAddress;
        this.serviceDistributorAuthSwitch = serviceDistributorAuthSwitch;
        this.serviceDistributorBody = serviceDistributorBody;
        this.serviceDistributorDeviceId = serviceDistributorDeviceId;
        this.serviceDistributorDeviceName = serviceDistributorDeviceName;
        this.serviceDistributorName = serviceDistributorName;
        this.serviceDistributorPhone = serviceDistributorPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's own layout_ attributes are not turned into LayoutParams and
     * nothing is attached.
     */
    @NonNull
    public static ItemServiceCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServiceCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the item root and not parent.
        // Attaching is done in the next step, and attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_service_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServiceCenterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // All seven lookups share one exit: each sets id first, and any null result jumps past the
        // constructor with id still naming that view. For example, if the address and the switch
        // resolve but service_distributor_body is missing, the message reports
        // service_distributor_body and the later ids are never searched.
        missingId:
        {
            id = R.id.service_distributor_address;
            TextView serviceDistributorAddress = ViewBindings.findChildViewById(rootView, id);
            if (serviceDistributorAddress == null) {
                break missingId;
            }

            id = R.id.service_distributor_auth_switch;
            SwitchView serviceDistributorAuthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (serviceDistributorAuthSwitch == null) {
                break missingId;
            }

            id = R.id.service_distributor_body;
            LinearLayout serviceDistributorBody = ViewBindings.findChildViewById(rootView, id);
            if (serviceDistributorBody == null) {
                break missingId;
            }

            id = R.id.service_distributor_device_id;
            TextView serviceDistributorDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (serviceDistributorDeviceId == null) {
                break missingId;
            }

            id = R.id.service_distributor_device_name;
            TextView serviceDistributorDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceDistributorDeviceName == null) {
                break missingId;
            }

            id = R.id.service_distributor_name;
            TextView serviceDistributorName = ViewBindings.findChildViewById(rootView, id);
            if (serviceDistributorName == null) {
                break missingId;
            }

            id = R.id.service_distributor_phone;
            TextView serviceDistributorPhone = ViewBindings.findChildViewById(rootView, id);
            if (serviceDistributorPhone == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemServiceCenterBinding((ConstraintLayout) rootView,
                    serviceDistributorAddress, serviceDistributorAuthSwitch, serviceDistributorBody,
                    serviceDistributorDeviceId, serviceDistributorDeviceName, serviceDistributorName,
                    serviceDistributorPhone);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the failure
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

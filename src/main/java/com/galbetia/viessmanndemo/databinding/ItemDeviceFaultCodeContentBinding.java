/*
 * Binds the item_device_fault_code_content layout, a LinearLayout root holding six TextViews, to
 * typed fields so callers need no repeated lookups. Callers either call inflate, which creates the
 * view tree and passes its root to bind, or call bind on a root they inflated elsewhere. bind
 * looks up the six ids under the root in a fixed order and builds the object only when every
 * lookup succeeds. The first id that comes back null is turned into its resource name and thrown
 * as a NullPointerException. All fields are final, so one instance stays tied to one view tree.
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
 * ViewBinding class for {@code R.layout.item_device_fault_code_content}.
 * <p>
 * Views have assigned IDs from {@code @+id/xx} notation in the layout file.
 */
public final class ItemDeviceFaultCodeContentBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, whose return type is narrowed to LinearLayout so
     * callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public and final. bind passes a non-null lookup result for each of the six view fields, so
     * none is null after construction.
     */
    @NonNull
    public final TextView deviceFaultReaction;

    @NonNull
    public final TextView deviceFaultReactionDesc;

    @NonNull
    public final TextView deviceFaultReason;

    @NonNull
    public final TextView deviceFaultReasonDesc;

    @NonNull
    public final TextView deviceRepairMeasures;

    @NonNull
    public final TextView deviceRepairMeasuresDesc;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemDeviceFaultCodeContentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView deviceFaultReaction, @NonNull TextView deviceFaultReactionDesc,
            @NonNull TextView deviceFaultReason, @NonNull TextView deviceFaultReasonDesc,
            @NonNull TextView deviceRepairMeasures, @NonNull TextView deviceRepairMeasuresDesc) {
        this.rootView = rootView;
        this.deviceFaultReaction = deviceFaultReaction;
        this.deviceFaultReactionDesc = deviceFaultReactionDesc;
        this.deviceFaultReason = deviceFaultReason;
        this.deviceFaultReasonDesc = deviceFaultReasonDesc;
        this.deviceRepairMeasures = deviceRepairMeasures;
        this.deviceRepairMeasuresDesc = deviceRepairMeasuresDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the view gets no parent layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static ItemDeviceFaultCodeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceFaultCodeContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is fixed to false here, so a non-null parent only supplies layout params
        // and the inflated root, not the parent, is what comes back. Attaching is then done by
        // hand below. If attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_device_fault_code_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block lets any failed lookup jump straight to the error path while id still
     * holds the id that failed.
     */
    @NonNull
    public static ItemDeviceFaultCodeContentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each id is stored in id before its lookup, so a break leaves the failing id behind.
            // If two views are missing, only the first in this order is reported.
            id = R.id.device_fault_reaction;
            TextView deviceFaultReaction = ViewBindings.findChildViewById(rootView, id);
            if (deviceFaultReaction == null) {
                break missingId;
            }

            id = R.id.device_fault_reaction_desc;
            TextView deviceFaultReactionDesc = ViewBindings.findChildViewById(rootView, id);
            if (deviceFaultReactionDesc == null) {
                break missingId;
            }

            id = R.id.device_fault_reason;
            TextView deviceFaultReason = ViewBindings.findChildViewById(rootView, id);
            if (deviceFaultReason == null) {
                break missingId;
            }

            id = R.id.device_fault_reason_desc;
            TextView deviceFaultReasonDesc = ViewBindings.findChildViewById(rootView, id);
            if (deviceFaultReasonDesc == null) {
                break missingId;
            }

            id = R.id.device_repair_measures;
            TextView deviceRepairMeasures = ViewBindings.findChildViewById(rootView, id);
            if (deviceRepairMeasures == null) {
                break missingId;
            }

            id = R.id.device_repair_measures_desc;
            TextView deviceRepairMeasuresDesc = ViewBindings.findChildViewById(rootView, id);
            if (deviceRepairMeasuresDesc == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ItemDeviceFaultCodeContentBinding((LinearLayout) rootView,
                    deviceFaultReaction, deviceFaultReactionDesc, deviceFaultReason,
                    deviceFaultReasonDesc, deviceRepairMeasures, deviceRepairMeasuresDesc);
        }
        // Reached only by a break. getResourceName turns the int id into its resource name, so the
        // message names an entry such as device_fault_reason instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

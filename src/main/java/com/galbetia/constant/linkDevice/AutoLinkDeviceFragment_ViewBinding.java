/*
 * Connects the fragment's annotated fields and click handler to the views of its inflated layout,
 * and undoes that on unbind. The constructor finds each required view by id and casts it into the
 * matching target field. It gives the four buttons a debouncing listener that forwards to
 * target.Onclick, and keeps those four views so unbind can remove the listeners. unbind clears
 * target first, then nulls every bound field and listener, so a second call fails fast.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class AutoLinkDeviceFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as released.
     */
    private AutoLinkDeviceFragment target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View btnNoApView;
    private View btnYesApView;
    private View btnReScanView;
    private View btnDeviceLinkedNextView;

    public AutoLinkDeviceFragment_ViewBinding(final AutoLinkDeviceFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view.
        view = Utils.findRequiredView(source, R.id.btn_noap, "field 'btnNoAp' and method 'Onclick'");
        target.btnNoAp = Utils.castView(view, R.id.btn_noap, "field 'btnNoAp'", Button.class);
        btnNoApView = view;
        // The debouncing listener drops rapid repeat clicks before doClick runs, so one tap
        // reaches Onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yesap, "field 'btnYesAp' and method 'Onclick'");
        target.btnYesAp = Utils.castView(view, R.id.btn_yesap, "field 'btnYesAp'", Button.class);
        btnYesApView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        // Views with no click handler are found and cast in one step and need no saved reference.
        target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_devicenum, "field 'tvDeviceNum'", TextView.class);
        target.deviceSeriaNum = Utils.findRequiredViewAsType(source, R.id.device_seria_num, "field 'deviceSeriaNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_rescan, "field 'btnReScan' and method 'Onclick'");
        target.btnReScan = Utils.castView(view, R.id.btn_rescan, "field 'btnReScan'", Button.class);
        btnReScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_devicelinkednext, "field 'btnDeviceLinkedNext' and method 'Onclick'");
        target.btnDeviceLinkedNext = Utils.castView(view, R.id.btn_devicelinkednext, "field 'btnDeviceLinkedNext'", Button.class);
        btnDeviceLinkedNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        target.llDeviceLinking = Utils.findRequiredViewAsType(source, R.id.ll_device_linking, "field 'llDeviceLinking'", LinearLayout.class);
        target.llScanSuccess = Utils.findRequiredViewAsType(source, R.id.ll_scan_success, "field 'llScanSuccess'", LinearLayout.class);
        target.llScanFailed = Utils.findRequiredViewAsType(source, R.id.ll_scan_failed, "field 'llScanFailed'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        AutoLinkDeviceFragment target = this.target;
        // Guards against a second unbind. target is cleared before the fields, so the binding
        // counts as released from this point on.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.btnNoAp = null;
        target.btnYesAp = null;
        target.tvDeviceNum = null;
        target.deviceSeriaNum = null;
        target.btnReScan = null;
        target.btnDeviceLinkedNext = null;
        target.llDeviceLinking = null;
        target.llScanSuccess = null;
        target.llScanFailed = null;

        // Removing each listener drops the listener's hold on target.
        btnNoApView.setOnClickListener(null);
        btnNoApView = null;

        btnYesApView.setOnClickListener(null);
        btnYesApView = null;

        btnReScanView.setOnClickListener(null);
        btnReScanView = null;

        btnDeviceLinkedNextView.setOnClickListener(null);
        btnDeviceLinkedNextView = null;
    }
}

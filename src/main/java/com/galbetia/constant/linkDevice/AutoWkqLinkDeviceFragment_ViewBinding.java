/*
 * Connects the views of AutoWkqLinkDeviceFragment's layout to its fields and routes clicks from
 * four buttons to its Onclick method. The constructor looks up each required view in the given
 * root, casts it to the field's widget type and stores it on the fragment. The four clickable
 * views are also kept here so their listeners can be removed later. unbind must be called at most
 * once after construction: it nulls the fragment's view fields, detaches the click listeners and
 * drops every reference this object holds.
 */
package com.galbetia.constant.linkDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class AutoWkqLinkDeviceFragment_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private AutoWkqLinkDeviceFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the fragment fields hold the same views
     * typed as Button.
     */
    private View noApClickView, yesApClickView, reScanClickView, deviceLinkedNextClickView;

    public AutoWkqLinkDeviceFragment_ViewBinding(final AutoWkqLinkDeviceFragment target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException, with this description in its message,
        // when the layout has no view with that id. A layout missing any of these ids therefore
        // fails at binding time rather than later through a null field.
        View viewNoAp = Utils.findRequiredView(source, R.id.btn_noap, "field 'btnNoAp' and method 'Onclick'");
        target.btnNoAp = Utils.castView(viewNoAp, R.id.btn_noap, "field 'btnNoAp'", Button.class);
        noApClickView = viewNoAp;
        // The debouncing listener drops repeat clicks that arrive before the pending one is
        // handled, so a quick double tap reaches Onclick once. All four buttons share Onclick,
        // which has to tell them apart by the clicked view's id.
        viewNoAp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        View viewYesAp = Utils.findRequiredView(source, R.id.btn_yesap, "field 'btnYesAp' and method 'Onclick'");
        target.btnYesAp = Utils.castView(viewYesAp, R.id.btn_yesap, "field 'btnYesAp'", Button.class);
        yesApClickView = viewYesAp;
        viewYesAp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        // Views without a click handler are looked up and cast in one step; a missing view or a
        // wrong widget type in the layout throws here.
        target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_devicenum, "field 'tvDeviceNum'", TextView.class);
        target.deviceSeriaNum = Utils.findRequiredViewAsType(source, R.id.device_seria_num, "field 'deviceSeriaNum'", TextView.class);
        target.ble_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'ble_tip'", TextView.class);

        View viewRescan = Utils.findRequiredView(source, R.id.btn_rescan, "field 'btnReScan' and method 'Onclick'");
        target.btnReScan = Utils.castView(viewRescan, R.id.btn_rescan, "field 'btnReScan'", Button.class);
        reScanClickView = viewRescan;
        viewRescan.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        View viewNext = Utils.findRequiredView(source, R.id.btn_devicelinkednext, "field 'btnDeviceLinkedNext' and method 'Onclick'");
        target.btnDeviceLinkedNext = Utils.castView(viewNext, R.id.btn_devicelinkednext, "field 'btnDeviceLinkedNext'", Button.class);
        deviceLinkedNextClickView = viewNext;
        viewNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });

        target.llDeviceLinking = Utils.findRequiredViewAsType(source, R.id.ll_device_linking, "field 'llDeviceLinking'", LinearLayout.class);
        target.llScanSuccess = Utils.findRequiredViewAsType(source, R.id.ll_scan_success, "field 'llScanSuccess'", LinearLayout.class);
        target.llScanFailed = Utils.findRequiredViewAsType(source, R.id.ll_scan_failed, "field 'llScanFailed'", LinearLayout.class);
        target.wifi_ssid = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifi_ssid'", EditText.class);
        target.wifi_password = Utils.findRequiredViewAsType(source, R.id.wifi_password, "field 'wifi_password'", EditText.class);
    }

    @Override
    public void unbind() {
        AutoWkqLinkDeviceFragment target = this.target;
        // A second unbind finds no target left and fails fast instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNoAp = null;
        target.btnYesAp = null;
        target.tvDeviceNum = null;
        target.deviceSeriaNum = null;
        target.ble_tip = null;
        target.btnReScan = null;
        target.btnDeviceLinkedNext = null;
        target.llDeviceLinking = null;
        target.llScanSuccess = null;
        target.llScanFailed = null;
        target.wifi_ssid = null;
        target.wifi_password = null;

        // Removing the listener breaks the link from the view to the anonymous listener, which
        // holds the fragment, so the view no longer keeps the fragment reachable.
        noApClickView.setOnClickListener(null);
        noApClickView = null;

        yesApClickView.setOnClickListener(null);
        yesApClickView = null;

        reScanClickView.setOnClickListener(null);
        reScanClickView = null;

        deviceLinkedNextClickView.setOnClickListener(null);
        deviceLinkedNextClickView = null;
    }
}

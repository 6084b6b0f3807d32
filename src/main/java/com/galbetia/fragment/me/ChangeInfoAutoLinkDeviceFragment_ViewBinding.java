/*
 * Connects the layout's views to ChangeInfoAutoLinkDeviceFragment. The constructor looks up each
 * id in the source view and assigns the matching package-private field on the fragment. It sends
 * clicks on the four buttons to the fragment's Onclick and keeps those buttons so unbind can
 * remove their listeners. unbind clears every assigned field and listener; it may run only once
 * per instance.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class ChangeInfoAutoLinkDeviceFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind and marks the bindings as cleared; a second unbind throws.
     */
    private ChangeInfoAutoLinkDeviceFragment target;

    /**
     * The four button views that received click listeners, kept so unbind can remove those
     * listeners even after the fragment's fields are nulled.
     */
    private View view2131230856;
    private View view2131230858;
    private View view2131230857;
    private View view2131230851;

    @UiThread
    public ChangeInfoAutoLinkDeviceFragment_ViewBinding(final ChangeInfoAutoLinkDeviceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_noap, "field 'btnNoAp' and method 'Onclick'");
        target.btnNoAp = Utils.castView(view, R.id.btn_noap, "field 'btnNoAp'", Button.class);
        view2131230856 = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier click has been
        // released on the next main-thread loop. The view passed on is the clicked button, which
        // Onclick switches on by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yesap, "field 'btnYesAp' and method 'Onclick'");
        target.btnYesAp = Utils.castView(view, R.id.btn_yesap, "field 'btnYesAp'", Button.class);
        view2131230858 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // Looks up the view and casts it to TextView in one step; a missing view or a wrong type
        // throws.
        target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_devicenum, "field 'tvDeviceNum'", TextView.class);
        target.deviceSeriaNum = Utils.findRequiredViewAsType(source, R.id.device_seria_num, "field 'deviceSeriaNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_rescan, "field 'btnReScan' and method 'Onclick'");
        target.btnReScan = Utils.castView(view, R.id.btn_rescan, "field 'btnReScan'", Button.class);
        view2131230857 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_devicelinkednext, "field 'btnDeviceLinkedNext' and method 'Onclick'");
        target.btnDeviceLinkedNext = Utils.castView(view, R.id.btn_devicelinkednext, "field 'btnDeviceLinkedNext'", Button.class);
        view2131230851 = view;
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
    @CallSuper
    public void unbind() {
        ChangeInfoAutoLinkDeviceFragment target = this.target;
        // Guards against a double unbind, which would otherwise clear listeners on views already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's fields so they stop referring to this view hierarchy.
        target.btnNoAp = null;
        target.btnYesAp = null;
        target.tvDeviceNum = null;
        target.deviceSeriaNum = null;
        target.btnReScan = null;
        target.btnDeviceLinkedNext = null;
        target.llDeviceLinking = null;
        target.llScanSuccess = null;
        target.llScanFailed = null;

        // Detaches each click listener, since the listener holds the fragment through target.
        view2131230856.setOnClickListener(null);
        view2131230856 = null;
        view2131230858.setOnClickListener(null);
        view2131230858 = null;
        view2131230857.setOnClickListener(null);
        view2131230857 = null;
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
    }
}

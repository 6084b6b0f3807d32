/*
 * Connects AutoLinkDeviceFragment's annotated fields and click handler to the views of its layout.
 * The constructor looks up each required view by id, casts it and stores it in the fragment, and
 * wires the four buttons to the fragment's Onclick through debouncing listeners. unbind nulls
 * those fields and removes the listeners, and it may be called only once.
 */
package com.galbetia.fragment.linkDevice;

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

public class AutoLinkDeviceFragment_ViewBinding implements Unbinder {
  private AutoLinkDeviceFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields have been cleared.
   */
  private View btnNoApView;
  private View btnYesApView;
  private View btnReScanView;
  private View btnDeviceLinkedNextView;

  @UiThread
  public AutoLinkDeviceFragment_ViewBinding(final AutoLinkDeviceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string is
    // used in that error. A layout lacking any of these ids fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.btn_noap, "field 'btnNoAp' and method 'Onclick'");
    target.btnNoAp = Utils.castView(view, R.id.btn_noap, "field 'btnNoAp'", Button.class);
    btnNoApView = view;
    // Every button forwards to the same Onclick, which branches on the clicked view's id. The
    // debouncing listener drops further clicks while one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yesap, "field 'btnYesAp' and method 'Onclick'");
    target.btnYesAp = Utils.castView(view, R.id.btn_yesap, "field 'btnYesAp'", Button.class);
    btnYesApView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_devicenum, "field 'tvDeviceNum'", TextView.class);
    target.deviceSeriaNum = Utils.findRequiredViewAsType(source, R.id.device_seria_num, "field 'deviceSeriaNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_rescan, "field 'btnReScan' and method 'Onclick'");
    target.btnReScan = Utils.castView(view, R.id.btn_rescan, "field 'btnReScan'", Button.class);
    btnReScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_devicelinkednext, "field 'btnDeviceLinkedNext' and method 'Onclick'");
    target.btnDeviceLinkedNext = Utils.castView(view, R.id.btn_devicelinkednext, "field 'btnDeviceLinkedNext'", Button.class);
    btnDeviceLinkedNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.llDeviceLinking = Utils.findRequiredViewAsType(source, R.id.ll_device_linking, "field 'llDeviceLinking'", LinearLayout.class);
    target.llScanSuccess = Utils.findRequiredViewAsType(source, R.id.ll_scan_success, "field 'llScanSuccess'", LinearLayout.class);
    target.llScanFailed = Utils.findRequiredViewAsType(source, R.id.ll_scan_failed, "field 'llScanFailed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoLinkDeviceFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Listeners are removed so the views no longer reach the fragment through Onclick.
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

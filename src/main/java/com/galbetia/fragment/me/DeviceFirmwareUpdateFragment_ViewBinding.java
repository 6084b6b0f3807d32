/*
 * Connects the fragment's view fields and its confirm-button click to the inflated layout, and
 * clears them again on unbind. The constructor looks up each required id in source and casts the
 * view to the field's type; a missing or wrongly typed view fails at bind time with a message that
 * names the field. The confirm button reference is kept so that unbind can remove its click
 * listener.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DeviceFirmwareUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private DeviceFirmwareUpdateFragment target;

  private View view7f08007b;

  @UiThread
  public DeviceFirmwareUpdateFragment_ViewBinding(final DeviceFirmwareUpdateFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivUpdateOuter = Utils.findRequiredViewAsType(source, R.id.iv_update_outer, "field 'ivUpdateOuter'", ImageView.class);
    target.ivUpdateInner = Utils.findRequiredViewAsType(source, R.id.iv_update_inner, "field 'ivUpdateInner'", ImageView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    // The view is found once and then cast, so the field and the click listener refer to the same
    // button.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    view7f08007b = view;
    // Clicks reach onViewClicked through ButterKnife's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvUpdateFail = Utils.findRequiredViewAsType(source, R.id.tv_update_fail, "field 'tvUpdateFail'", TextView.class);
    target.llUpdateMsg = Utils.findRequiredViewAsType(source, R.id.ll_update_msg, "field 'llUpdateMsg'", LinearLayout.class);
    target.tvIsNew = Utils.findRequiredViewAsType(source, R.id.tv_is_new, "field 'tvIsNew'", TextView.class);
    target.llDeviceUpdateDesc = Utils.findRequiredViewAsType(source, R.id.ll_device_update_desc, "field 'llDeviceUpdateDesc'", LinearLayout.class);
    target.tvDeviceUpdatingDesc = Utils.findRequiredViewAsType(source, R.id.tv_device_updating_desc, "field 'tvDeviceUpdatingDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceFirmwareUpdateFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpdateOuter = null;
    target.ivUpdateInner = null;
    target.rlProgress = null;
    target.btConfirm = null;
    target.tvUpdateFail = null;
    target.llUpdateMsg = null;
    target.tvIsNew = null;
    target.llDeviceUpdateDesc = null;
    target.tvDeviceUpdatingDesc = null;

    // Removes the listener so the button no longer reaches the fragment.
    view7f08007b.setOnClickListener(null);
    view7f08007b = null;
  }
}

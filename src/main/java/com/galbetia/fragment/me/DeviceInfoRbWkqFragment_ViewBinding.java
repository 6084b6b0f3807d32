/*
 * Binds the text, seek bar, switch and layout views of the DeviceInfoRbWkqFragment screen, and
 * wires four tappable views to its onViewClicked method. The constructor looks up each required
 * view by ID. Clickable ones are fetched as plain views, cast for their field, kept in a local
 * field and given a debouncing listener. All four listeners call the same method, so the fragment
 * must tell the taps apart by view ID. unbind releases the fragment reference, nulls every bound
 * field, then detaches and forgets each stored clickable view.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public class DeviceInfoRbWkqFragment_ViewBinding implements Unbinder {
  private DeviceInfoRbWkqFragment target;

  /**
   * These references exist only so unbind can remove the click listeners. rldelDeviceView is the
   * sole handle on its view, because the fragment gets no field for it.
   */
  private View rlautoNumView;
  private View rltempCorrectView;
  private View iv_modifyView;
  private View rldelDeviceView;

  @UiThread
  public DeviceInfoRbWkqFragment_ViewBinding(final DeviceInfoRbWkqFragment target,
      View source) {
    this.target = target;

    View view;
    // Plain display views use the typed lookup, which finds the view and casts it in one step.
    target.tvFurnaceName = Utils.findRequiredViewAsType(source, R.id.tv_furnace_name, "field 'tvFurnaceName'", TextView.class);

    target.tvbacklight = Utils.findRequiredViewAsType(source, R.id.tv_backlight, "field 'tvbacklight'", TextView.class);
    target.bgseekbar = Utils.findRequiredViewAsType(source, R.id.bg_seekbar, "field 'bgseekbar'", SeekBar.class);

    target.tvthingTypeName = Utils.findRequiredViewAsType(source, R.id.tv_thingTypeName, "field 'tvthingTypeName'", TextView.class);

    // Clickable views are found once as plain views so the same object can be cast for the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.rl_auto_num, "field 'rlautoNum' and method 'onViewClicked'");
    target.rlautoNum = Utils.castView(view, R.id.rl_auto_num, "field 'rlautoNum'", RelativeLayout.class);
    rlautoNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tempCorrect, "field 'rltempCorrect' and method 'onViewClicked'");
    target.rltempCorrect = Utils.castView(view, R.id.rl_tempCorrect, "field 'rltempCorrect'", RelativeLayout.class);
    rltempCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The firmware, Wi-Fi and thermostat entries are bound as TextView despite their iv prefix.
    // The cast fails if the layout holds another type.
    target.ivfirmwareVersion = Utils.findRequiredViewAsType(source, R.id.iv_firmwareVersion, "field 'ivfirmwareVersion'", TextView.class);

    target.tvdeviceid = Utils.findRequiredViewAsType(source, R.id.tv_deviceid, "field 'tvdeviceid'", TextView.class);

    target.ivwifiId = Utils.findRequiredViewAsType(source, R.id.iv_wifiId, "field 'ivwifiId'", TextView.class);

    target.ivthermostatId = Utils.findRequiredViewAsType(source, R.id.iv_thermostatId, "field 'ivthermostatId'", TextView.class);
    target.tvworkStatus = Utils.findRequiredViewAsType(source, R.id.tv_workStatus, "field 'tvworkStatus'", TextView.class);

    // This view is cast to LinearLayout. A layout change to another container type would make
    // binding throw.
    view = Utils.findRequiredView(source, R.id.iv_modify, "field 'iv_modify' and method 'onViewClicked'");
    target.iv_modify = Utils.castView(view, R.id.iv_modify, "field 'iv_modify'", LinearLayout.class);
    iv_modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both switches are bound for the fragment to read and drive. No listeners are attached to
    // them here.
    target.childLockswitchview = Utils.findRequiredViewAsType(source, R.id.childLock_switchview, "field 'childLockswitchview'", SwitchView.class);

    target.antifrostswitchview = Utils.findRequiredViewAsType(source, R.id.antifrost_switchview, "field 'antifrostswitchview'", SwitchView.class);
    // Only the click handler is wired for this view. The error message therefore names just the
    // method, and nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_del_device, "method 'onViewClicked'");
    rldelDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoRbWkqFragment target = this.target;
    // Calling unbind twice throws instead of dereferencing the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment keeps no view references
    // after its view is destroyed.
    target.tvFurnaceName = null;
    target.tvbacklight = null;
    target.bgseekbar = null;
    target.tvthingTypeName = null;
    target.rlautoNum = null;
    target.rltempCorrect = null;

    target.ivfirmwareVersion = null;
    target.tvdeviceid = null;
    target.ivwifiId = null;
    target.ivthermostatId = null;
    target.tvworkStatus = null;
    target.iv_modify = null;
    target.childLockswitchview = null;

    target.antifrostswitchview = null;
    // Each stored clickable view has its listener removed before being dropped, since the listener
    // holds the fragment.
    rlautoNumView.setOnClickListener(null);
    rlautoNumView = null;
    rltempCorrectView.setOnClickListener(null);
    rltempCorrectView = null;

    iv_modifyView.setOnClickListener(null);
    iv_modifyView = null;
    // The delete row has no fragment field, so this stored view is the only way its listener is
    // detached.
    rldelDeviceView.setOnClickListener(null);
    rldelDeviceView = null;
  }
}

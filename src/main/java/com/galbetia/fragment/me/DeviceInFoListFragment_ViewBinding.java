/*
 * Binds the fragment's single ListView field to lv_device_info_list and clears it on unbind; a
 * missing id fails at bind time with a message naming the field.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DeviceInFoListFragment_ViewBinding implements Unbinder {
  private DeviceInFoListFragment target;

  @UiThread
  public DeviceInFoListFragment_ViewBinding(DeviceInFoListFragment target, View source) {
    this.target = target;

    target.lvDeviceInfoList = Utils.findRequiredViewAsType(source, R.id.lv_device_info_list, "field 'lvDeviceInfoList'", ListView.class);
  }

  @Override
  public void unbind() {
    DeviceInFoListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDeviceInfoList = null;
  }
}

/*
 * Binds DeviceErrorLogFragment's ryl_errlog RecyclerView into rylErrlog, and the lookup throws if
 * the view is missing or has another type. unbind clears the field and throws when it is called a
 * second time.
 */
package com.galbetia.fragment.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DeviceErrorLogFragment_ViewBinding implements Unbinder {
  private DeviceErrorLogFragment target;

  public DeviceErrorLogFragment_ViewBinding(DeviceErrorLogFragment target, View source) {
    this.target = target;

    target.rylErrlog = Utils.findRequiredViewAsType(source, R.id.ryl_errlog, "field 'rylErrlog'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceErrorLogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rylErrlog = null;
  }
}

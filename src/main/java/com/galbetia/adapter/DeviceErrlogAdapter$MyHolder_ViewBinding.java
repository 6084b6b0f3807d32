/*
 * Binds the three text views of a DeviceErrlogAdapter row holder by id, and clears them again on
 * unbind. findRequiredViewAsType throws if an id is missing or the view is not a TextView.
 */
package com.galbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DeviceErrlogAdapter$MyHolder_ViewBinding implements Unbinder {
  private DeviceErrlogAdapter.MyHolder target;

  public DeviceErrlogAdapter$MyHolder_ViewBinding(DeviceErrlogAdapter.MyHolder target, View source) {
    this.target = target;

    target.tvErr = Utils.findRequiredViewAsType(source, R.id.tv_err, "field 'tvErr'", TextView.class);
    target.tvErrTime = Utils.findRequiredViewAsType(source, R.id.tv_err_time, "field 'tvErrTime'", TextView.class);
    target.tvErrDetail = Utils.findRequiredViewAsType(source, R.id.tv_err_detail, "field 'tvErrDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceErrlogAdapter.MyHolder target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErr = null;
    target.tvErrTime = null;
    target.tvErrDetail = null;
  }
}

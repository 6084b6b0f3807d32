/*
 * Binds the three text views of a DeviceTroubleAdapter row holder by id, and releases them on
 * unbind. findRequiredViewAsType throws if a view is missing or is not a TextView.
 */
package com.galbetia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DeviceTroubleAdapter$MyHolder_ViewBinding implements Unbinder {
  private DeviceTroubleAdapter.MyHolder target;

  public DeviceTroubleAdapter$MyHolder_ViewBinding(DeviceTroubleAdapter.MyHolder target,
      View source) {
    this.target = target;

    target.tvErrDetail = Utils.findRequiredViewAsType(source, R.id.tv_err_detail, "field 'tvErrDetail'", TextView.class);
    target.tvErrCode = Utils.findRequiredViewAsType(source, R.id.tv_err_code, "field 'tvErrCode'", TextView.class);
    target.tvErrSolve = Utils.findRequiredViewAsType(source, R.id.tv_err_solve, "field 'tvErrSolve'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceTroubleAdapter.MyHolder target = this.target;
    // Guards against a repeated unbind: the first call drops the target, so a second one finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvErrDetail = null;
    target.tvErrCode = null;
    target.tvErrSolve = null;
  }
}

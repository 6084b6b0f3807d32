/*
 * Binds the fragment's RecyclerView field to ryl_errlog and clears it on unbind; a missing or
 * wrongly typed view fails when the binding is built.
 */
package com.galbetia.fragment.me;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DeviceTroubleFragment_ViewBinding implements Unbinder {
  private DeviceTroubleFragment target;

  @UiThread
  public DeviceTroubleFragment_ViewBinding(DeviceTroubleFragment target, View source) {
    this.target = target;

    target.rylErrlog = Utils.findRequiredViewAsType(source, R.id.ryl_errlog, "field 'rylErrlog'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceTroubleFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rylErrlog = null;
  }
}

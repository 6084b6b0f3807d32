/*
 * Connects three views of HeaterTimeManageFragment's layout to its fields when constructed, and
 * nulls them again on unbind. Each instance can unbind only once.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.swipe.recyclerview.SwipeRecyclerView;

/**
 * Binds HeaterTimeManageFragment's views.
 */
public class HeaterTimeManageFragment_ViewBinding implements Unbinder {
  private HeaterTimeManageFragment target;

  @UiThread
  public HeaterTimeManageFragment_ViewBinding(final HeaterTimeManageFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type to exist; the quoted field name only
    // labels the error raised when it does not.
    target.lvregularlist = Utils.findRequiredViewAsType(source, R.id.lv_regularlist, "field 'lvregularlist'", SwipeRecyclerView.class);
    target.clsetlls = Utils.findRequiredViewAsType(source, R.id.cl_setlls, "field 'clsetlls'", ConstraintLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so its views can still be nulled
    // afterwards.
    HeaterTimeManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvregularlist = null;
    target.clsetlls = null;
    target.tv_time = null;
  }
}

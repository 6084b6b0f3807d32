/*
 * Binding helper for SettingModeTimeFragment. The constructor finds the two required views by id
 * in the inflated layout and stores them in the fragment's fields. unbind sets them back to null
 * and works only once; a second call throws IllegalStateException.
 */
package com.galbetia.fragment.temperature.heatTimeSetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SettingModeTimeFragment_ViewBinding implements Unbinder {
  private SettingModeTimeFragment target;

  public SettingModeTimeFragment_ViewBinding(SettingModeTimeFragment target, View source) {
    this.target = target;

    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'lvPlan'", SwipeMenuRecyclerView.class);
    target.planAdd = Utils.findRequiredViewAsType(source, R.id.tv_plan_add, "field 'planAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingModeTimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPlan = null;
    target.planAdd = null;
  }
}

/*
 * Binds the plan fragment's two view fields to the views with ids lv_plan and tv_plan_save in its
 * layout, and sets both fields back to null on unbind.
 */
package com.galbetia.fragment.temperature.rbwkqTimeSetting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.swipe.recyclerview.SwipeRecyclerView;

public class RbWkqPlanListFragment_ViewBinding implements Unbinder {
  private RbWkqPlanListFragment target;

  @UiThread
  public RbWkqPlanListFragment_ViewBinding(RbWkqPlanListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is absent or has a different type.
    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'lvPlan'", SwipeRecyclerView.class);
    target.planSave = Utils.findRequiredViewAsType(source, R.id.tv_plan_save, "field 'planSave'", TextView.class);
  }

  @Override
  public void unbind() {
    RbWkqPlanListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPlan = null;
    target.planSave = null;
  }
}

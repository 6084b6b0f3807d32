/*
 * Connects the fragment's two @BindView fields to their views in the inflated layout, and clears
 * them again on unbind. ButterKnife.bind in onCreateView creates it, and findRequiredViewAsType
 * fails if either id is missing or of another type.
 */
package com.galbetia.fragment.temperature.wkqTimeSetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.swipe.recyclerview.SwipeRecyclerView;

public class SettingWkqModeTimeFragment_ViewBinding implements Unbinder {
  private SettingWkqModeTimeFragment target;

  public SettingWkqModeTimeFragment_ViewBinding(SettingWkqModeTimeFragment target, View source) {
    this.target = target;

    target.lvPlan = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'lvPlan'", SwipeRecyclerView.class);
    target.planAdd = Utils.findRequiredViewAsType(source, R.id.tv_plan_add, "field 'planAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingWkqModeTimeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPlan = null;
    target.planAdd = null;
  }
}

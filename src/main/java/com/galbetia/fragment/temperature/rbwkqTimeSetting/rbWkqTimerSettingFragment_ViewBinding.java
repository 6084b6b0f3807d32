/*
 * Binds the weekday fragment's lvplans field to the RecyclerView with id lv_plans and sets it back
 * to null on unbind. A second unbind throws IllegalStateException.
 */
package com.galbetia.fragment.temperature.rbwkqTimeSetting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class rbWkqTimerSettingFragment_ViewBinding implements Unbinder {
  private rbWkqTimerSettingFragment target;

  @UiThread
  public rbWkqTimerSettingFragment_ViewBinding(rbWkqTimerSettingFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or the view is not a RecyclerView.
    target.lvplans = Utils.findRequiredViewAsType(source, R.id.lv_plans, "field 'lvplans'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    rbWkqTimerSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvplans = null;
  }
}

/*
 * Connects SummerFragment's seven view fields to the views with matching IDs in its layout when
 * constructed. unbind clears them again, and SummerFragment reaches it through mUnbinder in
 * onDestroyView.
 */
package com.galbetia.fragment.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.galbetia.widget.SwitchView;

public class SummerFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private SummerFragment target;

  @UiThread
  public SummerFragment_ViewBinding(SummerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the ID is missing from the
    // layout or the view has another type.
    target.ivHeating = Utils.findRequiredViewAsType(source, R.id.iv_heating, "field 'ivHeating'", ImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
    target.tvContentTemperature = Utils.findRequiredViewAsType(source, R.id.tv_content_temperature, "field 'tvContentTemperature'", TextView.class);
    target.ivWaterTemperature = Utils.findRequiredViewAsType(source, R.id.iv_water_temperature, "field 'ivWaterTemperature'", ImageView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.switchview = Utils.findRequiredViewAsType(source, R.id.switchview, "field 'switchview'", SwitchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SummerFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields let SummerFragment's null checks detect callbacks that arrive after the
    // view is gone.
    target.ivHeating = null;
    target.tvTitleName = null;
    target.tvContentName = null;
    target.tvContentTemperature = null;
    target.ivWaterTemperature = null;
    target.seekbar = null;
    target.switchview = null;
  }
}

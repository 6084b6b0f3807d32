/*
 * Binds the heater history fragment's two line charts, three period buttons, value labels, date
 * background and two empty-data labels to views in an inflated layout, and clears them again. The
 * constructor looks up each required view by ID and casts it to the field's type, failing at once
 * if a view is missing or of another type. unbind drops the fragment reference first and then sets
 * every bound field back to null. No click listeners are attached here, so unbind has nothing else
 * to detach.
 */
package com.galbetia.fragment.me;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;
import com.github.mikephil.charting.charts.LineChart;

public class DeviceInfoHeaterHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private DeviceInfoHeaterHistoryFragment target;

  @UiThread
  public DeviceInfoHeaterHistoryFragment_ViewBinding(DeviceInfoHeaterHistoryFragment target,
      View source) {
    this.target = target;

    target.device_gas_chat = Utils.findRequiredViewAsType(source, R.id.device_gas_chat, "field 'device_gas_chat'", LineChart.class);
    // The device_water_chat field is filled from the view with the humidity chart ID; the quoted
    // string only names the field in the error raised when the view is absent.
    target.device_water_chat = Utils.findRequiredViewAsType(source, R.id.device_humidity_chat, "field 'device_water_chat'", LineChart.class);
    target.btnweek = Utils.findRequiredViewAsType(source, R.id.btn_week, "field 'btnweek'", Button.class);
    target.btnmonth = Utils.findRequiredViewAsType(source, R.id.btn_month, "field 'btnmonth'", Button.class);
    target.btnyear = Utils.findRequiredViewAsType(source, R.id.btn_year, "field 'btnyear'", Button.class);

    target.tvselecttime = Utils.findRequiredViewAsType(source, R.id.tv_selecttime, "field 'tvselecttime'", TextView.class);
    target.tvgasvalue = Utils.findRequiredViewAsType(source, R.id.tv_gasvalue, "field 'tvgasvalue'", TextView.class);
    target.tvwatervalue = Utils.findRequiredViewAsType(source, R.id.tv_watervalue, "field 'tvwatervalue'", TextView.class);
    target.rldatebg = Utils.findRequiredViewAsType(source, R.id.rl_datebg, "field 'rldatebg'", RelativeLayout.class);
    target.gasDataEmpty = Utils.findRequiredViewAsType(source, R.id.device_gas_data_empty, "field 'gasDataEmpty'", TextView.class);
    target.humidityDataEmpty = Utils.findRequiredViewAsType(source, R.id.device_humidity_data_empty, "field 'humidityDataEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceInfoHeaterHistoryFragment target = this.target;
    // A second call to unbind finds target already null and throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields ensures that any later unbind call trips the guard
    // above.
    this.target = null;

    target.device_gas_chat = null;
    target.device_water_chat = null;
    target.btnweek = null;
    target.btnmonth = null;
    target.btnyear = null;

    target.tvselecttime = null;
    target.tvgasvalue = null;
    target.tvwatervalue = null;
    target.rldatebg = null;
    target.gasDataEmpty = null;
    target.humidityDataEmpty = null;

  }
}

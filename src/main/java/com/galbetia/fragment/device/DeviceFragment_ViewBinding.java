/*
 * Connects a DeviceFragment's view fields to the views of its inflated layout and releases them
 * again, following the Butter Knife Unbinder contract. The constructor looks up every required
 * view by id in the source view and casts it to the field's type, so a missing or mistyped view
 * fails as soon as binding runs. unbind clears those fields and may be called only once.
 */
package com.galbetia.fragment.device;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbetia.viessmanndemo.R;

public class DeviceFragment_ViewBinding implements Unbinder {
    private DeviceFragment target;

    /**
     * Ids and field names need not match: weather_status is bound to R.id.out_t, so renaming
     * either side means editing this mapping.
     */
    public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
        this.target = target;

        target.ic_weather   = Utils.findRequiredViewAsType(source, R.id.ic_weather, "field 'ic_weather'", ImageView.class);
        target.weather_status    = Utils.findRequiredViewAsType(source, R.id.out_t, "field 'weather_status'", TextView.class);
        target.air_status = Utils.findRequiredViewAsType(source, R.id.air_status, "field 'air_status'", TextView.class);
        target.tv_t = Utils.findRequiredViewAsType(source, R.id.tv_t, "field 'tv_t'", TextView.class);
        target.lvDeviceList = Utils.findRequiredViewAsType(source, R.id.lv_device_list, "field 'lvDeviceList'", GridView.class);
        target.lvMainLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_location, "field 'lvMainLocation'", TextView.class);
    }

    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ic_weather = null;
        target.weather_status = null;
        target.air_status = null;
        target.tv_t = null;
        target.lvDeviceList = null;
        target.lvMainLocation = null;
    }
}

/*
 * Shows a device detail screen: the base frame with its back button turned on, and a
 * TemperatureFragment placed in R.id.container under the tag "TemperatureFragment".
 */
package com.galbetia.viessmanndemo;

import android.os.Bundle;

import com.galbetia.fragment.temperature.TemperatureFragment;
import com.galbetia.utils.FragmentUtil;

public class DeviceDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);

        FragmentUtil.replaceSupportFragment(this, R.id.container, TemperatureFragment.class, "TemperatureFragment", false, false);

    }

    @Override
    protected int getContentLayoutRes() {
        // The same layout DeviceWkqDetailActivity uses, which supplies the R.id.container the
        // fragment goes into.
        return R.layout.activity_device_detail;
    }
}

/*
 * Shows one explanatory page chosen by the "temperature_extend_type" extra and places it into
 * fl_app_constrainer through FragmentUtil. "save_energy_type", "earth_type" and
 * "wkq_temperature_type" each map to their own fragment. Any other value, including a missing one,
 * falls back to the water temperature page.
 */
package com.galbetia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbetia.fragment.temperature.extend.AboutEarthFragment;
import com.galbetia.fragment.temperature.extend.AboutSaveEnergyFragment;
import com.galbetia.fragment.temperature.extend.AboutWaterTemperFragment;
import com.galbetia.fragment.temperature.extend.AboutWkqTemperFragment;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

public class TemperatureExtengActivity extends BaseActivity {
    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_base_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        // Bundle.EMPTY is used when there are no extras, and the "" default keeps type non-null,
        // so the equals checks below cannot throw.
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : Bundle.EMPTY;
        String type = bundle.getString("temperature_extend_type", "");
        if (type.equals("save_energy_type")) {
            // Only this branch sets a title and hides the logo; the other pages keep the title and
            // logo as they are after super.onCreate.
            setTitle("温度控制");
            logoImg.setVisibility(View.GONE);
            FragmentUtil.replaceSupportFragment(this, R.id.fl_app_constrainer, AboutSaveEnergyFragment.class, AboutSaveEnergyFragment.class.getSimpleName(), false, false);
        } else if (type.equals("earth_type")) {
            FragmentUtil.replaceSupportFragment(this, R.id.fl_app_constrainer, AboutEarthFragment.class, AboutEarthFragment.class.getSimpleName(), false, false);
        } else if (type.equals("wkq_temperature_type")) {
            FragmentUtil.replaceSupportFragment(this, R.id.fl_app_constrainer, AboutWkqTemperFragment.class, AboutWkqTemperFragment.class.getSimpleName(), false, false);
        } else {
            FragmentUtil.replaceSupportFragment(this, R.id.fl_app_constrainer, AboutWaterTemperFragment.class, AboutWaterTemperFragment.class.getSimpleName(), false, false);
        }
    }
}

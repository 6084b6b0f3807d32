package lib_zxing.activity;

import android.os.Bundle;
import android.view.View;

import com.galbetia.fragment.linkDevice.TempDeviceNumFragment;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.BaseBaseActivity;
import com.galbetia.viessmanndemo.R;

/**
 * Adding a temperature sensor: takes the sensor's number (TempDeviceNumFragment checks it exists and is
 * not bound yet, then goes on to AddDeviceActivity).
 */
public class TempCaptureActivity extends BaseBaseActivity {

    @Override
    protected View getContentLayoutResBase() {
        return getLayoutInflater().inflate(R.layout.activity_toolbar_container, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentUtil.replaceSupportFragment(this, R.id.container, TempDeviceNumFragment.class,
                    TempDeviceNumFragment.class.getSimpleName(), false, false);
        }
    }
}

/*
 * Shows a device detail screen whose fragment depends on the launch extras. The extra device_type
 * selects JdJyzFragment for 6 and HeaterFragment for 7, and the whole extras bundle becomes the
 * fragment's arguments. Any other type leaves the container empty.
 */
package com.galbetia.viessmanndemo;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.fragment.temperature.HeaterFragment;
import com.galbetia.fragment.temperature.JdJyzFragment;
import com.zenbetor.app.component.logger.LoggerKt;

public class DeviceWkqDetailActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and overwritten each time one is created.
     */
    public static String device_id = "";
    public String physicsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
        // Without extras the empty bundle makes the lookups below return their defaults: type 0
        // and an empty id.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY;

        int deviceType = bundle.getInt("device_type", 0);
        device_id = bundle.getString("device_id", "");
        LoggerKt.logE("DeviceWkqDetailActivity传值：roomId=" + bundle.getInt("room_id", 0) + "\tdeviceId=" + device_id + "\tdeviceType=" + deviceType);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (deviceType == 6) {
            transaction.replace(R.id.container, JdJyzFragment.class, bundle);
        } else if (deviceType == 7) {
            transaction.replace(R.id.container, HeaterFragment.class, bundle);
        }
        // Commits even if state has already been saved; such a change can be lost on restore. For
        // types other than 6 and 7 the transaction is empty.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_device_detail;
    }
}

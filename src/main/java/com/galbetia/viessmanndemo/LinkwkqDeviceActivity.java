/*
 * Hosts a device network setup flow, marked deprecated. It registers BluetoothConfigNetworkHelper
 * when created and unregisters it on destroy. The extra jump_person_extend chooses the fragment:
 * "link_first" or no value gives WkqWifiOperationFragment, and any other value gives
 * WkqApWifiOperationFragment; both get the launch extras as arguments. A result for
 * REQUEST_ENABLE_BT restarts the screen in link_first mode.
 */
package com.galbetia.viessmanndemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.constant.linkDevice.WkqApWifiOperationFragment;
import com.galbetia.constant.linkDevice.WkqWifiOperationFragment;
import com.zenbetor.app.component.logger.LoggerKt;
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkHelper;
import com.zenbetor.app.repository.data.model.DeviceType;

/**
 * 已重构为BluetoothConfigNetworkActivity<br/>
 */

@Deprecated(since = "已重构，见BluetoothConfigNetworkActivity")
public class LinkwkqDeviceActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches before it relaunches this screen.
     */
    private static final int REQUEST_ENABLE_BT = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setVisibility(View.VISIBLE);
        logoImg.setVisibility(View.GONE);
        initView();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_link_device;
    }


    private void initView() {

        BluetoothConfigNetworkHelper.register(this);

        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY;

        // getString with a default returns "link_first" when the key is missing or null, so the
        // equals call below always has a non-null receiver.
        String sceneType = bundle.getString("jump_person_extend", "link_first");

        // Here device_type is read as a string, with DeviceType.DEFAULT's name as the fallback,
        // and is only logged.
        LoggerKt.logE("LinkwkqDeviceActivity选择的房间ID：" + bundle.getInt("room_id", 0) + "\t设备类型：" + bundle.getString("device_type", DeviceType.DEFAULT.name()));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (sceneType.equals("link_first")) {
            transaction.replace(R.id.container, WkqWifiOperationFragment.class, bundle);
        } else {
            transaction.replace(R.id.container, WkqApWifiOperationFragment.class, bundle);
        }
        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which matches the register call made in initView.
        BluetoothConfigNetworkHelper.unregister();
        super.onDestroy();

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT) {

            // The result code is not checked: any REQUEST_ENABLE_BT result starts a new instance
            // in link_first mode and finishes this one.
            Intent intent = new Intent(this, LinkwkqDeviceActivity.class);
            intent.putExtra("jump_person_extend", "link_first");
            startActivity(intent);
            this.finish();

        }
    }


}

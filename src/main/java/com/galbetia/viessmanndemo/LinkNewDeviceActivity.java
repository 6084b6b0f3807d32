/*
 * Hosts the new-device Wi-Fi setup flow: it shows the title view, hides the logo and places a
 * NewDeviceWifiOperationFragment in the container, with the launch extras as its arguments.
 */
package com.galbetia.viessmanndemo;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.constant.linkDevice.NewDeviceWifiOperationFragment;

public class LinkNewDeviceActivity extends BaseActivity {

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
        // Falls back to an empty bundle when the intent has no extras, so the fragment always gets
        // a non-null arguments bundle.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : Bundle.EMPTY;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, NewDeviceWifiOperationFragment.class, bundle);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}

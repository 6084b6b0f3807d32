/*
 * Hosts one fragment in R.id.container, chosen by the jump_person_extend intent extra; only the
 * "link_first" key is mapped, to WifiOperationFragment. The title is shown and the centre logo
 * hidden before the fragment is placed.
 */
package com.galbetia.viessmanndemo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galbetia.constant.linkDevice.WifiOperationFragment;
import com.galbetia.utils.FragmentUtil;

public class LinkDeviceActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_link_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title.setVisibility(View.VISIBLE);
        logoImg.setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        String tag = "";
        Class targetFragment = null;
        //根据传入的跳转标识选择要显示的Fragment
        Intent intent = getIntent();
        if (intent != null) {
            String jumpKey = intent.getStringExtra("jump_person_extend");
            // The extra must be present, because switching on a null String throws
            // NullPointerException; an unknown key leaves targetFragment null and tag empty.
            switch (jumpKey){
                case "link_first":
                    targetFragment = WifiOperationFragment.class;
                    tag = "WifiOperationFragment";
                    break;
            }
        }

        // Replaces the container's content with the chosen fragment class under its tag, passing
        // false for both boolean options.
        FragmentUtil.replaceSupportFragment(this, R.id.container, targetFragment, tag, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}

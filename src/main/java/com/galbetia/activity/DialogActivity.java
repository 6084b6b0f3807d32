/*
 * An activity on BaseActivity that reuses the add-device layout but adds no behaviour: onCreate
 * only defers to the base class, and clicks are ignored.
 */
package com.galbetia.activity;

import android.os.Bundle;
import android.view.View;

import com.galbetia.viessmanndemo.BaseActivity;
import com.galbetia.viessmanndemo.R;

public class DialogActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_device;
    }

    @Override
    public void onClick(View v) {

    }

}

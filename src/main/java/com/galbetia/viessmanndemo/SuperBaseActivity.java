package com.galbetia.viessmanndemo;

import android.view.View;

/**
 * Root of BaseActivity. It is a BaseBaseActivity, so the older fragments that drive their host's toolbar
 * through BaseBaseActivity also work inside BaseActivity screens (BaseActivity overrides those toolbar
 * methods with its own); the plain frame BaseBaseActivity sets up first is replaced by BaseActivity's.
 */
public abstract class SuperBaseActivity extends BaseBaseActivity {

    @Override
    protected View getContentLayoutResBase() {
        return getLayoutInflater().inflate(R.layout.activity_toolbar_container, null);
    }
}

package com.galbetia.viessmanndemo;

import android.os.Bundle;

import com.galbetia.fragment.account.LoginFragment;
import com.galbetia.utils.FragmentUtil;

/**
 * The older generation's sign-in screen: a toolbar frame whose container shows LoginFragment (which
 * goes on to registration and its further steps in the same container). It is a BaseActivity, as the
 * later registration steps drive the toolbar through BaseActivity.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_link_device;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentUtil.replaceSupportFragment(this, R.id.container, LoginFragment.class,
                    LoginFragment.class.getSimpleName(), false, false);
        }
    }
}

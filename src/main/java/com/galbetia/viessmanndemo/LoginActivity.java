package com.galbetia.viessmanndemo;

import android.os.Bundle;
import android.view.View;

import com.galbetia.fragment.account.LoginFragment;
import com.galbetia.utils.FragmentUtil;

/**
 * The older generation's sign-in screen: a toolbar frame whose container shows LoginFragment (which
 * goes on to registration and its further steps in the same container).
 */
public class LoginActivity extends BaseBaseActivity {

    @Override
    protected View getContentLayoutResBase() {
        return getLayoutInflater().inflate(R.layout.activity_toolbar_container, null);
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

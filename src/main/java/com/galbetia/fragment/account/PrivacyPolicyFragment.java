package com.galbetia.fragment.account;

import com.galbetia.viessmanndemo.R;

/**
 * Shows the app's privacy policy (bundled page assets/privacyPolicy.html).
 */
public class PrivacyPolicyFragment extends AgreementFragment {

    @Override
    protected String page() {
        return "file:///android_asset/privacyPolicy.html";
    }

    @Override
    protected int title() {
        return R.string.clause;
    }
}

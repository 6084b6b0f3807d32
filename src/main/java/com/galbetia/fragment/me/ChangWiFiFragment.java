package com.galbetia.fragment.me;

import androidx.appcompat.app.AppCompatActivity;

import com.galbetia.fragment.linkDevice.WiFiLinkFragment;
import com.galbetia.utils.FragmentUtil;
import com.galbetia.viessmanndemo.R;

/**
 * Changing a bound device's Wi-Fi: the same home Wi-Fi choice and hand-over to the device as when
 * adding it, followed by ChangWiFiLinkFragment (the phone rejoins the home Wi-Fi and waits for the
 * device).
 */
public class ChangWiFiFragment extends WiFiLinkFragment {

    @Override
    protected void goLinking() {
        FragmentUtil.replaceSupportFragment((AppCompatActivity) getActivity(), R.id.fl_app_constrainer,
                ChangWiFiLinkFragment.class, ChangWiFiLinkFragment.TAG, true, true);
    }
}

package com.galbetia.constant.linkDevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.galbetia.viessmanndemo.databinding.FragmentNewDeviceWifiError2Binding;

/**
 * Last page of the link-failure help: only "link again", which starts a fresh attempt with the same arguments
 * exactly as the page before it does.
 */
public class NewDeviceWiFiErrorFragment2 extends NewDeviceWiFiErrorFragment {
    public static final String TAG = "NewDeviceWiFiErrorFragment2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNewDeviceWifiError2Binding binding = FragmentNewDeviceWifiError2Binding.inflate(inflater, container, false);
        binding.linkAgain.setOnClickListener(this::onClick);
        mUnbinder = Unbinder.EMPTY;
        return binding.getRoot();
    }
}

package com.galbetia.utils;

import android.content.Context;

import com.zenbetor.app.component.helper.NetworkHelper;

/**
 * Reads the Wi-Fi the phone is connected to (used to tell whether it is on a device's hotspot).
 */
public class WifiEngine {
    private final Context context;

    public WifiEngine(Context context) {
        this.context = context;
    }

    /** The connected network's name without quotes, or "" when not on Wi-Fi. */
    public String getWIFISSID(Context context) {
        return NetworkHelper.getCurrentWifiSsid(context != null ? context : this.context);
    }
}

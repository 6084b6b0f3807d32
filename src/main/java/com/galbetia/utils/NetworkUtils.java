package com.galbetia.utils;

import android.content.Context;

import com.zenbetor.app.component.helper.NetworkHelper;

/**
 * Network state checks of the older screens.
 */
public class NetworkUtils {
    /** Tells the user when the phone has lost its network connection; returns whether it is connected. */
    public static boolean checkNetwork(Context context) {
        boolean connected = NetworkHelper.isConnected(context);
        if (!connected) {
            ToastUtil.showToast(context, "网络连接不可用");
        }
        return connected;
    }
}

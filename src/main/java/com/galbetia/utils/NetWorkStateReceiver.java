/*
 * Broadcast receiver that runs NetworkUtils.checkNetwork on each broadcast it receives.
 */
package com.galbetia.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is never inspected, so every delivered broadcast, whatever its action,
        // triggers the check.
        NetworkUtils.checkNetwork(context);
    }
}

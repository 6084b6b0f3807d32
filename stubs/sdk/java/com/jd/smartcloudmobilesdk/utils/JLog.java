// Stand-in for the JD Smart Cloud SDK's JLog: logs through android.util.Log.
package com.jd.smartcloudmobilesdk.utils;

import android.util.Log;

public class JLog {
    private static final String TAG = "JDSmart";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, boolean persist) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        Log.e(TAG, String.valueOf(tr), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Progress log of a provisioning run. */
    public static void pe(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}

// Stand-in for the JD Smart Cloud SDK's JDSmartSDK: holds the application context, app key, server choice and debug flag.
package com.jd.smartcloudmobilesdk.init;

import android.content.Context;

public class JDSmartSDK {
    private static final JDSmartSDK INSTANCE = new JDSmartSDK();
    private Context context;
    private String appKey = "";
    private int server;
    private boolean debug;

    public static JDSmartSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey == null ? "" : appKey;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setServer(int server) {
        this.server = server;
    }

    public int getServer() {
        return server;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }
}

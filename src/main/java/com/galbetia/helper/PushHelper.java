package com.galbetia.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.galbetia.service.PushIntentService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Starts Umeng push once the user has agreed to the privacy policy: the app key and channel come from
 * the manifest's UMENG_APPKEY / UMENG_CHANNEL, the push secret from UMENG_MESSAGE_SECRET, and arriving
 * messages go to PushIntentService.
 */
public class PushHelper {
    private static final String TAG = "PushHelper";

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        UMConfigure.init(app, null, null, UMConfigure.DEVICE_TYPE_PHONE, metaData(app, "UMENG_MESSAGE_SECRET"));
        PushAgent pushAgent = PushAgent.getInstance(app);
        pushAgent.setPushIntentServiceClass(PushIntentService.class);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push registered, device token " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.w(TAG, "push registration failed: " + code + " " + message);
            }
        });
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

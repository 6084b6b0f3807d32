// Stand-in for Umeng push's com.umeng.message.UTrack (the served 6.0.1 AAR fails JVM verification): counts message events locally.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.entity.UMessage;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack instance;

    private final SharedPreferences store;

    private UTrack(Context context) {
        store = context.getApplicationContext().getSharedPreferences("umeng_push_track", Context.MODE_PRIVATE);
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack(context);
        return instance;
    }

    /** The instance for the running application. */
    public static synchronized UTrack getInstance() {
        if (instance == null) {
            try {
                Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                instance = new UTrack(app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    private void track(String event, UMessage message) {
        // Each event only raises a local count kept under its event and message id, so a second
        // click on message 7 stores click_7 = 2; unlike the SDK, nothing is sent to Umeng's
        // servers.
        String key = event + "_" + message.msg_id;
        store.edit().putInt(key, store.getInt(key, 0) + 1).apply();
    }

    public void trackMsgShow(UMessage message, Notification notification) {
        track("show", message);
    }

    public void trackMsgClick(UMessage message) {
        track("click", message);
    }

    public void trackMsgDismissed(UMessage message) {
        track("dismiss", message);
    }
}

// Stand-in for Umeng push's com.umeng.message.UmengMessageService (the served 6.0.1 AAR fails JVM verification): hands each start intent to onMessage off the main thread;
// PushAgent starts it for each message its channel receives.
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(() -> {
            onMessage(this, intent);
            stopSelf(startId);
        }, "UmengMessageService").start();
        return START_NOT_STICKY;
    }

    /** What Android does when the push SDK starts this service for a message (Robolectric starts no service by itself). */
    void start(Context base, Intent intent) {
        attachBaseContext(base);
        onCreate();
        onStartCommand(intent, 0, 1);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

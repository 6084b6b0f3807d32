// Stand-in for Umeng push's com.umeng.message.UmengMessageHandler (the served 6.0.1 AAR fails JVM verification): the dismiss intent of a shown message.
package com.umeng.message;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public static final String ACTION_DISMISS = "com.umeng.message.NOTIFICATION_DISMISS";

    public PendingIntent getDismissPendingIntent(Context context, UMessage message) {
        Intent intent = new Intent(ACTION_DISMISS).setPackage(context.getPackageName())
                .putExtra("body", message.getRaw().toString());
        return PendingIntent.getBroadcast(context, message.msg_id == null ? 0 : message.msg_id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

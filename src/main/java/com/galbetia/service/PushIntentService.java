/*
 * Receives Umeng push messages, parses the body JSON into a UMessage, posts its text on EventBus
 * as a UmMsgBean and then shows a system notification. Tapping or dismissing that notification
 * sends a broadcast to NotificationBroadcastReceiver carrying the raw body and an id under TYPE.
 * Static counters give each notification a new id and each pair of PendingIntents a new request
 * code. As a result, earlier notifications keep their own intents and are not replaced. The
 * counters live only as long as the process.
 */
package com.galbetia.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.galbetia.model.UmMsgBean;
import com.galbetia.viessmanndemo.R;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tool.L;

public class PushIntentService extends UmengMessageService {
    private static final String TAG = "PushIntentService";

    /**
     * Next notification id; the click intent reads it first, then notify post-increments it, so
     * both see the same value.
     */
    private static int NOTIFICATION_FLAG = 1;
    /**
     * Request code for the click and delete PendingIntents; it advances once per message.
     */
    private static int GETPENDING_ID = 0;
    /**
     * Written into the delete intent's TYPE extra and never changed in this class.
     */
    private static int CAN_FLAG = 0;
    @Override
    public void onMessage(Context context, Intent intent){
        String message = intent.getStringExtra("body");//这里获取的就是发送的信息啦
        UMessage msg = null;
        try {
            // A body that fails to parse leaves msg null, so the method returns before any event
            // or notification.
            msg = new UMessage(new JSONObject(message));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    if (msg == null){
        return;
    }
        L.e("ffff:"+msg.text);
        // Posted before the notification is built, to whichever UmMsgBean subscribers are
        // registered at that moment.
        EventBus.getDefault().post(new UmMsgBean(msg.text));
        notification(message,msg,context);
    }

    private void notification(String message, UMessage msg, Context context) {
        // The message is reported to UTrack both here and again after notify.
        UTrack.getInstance(context).trackMsgClick(msg);
        L.d(TAG, "message=" + message);    //消息体
        L.d(TAG, "custom=" + msg.custom);    //自定义消息的内容
        L.d(TAG, "title=" + msg.title);    //通知标题
        L.d(TAG, "text=" +msg.text);    //通知内容

        // 点击通知时发给 NotificationBroadcastReceiver 的广播
        Intent clickedIntent = new Intent(this, NotificationBroadcastReceiver.class);
        clickedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        clickedIntent.setAction("notification_clicked");
        // For the first message NOTIFICATION_FLAG is 1, so this extra carries 1, notify below also
        // uses 1, and the counter then becomes 2.
        clickedIntent.putExtra(NotificationBroadcastReceiver.TYPE, NOTIFICATION_FLAG);
        clickedIntent.putExtra("body", message);
        // Shares the current request code with the delete intent; the two actions differ, which
        // keeps the PendingIntents distinct.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, GETPENDING_ID,
                clickedIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Intent deleteIntent = new Intent(this, NotificationBroadcastReceiver.class);
        deleteIntent.setAction("notification_cancelled");
        deleteIntent.putExtra(NotificationBroadcastReceiver.TYPE, CAN_FLAG);
        deleteIntent.putExtra("body", message);

        // The post-increment reuses the click intent's request code and then advances it, so the
        // first message uses 0 and the second uses 1.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(this,GETPENDING_ID++,deleteIntent,PendingIntent.FLAG_UPDATE_CURRENT);
        context.getResources();

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Title and text come straight from the parsed message, and the sound is the system's
        // default notification tone.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                                .setSmallIcon(R.mipmap.app_logo)
                                 .setContentTitle(msg.title)
                                .setContentText(msg.text)
                                .setSound(defaultSound)
                                 .setContentIntent(contentIntent)
                                 .setDeleteIntent(deletePendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This notification takes the id already placed in the click intent, and the next one gets
        // that id plus one.
        notificationManager.notify(NOTIFICATION_FLAG++, builder.build());

        UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
    }

}

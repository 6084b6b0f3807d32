/*
 * Handles the broadcast fired when a push notification is tapped. It dismisses that notification
 * and relaunches the app through SplashActivity if no foreground process of this app is found. It
 * then rebuilds the Umeng message from the intent's body extra and passes it to postDeal. Other
 * actions are ignored. isRunningForeground depends on mContext, which onReceive sets first.
 */
package com.galbetia.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galbetia.viessmanndemo.SplashActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    /**
     * Extra key for the notification id; PushIntentService stores its NOTIFICATION_FLAG value
     * here.
     */
    public static final String TYPE = "type";
    /**
     * Set at the start of each onReceive so isRunningForeground can reach system services; null
     * until the first broadcast.
     */
    private Context mContext;

    // 判断程序是否在前台运行的方法
    public boolean isRunningForeground() {
        Log.i("NotificationBroadcastReceiver", "sang 获取应用列表处 1");
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService("activity");
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            // A process counts only if it has foreground importance and also carries this app's
            // process name, so an app running only in the background yields false.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(mContext.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context mContext, Intent intent) {
        this.mContext=mContext;

        String action = intent.getAction();
        // Falls back to -1 when the sender supplied no id.
        int notificationTpye = intent.getIntExtra(TYPE, -1);
        // The cancelled broadcast sent when a notification is swiped away arrives here too, and it
        // has no effect.
        if (action.equals("notification_clicked")) {
            Log.i("Notification", "click");

            // 处理完后移除通知
            NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Cancels the id that PushIntentService passed to notify, because it stored the same
            // value under TYPE.
            manager.cancel(notificationTpye);
            try {
                if (!isRunningForeground()) {
                    //程序不在前台,重新拉起
                    Intent intent1 = new Intent(mContext, SplashActivity.class);
                    intent1.putExtra("flag", 1);
                    // NEW_TASK is required to start an activity from a receiver context, and
                    // EXCLUDE_FROM_RECENTS keeps the relaunched task out of the recents list.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    mContext.startActivity(intent1);
                }

                String message = intent.getStringExtra("body");//推送的消息体
                //调用 umeng sdk api，处理 push
                UMessage msg = new UMessage(new JSONObject(message));
                postDeal(mContext,msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void postDeal(Context mContext, UMessage msg){
    }
}

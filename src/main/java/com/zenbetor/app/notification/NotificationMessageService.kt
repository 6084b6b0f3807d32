/*
 * Receives push intents through the SDK service, parses the "body" JSON extra into a
 * NotificationMessage and posts it as a system notification. The raw JSON travels with the parsed
 * object so that the click intent, the dismiss intent and display tracking can each be built from
 * it. On Android O and later, one high-importance channel with a custom sound is created once and
 * reused.
 */
package com.zenbetor.app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock

import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf

import com.galbetia.viessmanndemo.R
import com.umeng.message.UTrack
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengMessageService
import com.umeng.message.entity.UMessage
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.logger.logE

import org.json.JSONObject

class NotificationMessageService : UmengMessageService() {

    /**
     * Any exception from parsing or posting is caught and printed, so a bad payload does not crash
     * the service. A null parse result ends handling without posting anything.
     */
    override fun onMessage(context: Context, intent: Intent) {

        try {
            val body = intent.getStringExtra("body") ?: ""
            logE("推送消息NotificationMessageService：$body")
            val notificationMessage =
                JSONHelper.fromJson(body, NotificationMessage::class.java) ?: return

            handleNotificationMessage(body, notificationMessage)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The intents are set on the built Notification before notify, so they are part of what gets
     * posted.
     */
    private fun handleNotificationMessage(json: String, msg: NotificationMessage) {
        val notificationManager = this.getSystemService(
            NotificationManager::class.java
        )
        // From O on, the builder needs a channel id, which getDefaultMode supplies. Earlier
        // versions use the builder without a channel.
        val builder =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Notification.Builder(this, getDefaultMode(this).id)
            } else {
                Notification.Builder(this)
            }

        // Falls back to the extra title when the body carries none
        val title = msg.body.title
        val text = msg.body.text
        val ticker = msg.body.ticker
        builder.apply {
            setContentTitle(if (title.isEmpty()) msg.extra.title else title)
            setContentText(text)
            setTicker(ticker)
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.mipmap.ic_launcher)
            setAutoCancel(true)
        }

        val notification = builder.build()

        val clickPendingIntent = getClickPendingIntent(this, json)
        notification.apply {
            deleteIntent = getDismissPendingIntent(this@NotificationMessageService, json)
            contentIntent = clickPendingIntent
        }

        // Elapsed time serves as a distinct notification id
        notificationManager.notify(SystemClock.elapsedRealtime().toInt(), notification)

        // This tracking has its own try, so a failure here only happens after the notification is
        // already posted.
        try {
            val message = UMessage(JSONObject(json))
            UTrack.getInstance().trackMsgShow(message, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Returns the channel if the system already has one with this id; otherwise it creates one.
     * The system keeps an existing channel's settings, so edits below reach only devices where the
     * channel does not exist yet.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getDefaultMode(context: Context): NotificationChannel {

        val notificationManager = context.getSystemService(NotificationManager::class.java)

        notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID)?.run {
            return this
        }

        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            setSound(
                Uri.parse("android.resource://${context.packageName}/raw/${R.raw.notification}"),
                Notification.AUDIO_ATTRIBUTES_DEFAULT
            )
            setShowBadge(true)
            enableVibration(true)
        }

        notificationManager.createNotificationChannel(channel)

        return channel

    }

    /**
     * Opens NotificationResultActivity with ACTION_CLICK and the raw JSON in its extras. A
     * time-based request code separates PendingIntents, FLAG_CANCEL_CURRENT replaces any match,
     * and FLAG_IMMUTABLE keeps the extras fixed.
     */
    private fun getClickPendingIntent(context: Context, json: String): PendingIntent {

        val intent = Intent(context, NotificationResultActivity::class.java).apply {
            setPackage(context.packageName)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK

            putExtras(
                bundleOf(
                    EXTRAS_NOTIFICATION_ACTION to ACTION_CLICK,
                    EXTRAS_NOTIFICATION_MESSAGE to json
                )
            )
        }

        return PendingIntent.getActivity(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    }

    /**
     * Dismissal is handed to the SDK handler, which builds its PendingIntent from a UMessage
     * parsed from the same JSON. A JSON parse failure here propagates up to the catch in
     * onMessage.
     */
    private fun getDismissPendingIntent(context: Context, json: String): PendingIntent {
        return UmengMessageHandler().getDismissPendingIntent(
            context,
            UMessage(JSONObject(json))
        )
    }


    companion object {
        private const val NOTIFICATION_CHANNEL_ID = "100"
        private const val NOTIFICATION_CHANNEL_NAME = "消息通知"

        /**
         * These keys and the action value go into the click intent's extras. They are public so
         * the receiving side can match them.
         */
        const val EXTRAS_NOTIFICATION_ACTION = "notification_action"
        const val EXTRAS_NOTIFICATION_MESSAGE = "notification_message"


        const val ACTION_CLICK = 100
        const val ACTION_DISMISS = 11
    }

}

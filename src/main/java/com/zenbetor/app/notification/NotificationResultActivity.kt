/*
 * Handles taps and dismissals of push notifications. It reads an action code and a JSON message
 * from the launching intent's extras and reports the event to UTrack. For a click, it turns the
 * message's title into an Intent for the screen to open. onCreate parses the same string twice:
 * once as a UMessage for tracking, and once through JSONHelper into a NotificationMessage for
 * routing. It sets no content view, and every path through onCreate ends in finish(). Most routes
 * also set the shared flag Constants.isShowNotifyAlertDialog before returning.
 */
package com.zenbetor.app.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.galbetia.constant.Constants
import com.galbetia.feedback.FeedBackNotificationActivity
import com.umeng.message.UTrack
import com.umeng.message.entity.UMessage
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.service.ServiceCenterActivity
import org.json.JSONObject

class NotificationResultActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // A missing intent or missing extras fall back to an empty Bundle, so the reads below give
        // 0 and null instead of throwing.
        val bundle: Bundle = intent?.extras ?: Bundle.EMPTY
        val action = bundle.getInt("notification_action")
        // A missing message becomes an empty string, which JSONObject rejects. The catch then
        // prints the trace and the activity simply finishes.
        val messageAsString = bundle.getString("notification_message") ?: ""
        try {
            val message = UMessage(JSONObject(messageAsString))
            // 11: the notification was dismissed
            if (action == 11) {
                UTrack.getInstance().trackMsgDismissed(message)
                finish()
                return
            }
            UTrack.getInstance().trackMsgClick(message)
            logD("通知推送：$messageAsString")
            // A null result means the title was not recognised, so nothing is started; the final
            // finish() still closes this activity.
            val statsIntent =
                handlerNotificationEvent(this, JSONHelper.fromJson(messageAsString, NotificationMessage::class.java))
            statsIntent?.let {
                startActivity(it)
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    /**
     * Returns null for any title outside the listed set, which onCreate treats as "open nothing".
     */
    private fun handlerNotificationEvent(
        context: Context,
        notificationMessage: NotificationMessage? = null
    ): Intent? {
        // A non-empty body title wins. Otherwise the title is extra.title when the message or its
        // body is null, and body.ticker when a body exists. For example, a body with title "" and
        // ticker "X" gives "X"; no message at all gives "".
        val title = notificationMessage?.body?.title?.ifEmpty { null } ?: if (null == notificationMessage || null == notificationMessage.body)
            notificationMessage?.extra?.title ?: ""
        else
            notificationMessage.body.ticker
        // Missing text and ids become empty strings, so each extra put below is a non-null string.
        val messageContent = notificationMessage?.body?.text ?: ""
        val physicsId = notificationMessage?.extra?.physicsId ?: ""
        val maintenanceOrderId = notificationMessage?.extra?.maintainId ?: ""
        val feedbackId = notificationMessage?.extra?.feedbackId ?: ""
        // Routing compares the exact title string, so any change in wording or whitespace falls
        // through to else.
        when (title) {
            "消息提醒" -> {
                val intent = Intent(context, FeedBackNotificationActivity::class.java)
                intent.putExtra("feedbackId", feedbackId)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                return intent
            }
            "授权申请" -> {
                val intent = Intent(context, ServiceCenterActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("device_id", physicsId)
                intent.putExtra("remote_auth_title",title)
                intent.putExtra("remote_auth_content",messageContent)
                intent.putExtra("remote_auth_alert",true)
                return intent
            }
            "授权通知" -> {
                // This is shared static state set here rather than carried in the intent, and
                // nothing in this file clears it.
                Constants.isShowNotifyAlertDialog = true // 是否弹出提示框
                val intent = Intent(context, MainActivity::class.java)
                // SINGLE_TOP lets a MainActivity already on top of its task receive this intent
                // instead of a new instance being created.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("noticePager", 1)
                intent.putExtras(
                    bundleOf(
                        "jump_person_extend" to "authorize_notice",
                        "msg_content" to messageContent,
                        "msg_title" to title
                    )
                )
                return intent
            }
            "保养预约确认" -> {
                Constants.isShowNotifyAlertDialog = true // 是否弹出提示框
                val intent = Intent(context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtras(bundleOf(
                    "jump_person_extend" to "Maintenance_reminder",
                    "msg_content" to messageContent,
                    "msg_title" to title,
                    "maintainId" to maintenanceOrderId
                ))
                return intent
            }
            "延保确认" -> {
                Constants.isShowNotifyAlertDialog = true // 是否弹出提示框
                val intent = Intent(context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtras(bundleOf(
                    "jump_person_extend" to "delayed_maintenance",
                    "msg_content" to messageContent,
                    "msg_title" to title,
                    "maintainId" to physicsId
                ))
                return intent
            }
            "故障消息" -> {
                Constants.isShowNotifyAlertDialog = true // 是否弹出提示框
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("jump_person_extend", "msg")
                intent.putExtra("noticePager", 1)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                return intent
            }
            "消息通知" -> {
                Constants.isShowNotifyAlertDialog = true // 是否弹出提示框
                val intent = Intent(context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtra("jump_person_extend", "msg")
                intent.putExtra("noticePager", 1)
                return intent
            }
            "切换服务商", "售后服务商变更" -> {
                Constants.isShowNotifyAlertDialog = true // 是否弹出提示框
                val intent = Intent(context, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.putExtras(bundleOf(
                    "jump_person_extend" to "Mainyuyue_reminder",
                    "msg_content" to messageContent,
                    "msg_title" to title,
                    "maintainId" to maintenanceOrderId
                ))
                return intent
            }
            else -> return null
        }

    }
}

package com.zenbetor.app.main

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.galbetia.constant.Constants
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.notification.NotificationMessageService
import com.zenbetor.app.notification.NotificationResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 9: a pushed fault message is shown, and tapping it opens the message tab. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    @After
    fun close() = Screens.closeAll()

    @Test
    fun aTappedFaultPushOpensTheMessageTab() {
        startWorkManager()
        ManageCloud.signInWithFamily()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val body = """{"msg_id":"m1","display_type":"notification","body":{"title":"故障消息","text":"设备故障 E05","ticker":"故障消息"},"extra":{"title":"故障消息"}}"""
        val service = Robolectric.buildService(NotificationMessageService::class.java).create().get()
        service.onMessage(context, Intent().putExtra("body", body))

        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("设备故障 E05", shadowOf(notification).contentText.toString())
        val tap = shadowOf(notification.contentIntent).savedIntent
        val result = Robolectric.buildActivity(NotificationResultActivity::class.java, tap).create().get()
        val opened = shadowOf(result).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        assertEquals(true, Constants.isShowNotifyAlertDialog)

        val main = Screens.launch(MainActivity::class.java, opened)
        CloudTestSupport.idle(300)
        assertEquals(1, main.findViewById<ViewPager2>(R.id.main_view_pager).currentItem)
    }
}

/*
 * Tests the push path from the cloud to a notification to an activity. A push stubbed for the
 * user's alias must post one notification. Its content intent must open
 * NotificationResultActivity, which forwards to MainActivity, declared singleTask, and the shell
 * must then open on pager page 1. A second test hands a raw message body straight to
 * NotificationMessageService and checks the extra on the forwarded intent. Activities opened
 * through Screens are closed after each test.
 */
package com.zenbetor.app.main

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.galbetia.constant.Constants
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.notification.NotificationMessageService
import com.zenbetor.app.notification.NotificationResultActivity
import com.zenbetor.app.repository.AuthRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.UserBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A fault pushed to the signed-in user's alias is shown, and tapping it opens the message tab. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    @After
    fun close() = Screens.closeAll()

    @Test
    fun aFaultPushedToTheUserIsShownAndItsTapOpensTheMessageTab() {
        // Only this test starts WorkManager; the other test builds the push service directly.
        startWorkManager()
        val phone = ManageCloud.signIn()
        ManageCloud.addFamily()
        // Logs in again with the fixed password, after which UserDatabase.with().userId is read to
        // address the push.
        await<ResultBody<UserBody>> { AuthRepository(TestOwner()).login(phone, "pass1234", it) }
        DeviceCloud.post("stub/push", "alias" to UserDatabase.with().userId, "title" to "故障消息", "text" to "设备故障 E05")

        val manager = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
        CloudTestSupport.waitFor { manager.allNotifications.isNotEmpty() }
        // single() also asserts that exactly one notification was posted.
        val notification = manager.allNotifications.single()
        assertEquals("设备故障 E05", shadowOf(notification).contentText.toString())
        // savedIntent is the intent wrapped by the content PendingIntent, and building the result
        // activity with it replays a tap.
        val tap = shadowOf(notification.contentIntent).savedIntent
        val result = Robolectric.buildActivity(NotificationResultActivity::class.java, tap).create().get()
        // nextStartedActivity is the forward that the result activity issued during create.
        val opened = shadowOf(result).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // one shell: a running one takes the tap through onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, result.packageManager.getActivityInfo(opened.component!!, 0).launchMode)
        // The tap must also set the static Constants.isShowNotifyAlertDialog flag to true.
        assertEquals(true, Constants.isShowNotifyAlertDialog)

        // Launches the shell with the forwarded intent so that it reads the tap's extras. Page 1
        // is the message page, matching the mapping in MainJobsTest.
        val main = Screens.launch(MainActivity::class.java, opened)
        CloudTestSupport.idle(300)
        assertEquals(1, main.findViewById<ViewPager2>(R.id.main_view_pager).currentItem)
    }

    @Test
    fun aPushWhoseBodyHasOnlyATickerOpensTheScreenTheTickerNames() {
        // as the push SDK hands a message to the app's service
        val json = """{"msg_id":"um1","display_type":"notification","body":{"ticker":"授权通知","text":"售后已获授权"},"extra":{}}"""
        // The JSON goes in under the "body" extra; startCommand passes flags 0 and startId 1. The
        // body has only ticker and text, and extra is empty.
        Robolectric.buildService(NotificationMessageService::class.java, Intent().putExtra("body", json)).create().startCommand(0, 1)

        val manager = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
        CloudTestSupport.waitFor { manager.allNotifications.isNotEmpty() }
        val tap = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        val result = Robolectric.buildActivity(NotificationResultActivity::class.java, tap).create().get()
        // If nothing was started, the ?. gives null and the assertion fails instead of throwing.
        assertEquals("authorize_notice", shadowOf(result).nextStartedActivity?.getStringExtra("jump_person_extend"))
    }
}

/*
 * Robolectric tests drive MainActivity against the test cloud. Switching bottom-navigation items
 * moves the pager, socket events show and hide the message badge, and two back presses finish the
 * activity. A newer version stubbed in the cloud leads through the update dialog and download to
 * an install intent, and confirming the empower prompt changes what the cloud reports. Each test
 * signs in with a family through ManageCloud before launching. WorkManager is started before each
 * test, and every activity opened through Screens is destroyed after it. The version stub is reset
 * in a finally block, so a failed assertion still leaves no update offered to later tests.
 */
package com.zenbetor.app.main

import android.Manifest
import android.app.Application
import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.galbetia.viessmanndemo.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.component.alert.MsgAlertDialog
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.main.notice.UpdateDownloadAlertDialog
import com.zenbetor.app.repository.MainRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.worker.UpdateTaskWorker
import com.zenbetor.app.socket.DeviceSocketHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** The main shell: tabs, message badge, back to exit, app update, empower prompt. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {

    /**
     * Runs before every test, so the update worker that the main activity queues has a WorkManager
     * instance to go into.
     */
    @Before
    fun workManager() {
        startWorkManager()
    }

    /**
     * Destroys each activity opened through Screens.launch, so its socket listeners do not receive
     * the next test's events.
     */
    @After
    fun close() = Screens.closeAll()

    /**
     * Returns the first MsgAlertDialog fragment whose dialog exists, or null while the prompt is
     * not showing, so it can serve directly as a waitFor condition.
     */
    private fun alert(activity: FragmentActivity): MsgAlertDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<MsgAlertDialog>().firstOrNull { it.dialog != null }

    @Test
    fun tabsBadgeAndBackTwiceToExit() {
        ManageCloud.signInWithFamily()
        val activity = Screens.launch(MainActivity::class.java)
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        val pager = activity.findViewById<ViewPager2>(R.id.main_view_pager)

        // Checks the item-to-page mapping: the user center item is pager page 2 and the message
        // item is page 1.
        nav.selectedItemId = R.id.main_nav_user_center
        assertEquals(2, pager.currentItem)
        nav.selectedItemId = R.id.main_nav_msg
        assertEquals(1, pager.currentItem)
        // the message tab settles the badge from its (empty) list first
        CloudTestSupport.waitFor { activity.findViewById<TextView>(R.id.message_list_all)?.text.toString() == "所有0" }

        // the tab loads its list twice (on start and on resume), and a later answer clears the badge again
        CloudTestSupport.waitFor {
            // The flush event is sent again on every poll, and polling stops on the first send
            // that leaves the badge visible.
            DeviceSocketHelper.notifyDeviceStateChanged("""{"eventType":2,"messageflush":true}""")
            nav.getBadge(R.id.main_nav_msg)?.isVisible == true
        }
        // A flush value of false is expected to hide the badge; the 100 ms of idling lets the main
        // looper deliver it before the assertion.
        DeviceSocketHelper.notifyDeviceStateChanged("""{"eventType":2,"messageflush":false}""")
        CloudTestSupport.idle(100)
        assertFalse(nav.getBadge(R.id.main_nav_msg)!!.isVisible)

        // The same key event is used for both presses: the first must leave the activity running,
        // and the second, sent straight after, must finish it.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertFalse(activity.isFinishing)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() {
        ManageCloud.signInWithFamily()
        // Robolectric's file system reports no free space, and Aria checks it before it downloads.
        ShadowStatFs.registerStats("/", 1024, 1024, 1024)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Grants the media-read and notification permissions up front, so the update flow does not
        // stop at a runtime permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            Manifest.permission.POST_NOTIFICATIONS)
        // Stubs the version endpoint with 99.0.0 so that the installed version is older;
        // updateType 2 and the explain text are sent in the form the stub accepts.
        DeviceCloud.post("stub/appVersion", "version" to "99.0.0", "updateType" to 2, "explain" to "修复问题")
        try {
            val activity = Screens.launch(MainActivity::class.java)
            // Waits specifically for a dialog that contains the version view, because the latest
            // dialog may at first be some other dialog.
            CloudTestSupport.waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_dialog_version) != null }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.findViewById<TextView>(R.id.tv_dialog_version).text.contains("99.0.0"))

            // as a user reads the dialog, the update worker it queued starts listening for the download
            CloudTestSupport.waitFor {
                // get() blocks on the future of work infos for the worker's class-name tag, and
                // any() accepts a single succeeded run among several.
                WorkManager.getInstance(app).getWorkInfosByTag(UpdateTaskWorker::class.java.name).get().any { it.state == WorkInfo.State.SUCCEEDED }
            }
            dialog.findViewById<android.view.View>(R.id.tv_dialog_conform).performClick()
            CloudTestSupport.idle(100)
            // single() fails if no progress dialog, or more than one, was added.
            val progress = activity.supportFragmentManager.fragments.filterIsInstance<UpdateDownloadAlertDialog>().single()
            assertEquals("最新版本v99.0.0", progress.requireView().findViewById<TextView>(R.id.version_update_title).text.toString())
            val install = progress.requireView().findViewById<TextView>(R.id.version_update_now_install)
            // Polls until the install button shows the install text and is enabled, which marks
            // the finished download.
            CloudTestSupport.waitFor { install.text == "立即安装" && install.isEnabled }
            CloudTestSupport.idle(600) // the worker hands the package to the installer half a second after it completes
            // The package must be the only file in the downloads folder under the app's external
            // files directory. listFiles() returns null if that folder is missing, and the !! then
            // fails the test.
            val apk = File(app.getExternalFilesDir(null), "downloads").listFiles()!!.single()
            assertEquals("stand-in package 99.0.0", apk.readText())
            val intent = CloudTestSupport.nextStarted()
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("application/vnd.android.package-archive", intent.type)
            // Only the last path segment is compared, so the check holds whatever scheme or
            // authority the data URI uses.
            assertEquals(apk.name, intent.data!!.lastPathSegment)
        } finally {
            // Clears the version stub even when an assertion above has failed.
            DeviceCloud.post("stub/appVersion", "version" to "", "updateType" to 0, "explain" to "")
        }
    }

    @Test
    fun agreeingToTheEmpowerPromptIsStoredByTheCloud() {
        // The family id is kept so that a pump can be bound into that family before the shell is
        // launched.
        val familyId = ManageCloud.signInWithFamily()
        ManageCloud.bindPump(familyId)
        val activity = Screens.launch(MainActivity::class.java)
        CloudTestSupport.waitFor { alert(activity) != null }
        alert(activity)!!.dialog!!.findViewById<android.view.View>(R.id.msg_alert_confirm).performClick()
        CloudTestSupport.waitFor {
            // Each poll queries the cloud through a new repository, and the wait ends once
            // checkIsEmpower returns a result of false.
            await<ResultBody<Boolean>> { MainRepository(TestOwner()).checkIsEmpower(it) }.data!!.result == false
        }
    }
}

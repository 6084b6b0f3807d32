/*
 * Tests MainActivity's message tab against the test cloud. In the first test, a fault stubbed for
 * a bound pump is listed and counted, mark-all-read is confirmed through an alert, and deleting
 * the row empties both the list and the count. In the second, a fault created after the tab loaded
 * empty must appear once the user leaves the tab and comes back. WorkManager is started before
 * each test, and opened screens are closed after it.
 */
package com.zenbetor.app.msg

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.main.Screens
import com.zenbetor.app.main.startWorkManager
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The message tab lists a device's fault, marks everything read and deletes a message. */
@RunWith(RobolectricTestRunner::class)
class MessageJobsTest {

    @Before
    fun workManager() {
        startWorkManager()
    }

    @After
    fun close() = Screens.closeAll()

    @Test
    fun aFaultIsListedMarkedReadAndDeleted() {
        val familyId = ManageCloud.signInWithFamily()
        val pump = ManageCloud.bindPump(familyId)
        // The fault is stubbed before launch, so the tab's first load already includes it.
        DeviceCloud.post("stub/fault", "deviceId" to pump, "faultCode" to "E05")
        val activity = Screens.launch(MainActivity::class.java)
        activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav).selectedItemId = R.id.main_nav_msg
        CloudTestSupport.idle(300)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.message_list_view)
        // The adapter can be null before the first load; the ?: 0 keeps the wait polling instead
        // of throwing.
        CloudTestSupport.waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        // The fault label carries the count of faults, here 1.
        assertEquals("警告1", fragment.requireView().findViewById<TextView>(R.id.message_list_fault).text.toString())

        fragment.requireView().findViewById<android.view.View>(R.id.message_list_mark).performClick()
        // Answers the confirmation alert raised by the mark button.
        CloudTestSupport.confirmAlert(fragment)
        CloudTestSupport.waitFor { CloudTestSupport.toastText() == "全部消息已读" }

        // Waits until row 0 has a laid-out view holder before its delete view is clicked.
        CloudTestSupport.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.message_delete).performClick()
        CloudTestSupport.waitFor { CloudTestSupport.toastText() == "操作成功" }
        CloudTestSupport.waitFor { list.adapter!!.itemCount == 0 }
        // After the delete the fault label must drop to 0.
        assertEquals("警告0", fragment.requireView().findViewById<TextView>(R.id.message_list_fault).text.toString())
    }

    @Test
    fun aMessageThatArrivesAfterAnEmptyLoadIsListedOnReturningToTheTab() {
        val pump = ManageCloud.bindPump(ManageCloud.signInWithFamily())
        val activity = Screens.launch(MainActivity::class.java)
        val nav = activity.findViewById<BottomNavigationView>(R.id.main_bottom_nav)
        nav.selectedItemId = R.id.main_nav_msg
        CloudTestSupport.idle(300)
        val view = activity.supportFragmentManager.fragments.filterIsInstance<MessageFragment>().single().requireView()
        val empty = view.findViewById<TextView>(R.id.message_no_data_alert)
        // The visible empty alert confirms that the first load returned nothing.
        CloudTestSupport.waitFor { empty.isShown }

        // The fault is added after the empty load; the test expects the list to pick it up only
        // after the tab is left and selected again.
        DeviceCloud.post("stub/fault", "deviceId" to pump, "faultCode" to "E05")
        nav.selectedItemId = R.id.main_nav_home
        CloudTestSupport.idle(300)
        nav.selectedItemId = R.id.main_nav_msg
        val list = view.findViewById<RecyclerView>(R.id.message_list_view)
        CloudTestSupport.waitFor { list.adapter!!.itemCount == 1 }
        // Both views are checked: the list is shown and the empty alert is hidden.
        CloudTestSupport.waitFor { list.isShown && !empty.isShown }
    }
}

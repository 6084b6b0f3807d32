/*
 * Launches MainActivity against the cloud and checks the home tab: the family name, the device
 * grid, the gateway boost dialog, the room pop-up and the socket that pushes device state.
 * startWorkManager runs before each test and Screens.closeAll after it. The socket tests create
 * DeviceSocketWorker as a Robolectric service and change a device's online flag on the cloud. They
 * then poll until the grid or a registered DeviceSocketHelper listener reflects the change, and
 * destroy the worker at the end. Views are reached through the fragment managers of the activity
 * and of HomeFragment. Where a row must exist before it is clicked, the list is measured and laid
 * out by hand.
 */
package com.zenbetor.app.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.common.BoostModeSelectorDialog
import com.zenbetor.app.component.popup.QuickPopups
import com.zenbetor.app.main.Screens
import com.zenbetor.app.main.startWorkManager
import com.zenbetor.app.repository.data.db.FamilyDatabase
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.family.FamilyActivity
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.home.adapter.DeviceGridAdapter
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.room.RoomActivity
import com.zenbetor.app.room.RoomEditorFragment
import com.zenbetor.app.room.RoomManagerFragment
import com.zenbetor.app.socket.DeviceSocketHelper
import com.zenbetor.app.socket.DeviceSocketWorker
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab's family, device grid, gateway boost and live state. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun workManager() {
        startWorkManager()
    }

    @After
    fun close() = Screens.closeAll()

    /**
     * Casts the home list's adapter; every grid check reads its currentList.
     */
    private fun grid(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.home_list_view).adapter as DeviceGridAdapter

    @Test
    fun homeShowsTheFamilyAndItsDevicesAndFollowsTheSocket() {
        val familyId = ManageCloud.signInWithFamily()
        val pump = ManageCloud.bindPump(familyId)
        val boiler = "BS" + System.nanoTime()
        DeviceCloud.post("stub/online", "physicsId" to boiler)
        DeviceCloud.post("device/boiler/bind", "physicsId" to boiler, "familyId" to familyId)
        val worker = Robolectric.buildService(DeviceSocketWorker::class.java).create()
        val activity = Screens.launch(MainActivity::class.java)

        CloudTestSupport.waitFor { grid(activity).currentList.any { it.deviceId == pump } }
        assertEquals("我的家", activity.findViewById<TextView>(R.id.home_family_selector_text).text.toString())
        // The bound pump's card starts at status 3; the socket pushes below change it.
        assertEquals(3, grid(activity).currentList.single { it.deviceId == pump }.status)

        // the home screen has the worker open the family's socket; the pump going offline is pushed into the grid
        CloudTestSupport.idle(1500)
        // The offline post repeats inside the wait, so a push sent before the socket was listening
        // cannot leave the test waiting for one that never comes.
        CloudTestSupport.waitFor {
            DeviceCloud.post("stub/deviceOnline", "deviceId" to pump, "online" to 0)
            Thread.sleep(200)
            CloudTestSupport.idle(100)
            grid(activity).currentList.single { it.deviceId == pump }.status == 0
        }
        // a boiler's frame carries its serial: its card goes offline too
        assertEquals(1, grid(activity).currentList.single { it.physicsId == boiler }.status)
        DeviceCloud.post("stub/deviceOnline", "deviceId" to boiler, "online" to 0)
        CloudTestSupport.waitFor { grid(activity).currentList.single { it.physicsId == boiler }.status == 0 }
        worker.destroy()
    }

    @Test
    fun aGatewaysBoostIsSwitchedOnFromItsCard() {
        ManageCloud.signInWithFamily()
        // DeviceCloud.data takes the new gateway's id out of the bind answer.
        val gateway = DeviceCloud.data(DeviceCloud.post("device/gateway/bind", "uniqueId" to "GW" + System.nanoTime()))
        DeviceCloud.post("stub/deviceOnline", "deviceId" to gateway, "online" to 1)
        val activity = Screens.launch(MainActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.home_list_view)
        CloudTestSupport.waitFor { grid(activity).currentList.any { it.deviceId == gateway } }
        val position = grid(activity).currentList.indexOfFirst { it.deviceId == gateway }
        // Measures and lays out the list at 1080 by 1920 on every try, because RecyclerView
        // creates view holders only for the rows it lays out.
        CloudTestSupport.waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position) != null
        }
        CloudTestSupport.idle(1000)
        // Clicking the boost area opens a BoostModeSelectorDialog as a child of HomeFragment,
        // which is why it is found below through HomeFragment's child fragment manager.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.device_device_boost_container).performClick()
        CloudTestSupport.idle(300)

        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val selector = home.childFragmentManager.fragments.filterIsInstance<BoostModeSelectorDialog>().single()
        selector.requireView().findViewById<View>(R.id.device_boost_mode_heat).performClick()
        selector.requireView().findViewById<View>(R.id.device_boost_mode_confirm).performClick()
        // Picking heat and confirming is expected to set boostPower to 1 on the gateway's card.
        CloudTestSupport.waitFor { grid(activity).currentList.single { it.deviceId == gateway }.boostPower == 1 }
    }

    @Test
    fun aUserWithoutAFamilyIsSentToCreateOne() {
        ManageCloud.signIn()
        FamilyDatabase.with().clear() // a new user on this phone: no families cached from an earlier one
        // The wait makes sure the cached family list reads empty before MainActivity starts.
        CloudTestSupport.waitFor { FamilyDatabase.with().familyList.isEmpty() }
        Screens.launch(MainActivity::class.java)
        CloudTestSupport.waitFor { CloudTestSupport.started(FamilyActivity::class.java) }
        // Reads the intent extra by the key family_mode; 0 is the default when the extra is
        // absent.
        assertEquals(FamilyActivity.MODE_CREATE_FAMILY, CloudTestSupport.nextStarted().getIntExtra("family_mode", 0))
    }

    @Test
    fun theRoomPopUpsEntriesOpenWhatTheySay() {
        ManageCloud.signInWithFamily()
        val activity = Screens.launch(MainActivity::class.java)
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Pairs each pop-up title with the fragment that RoomActivity should show on top when
        // opened from that entry.
        for ((title, page) in listOf("房间管理" to RoomManagerFragment::class.java, "添加房间" to RoomEditorFragment::class.java)) {
            CloudTestSupport.idle(1000)
            // Each round opens the menu again before it looks for the entry.
            activity.findViewById<View>(R.id.home_room_menu).performClick()
            CloudTestSupport.idle(300)
            val list = home.childFragmentManager.fragments.filterIsInstance<QuickPopups>().single().requireView()
                .findViewById<RecyclerView>(R.id.quick_popups_list)
            // measure(0, 0) passes unspecified specs, so the pop-up list lays out every row, and
            // the entry can then be found by its text.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            (0 until list.childCount).map { list.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.quick_popups_text).text.toString() == title }.performClick()
            // Launches the intent the click started as a RoomActivity, so its top fragment can be
            // checked.
            val room = Screens.launch(RoomActivity::class.java, shadowOf(activity.application).nextStartedActivity)
            assertTrue(page.isInstance(CloudTestSupport.top(room)))
        }
    }

    @Test
    fun aSocketStoppedWhileConnectingStaysShutUntilTheNextStart() {
        val pump = ManageCloud.bindPump(ManageCloud.signInWithFamily())
        // A thread-safe list, because the socket listener can add to it from another thread than
        // the test.
        val pushed = CopyOnWriteArrayList<String>()
        val listener = object : DeviceSocketHelper.OnDeviceSocketResultListener {
            override fun onDeviceStateChanged(familyId: Int, deviceType: DeviceType, deviceId: String, result: OnDeviceSocketBody?) {
                pushed.add(deviceId)
            }
        }
        DeviceSocketHelper.addOnDeviceSocketResultListener(listener)
        val worker = Robolectric.buildService(DeviceSocketWorker::class.java).create()
        try {
            // a sign-out while the socket's handshake still runs: no socket opens afterwards
            worker.get().onStartDeviceSocket()
            worker.get().onStopDeviceSocket()
            // Leaves time for a late connection to open; if one had, the offline post would reach
            // the listener.
            Thread.sleep(1000)
            DeviceCloud.post("stub/deviceOnline", "deviceId" to pump, "online" to 0)
            Thread.sleep(1500)
            CloudTestSupport.idle(100)
            assertTrue(pushed.isEmpty())
            // the next start connects again
            worker.get().onStartDeviceSocket()
            // Repeats the online post until the listener sees this pump, so the wait does not
            // depend on when the socket opens.
            CloudTestSupport.waitFor {
                DeviceCloud.post("stub/deviceOnline", "deviceId" to pump, "online" to 1)
                Thread.sleep(200)
                CloudTestSupport.idle(100)
                pump in pushed
            }
        } finally {
            // Removes the listener and destroys the worker even if an assertion fails, so neither
            // one leaks into later tests.
            DeviceSocketHelper.removeOnDeviceSocketResultListener(listener)
            worker.destroy()
        }
    }
}

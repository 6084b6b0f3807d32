package com.zenbetor.app.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.main.Screens
import com.zenbetor.app.main.startWorkManager
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.family.FamilyActivity
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.home.adapter.DeviceGridAdapter
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.socket.DeviceSocketWorker
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Jobs 10, 11 and 13: the home tab's family, device grid and live state. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun workManager() {
        startWorkManager()
    }

    @After
    fun close() = Screens.closeAll()

    private fun grid(activity: MainActivity) = activity.findViewById<RecyclerView>(R.id.home_list_view).adapter as DeviceGridAdapter

    @Test
    fun homeShowsTheFamilyAndItsDevicesAndFollowsTheSocket() {
        val familyId = ManageCloud.signInWithFamily()
        val pump = ManageCloud.bindPump(familyId)
        val worker = Robolectric.buildService(DeviceSocketWorker::class.java).create()
        val activity = Screens.launch(MainActivity::class.java)

        CloudTestSupport.waitFor { grid(activity).currentList.any { it.deviceId == pump } }
        assertEquals("我的家", activity.findViewById<TextView>(R.id.home_family_selector_text).text.toString())
        assertEquals(3, grid(activity).currentList.single { it.deviceId == pump }.status)

        // the home screen has the worker open the family's socket; the pump going offline is pushed into the grid
        CloudTestSupport.idle(1500)
        CloudTestSupport.waitFor {
            DeviceCloud.post("stub/deviceOnline", "deviceId" to pump, "online" to 0)
            Thread.sleep(200)
            CloudTestSupport.idle(100)
            grid(activity).currentList.single { it.deviceId == pump }.status == 0
        }
        worker.destroy()
    }

    @Test
    fun aUserWithoutAFamilyIsSentToCreateOne() {
        ManageCloud.signIn()
        Screens.launch(MainActivity::class.java)
        CloudTestSupport.waitFor { CloudTestSupport.started(FamilyActivity::class.java) }
        assertEquals(2, CloudTestSupport.nextStarted().getIntExtra("family_mode", 0))
    }
}

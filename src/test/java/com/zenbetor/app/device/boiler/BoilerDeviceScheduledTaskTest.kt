/*
 * Checks a boiler's weekly schedule in two ways: through BoilerDeviceScheduledTaskViewModel
 * against the test cloud, and through the schedule screen's list after its pulled refresh fails.
 * The first test saves one day, copies it to two others with a separate call, sets the comfort
 * temperature, and reloads after these steps to compare. The second test seeds a schedule with a
 * direct post and waits for the list to draw it. It then unbinds the boiler behind the screen and
 * checks that the row is emptied and no longer opens the add-task screen. Each test signs in its
 * own user and reports its own device online before binding it.
 */
package com.zenbetor.app.device.boiler

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport.idle
import com.zenbetor.app.auth.CloudTestSupport.toastText
import com.zenbetor.app.auth.CloudTestSupport.waitFor
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.boiler.adapter.BoilerDeviceScheduledTimeAdapter
import com.zenbetor.app.device.boiler.viewmodel.BoilerDeviceScheduledTaskViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask.WeekData
import com.zenbetor.app.repository.data.model.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The weekly heating schedule of a boiler, its comfort temperature and copying a day to others. */
@RunWith(RobolectricTestRunner::class)
class BoilerDeviceScheduledTaskTest {

    @Test
    fun aSavedDayAndItsCopiesComeBackWhileTheOtherDaysKeepTheirTasks() {
        DeviceCloud.signIn()
        val id = "B2SCHED0001"
        // Only this BOILER_2 device reports online with isNewDevice 1; the other test's device
        // reports online without it.
        DeviceCloud.post("stub/online", "physicsId" to id, "isNewDevice" to 1)
        DeviceCloud.post("api/device/bindDevice", "physicsId" to id)
        val vm = BoilerDeviceScheduledTaskViewModel(TestOwner())
        // Each load fetches the whole week again from the server, so each of the three loads sees
        // the state left by the saves before it.
        fun load() = await<ResultBody<BoilerDeviceScheduledTask>> {
            vm.getBoilerDeviceScheduledTaskList(id, DeviceType.BOILER_2, false, it)
        }.data!!.result

        val empty = load()
        // A freshly bound device already has seven day entries in mon-to-sun order. That order is
        // what lets indexes 0 to 6 stand for the days below.
        assertEquals(listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun"), empty.weekTaskList.map { it.week })

        val monday = mutableListOf(WeekData("normal", "07:00", "09:00"), WeekData("reduced", "18:00", "22:00"))
        // Builds newScheduleStr from the whole week with these two periods on day 0. The day-3
        // check below shows the other days keep their tasks.
        val week = vm.getBoilerDeviceScheduledTask(0, empty.weekTaskList, monday)
        val params = mapOf("physicsIds" to id, "controSwitch" to "0", "newScheduleStr" to week)
        assertNull(await<ResultBody<Any>> { vm.modifyBoilerDeviceScheduledTask(params, it) }.error)

        val saved = load()
        // subList(1, 3) takes days 1 and 2, so the copy reaches only those two and day 3 stays as
        // it was.
        val copy = vm.getCopyScheduledTaskJson(0, saved.weekTaskList.subList(1, 3), saved.weekTaskList)
        assertNull(await<ResultBody<Any>> { vm.modifyBoilerDeviceHeatingTime(id, copy, it) }.error)
        assertNull(await<ResultBody<Any>> { vm.modifyBoilerDeviceComfortWaterTemp(id, 23, it) }.error)

        val copied = load()
        assertEquals(monday, copied.weekTaskList[0].tasks)
        assertEquals(monday, copied.weekTaskList[1].tasks)
        assertEquals(monday, copied.weekTaskList[2].tasks)
        assertEquals(empty.weekTaskList[3].tasks, copied.weekTaskList[3].tasks)
        // The Int 23 comes back as a Double comfortTemp and is compared with zero tolerance.
        assertEquals(23.0, copied.comfortTemp!!, 0.0)
    }

    @Test
    fun aDayTheFailedRefreshNoLongerHoldsShowsNoPeriodAndOpensNothing() {
        DeviceCloud.signIn()
        val id = "B1SCHED0001"
        DeviceCloud.post("stub/online", "physicsId" to id)
        DeviceCloud.post("api/device/bindDevice", "physicsId" to id)
        // The schedule is seeded straight on the server, so the screen's first load has a period
        // to draw before the refresh fails.
        DeviceCloud.post("device/boiler/setSchedule", "physicsIds" to id, "newScheduleStr" to """{"mon":[{"mode":"normal","start":"07:00","end":"09:00"}]}""")
        val intent = Intent(ApplicationProvider.getApplicationContext(), BoilerDeviceScheduledTasksActivity::class.java)
            .putExtra("device_id", id).putExtra("device_type", DeviceType.BOILER_1.name)
        val activity = Robolectric.buildActivity(BoilerDeviceScheduledTasksActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.boiler_device_scheduled_task_list)
        // Rows are looked up among the RecyclerView's attached children by their week label,
        // because only rows on screen have views.
        fun monday() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<BoilerDeviceScheduledTimeAdapter.ViewHolder>()
            .single { it.binding.boilerDeviceWeekText.text == "星期一" }.binding
        // A non-empty timeRange here means the first load drew the seeded period, so an empty
        // range later can only come from the failed refresh.
        waitFor { list.childCount > 1 && monday().boilerDeviceTimeAxisView.timeRange.isNotEmpty() }

        // Unbound elsewhere, the boiler's pulled refresh fails, and a BOILER_1's fallback holds no days.
        DeviceCloud.post("api/device/v1/unbindDevice", "deviceId" to id)
        // onRefresh is called directly with the screen's refresh layout, as a pull gesture would
        // call it.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<BoilerDeviceScheduledTaskFragment>().single()
        screen.onRefresh(screen.binding.boilerDeviceScheduledTaskRefresh)
        // Waiting for this toast shows the failure has been handled; idle(100) then lets the list
        // redraw.
        waitFor { toastText() == "该设备不存在" }
        idle(100)

        assertTrue(monday().boilerDeviceTimeAxisView.timeRange.isEmpty())
        // Clicking the emptied row must add no BoilerDeviceAddScheduledTaskFragment. idle(500)
        // first gives any fragment transaction time to run.
        monday().root.performClick()
        idle(500)
        assertTrue(activity.supportFragmentManager.fragments.none { it is BoilerDeviceAddScheduledTaskFragment })
    }
}

package com.zenbetor.app.device.boiler

import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.boiler.viewmodel.BoilerDeviceScheduledTaskViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask.WeekData
import com.zenbetor.app.repository.data.model.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The weekly heating schedule of a boiler, its comfort temperature and copying a day to others. */
@RunWith(RobolectricTestRunner::class)
class BoilerDeviceScheduledTaskTest {

    @Test
    fun aSavedDayAndItsCopiesComeBackWhileTheOtherDaysKeepTheirTasks() {
        DeviceCloud.signIn()
        val id = "B2SCHED0001"
        DeviceCloud.post("stub/online", "physicsId" to id, "isNewDevice" to 1)
        DeviceCloud.post("api/device/bindDevice", "physicsId" to id)
        val vm = BoilerDeviceScheduledTaskViewModel(TestOwner())
        fun load() = await<ResultBody<BoilerDeviceScheduledTask>> {
            vm.getBoilerDeviceScheduledTaskList(id, DeviceType.BOILER_2, false, it)
        }.data!!.result

        val empty = load()
        assertEquals(listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun"), empty.weekTaskList.map { it.week })

        val monday = mutableListOf(WeekData("normal", "07:00", "09:00"), WeekData("reduced", "18:00", "22:00"))
        val week = vm.getBoilerDeviceScheduledTask(0, empty.weekTaskList, monday)
        val params = mapOf("physicsIds" to id, "controSwitch" to "0", "newScheduleStr" to week)
        assertNull(await<ResultBody<Any>> { vm.modifyBoilerDeviceScheduledTask(params, it) }.error)

        val saved = load()
        val copy = vm.getCopyScheduledTaskJson(0, saved.weekTaskList.subList(1, 3), saved.weekTaskList)
        assertNull(await<ResultBody<Any>> { vm.modifyBoilerDeviceHeatingTime(id, copy, it) }.error)
        assertNull(await<ResultBody<Any>> { vm.modifyBoilerDeviceComfortWaterTemp(id, 23, it) }.error)

        val copied = load()
        assertEquals(monday, copied.weekTaskList[0].tasks)
        assertEquals(monday, copied.weekTaskList[1].tasks)
        assertEquals(monday, copied.weekTaskList[2].tasks)
        assertEquals(empty.weekTaskList[3].tasks, copied.weekTaskList[3].tasks)
        assertEquals(23.0, copied.comfortTemp!!, 0.0)
    }
}

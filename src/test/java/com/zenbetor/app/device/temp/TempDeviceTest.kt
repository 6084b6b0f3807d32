/*
 * Exercises the heat-pump thermostat through TempDeviceRepository and TempDeviceViewModel after
 * binding it over BLE. One test sends power, setpoint and fan level, then reads them back from the
 * device detail. The other posts a weekly schedule that leaves one day empty and checks what the
 * view model derives from it for today.
 */
package com.zenbetor.app.device.temp

import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.temp.viewmodel.TempDeviceViewModel
import com.zenbetor.app.repository.TempDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.TempDeviceBody
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The heat-pump thermostat's power, setpoint and fan level. */
@RunWith(RobolectricTestRunner::class)
class TempDeviceTest {

    @Test
    fun powerSetpointAndFanLevelComeBackInTheThermostatDetail() {
        DeviceCloud.signIn()
        val id = DeviceCloud.bindOverBle("001002", "A0:B1:C2:D3:E4:02", "device/pump/bind")
        DeviceCloud.post("stub/deviceOnline", "deviceId" to id, "online" to 1)
        val repository = TempDeviceRepository(TestOwner())

        assertEquals(1, await<ResultBody<Int>> { repository.setTempDeviceSwitch(id, 1, it) }.data!!.result)
        // The setpoint is a Double compared with zero tolerance, and the detail returns it as the
        // string 23.5.
        assertEquals(23.5, await<ResultBody<Double>> { repository.setTempDeviceValue(id, 23.5, it) }.data!!.result, 0.0)
        assertEquals(2, await<ResultBody<Int>> { repository.setTempDeviceWindSpeedMode(id, 2, it) }.data!!.result)

        val detail = await<ResultBody<TempDeviceBody>> { repository.getTempDeviceDetail(id, it) }.data!!.result
        assertEquals(3, detail.status)
        assertEquals(1, detail.power)
        assertEquals("23.5", detail.desireTemp)
        assertEquals(2, detail.fanLevel)
    }

    @Test
    fun aPlanWithAnotherDayLeftEmptyStillShowsTodaysPeriod() {
        DeviceCloud.signIn()
        val id = DeviceCloud.bindOverBle("001002", "A0:B1:C2:D3:E4:03", "device/pump/bind")
        // The day three days ahead stays empty, so a run across midnight still plans today.
        val blank = listOf("sun", "mon", "tue", "wed", "thu", "fri", "sat")[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 2) % 7]
        // Builds a JSON object keyed mon to sun in which every day except the blank one has a
        // single period starting at 00:00 at 21.0.
        val week = listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun").joinToString(",", "{", "}") {
            "\"$it\":" + if (it == blank) "[]" else "[{\"startTime\":\"00:00\",\"temp\":21.0}]"
        }
        DeviceCloud.post("device/pump/modifydeviceSchedule", "deviceId" to id, "schedule" to week)

        val task = await<ResultBody<TempDeviceBody>> { TempDeviceRepository(TestOwner()).getTempDeviceDetail(id, it) }.data!!.result.task
        // The detail's task goes straight to the view model, and the test expects the first value
        // of the pair it answers to be 0.
        assertEquals(0, TempDeviceViewModel(TestOwner()).getTaskContent(task)!!.first)
    }
}

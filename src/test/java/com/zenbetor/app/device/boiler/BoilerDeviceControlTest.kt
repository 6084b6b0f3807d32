/*
 * Drives the 4G and VP boiler view models against the cloud test server and checks that each
 * change reads back in the device's detail. Before each test a new user with a family signs in.
 * Each test then binds its own serial with a direct form post and makes the view model's calls
 * through await, which pumps the main looper until onSuccess or onFailure fires. Last, each test
 * fetches the detail once and compares fields, so every change must be made before that fetch.
 */
package com.zenbetor.app.device.boiler

import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.boiler.viewmodel.Boiler4GDeviceViewModel
import com.zenbetor.app.device.boiler.viewmodel.BoilerVpDeviceViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBody
import com.zenbetor.app.repository.data.model.BoilerVpDeviceBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A 4G / VP boiler's run mode, temperatures, travel mode, hot water and LED. */
@RunWith(RobolectricTestRunner::class)
class BoilerDeviceControlTest {

    @Before
    fun signIn() {
        DeviceCloud.signIn()
    }

    @Test
    fun summerModeAndHotWaterTemperatureReachTheBoilerAndComeBackInItsDetail() {
        DeviceCloud.post("device/4g/bind", "mobileSerial" to "M4G100200300")
        val vm = Boiler4GDeviceViewModel(TestOwner())
        val id = "M4G100200300"

        // Run mode 15 is read back below as detail.boilerRequestData.mode. A null error only means
        // onFailure was not called.
        assertNull(await<ResultBody<Any>> { vm.switchBoiler4GDeviceRunMode(id, 15, it) }.error)
        assertNull(await<ResultBody<Any>> { vm.modifyBoiler4GHotWaterTemp(id, "55", it) }.error)
        // The stand-in keeps the boiler's hot-water range; a value past it comes back as a failure.
        assertNotNull(await<ResultBody<Any>> { vm.modifyBoiler4GHotWaterTemp(id, "75", it) }.error)

        val detail = await<Boiler4GDeviceBody> { vm.getBoiler4GDeviceDetail(id, it) }.data!!
        assertEquals(15, detail.boilerRequestData.mode)
        assertEquals(55, detail.boilerRequestData.dhwSet.toDouble().toInt())
    }

    @Test
    fun travelModeRemembersTheModeToReturnToAndEndsThere() {
        DeviceCloud.post("device/4g/bind", "mobileSerial" to "M4G100200301")
        val vm = Boiler4GDeviceViewModel(TestOwner())
        val id = "M4G100200301"
        // The travel mode must remember this mode, so it is set first. Its own result is not
        // asserted.
        await<ResultBody<Any>> { vm.switchBoiler4GDeviceRunMode(id, 15, it) }

        // While travel runs, the detail reports mode 10, and lastMode still holds the earlier 15,
        // which getLastRunMode gives back.
        assertNull(await<ResultBody<Any>> { vm.createBoiler4GDeviceTravelTime(id, 15, vm.getTomorrowTimestamp(), it) }.error)
        var detail = await<Boiler4GDeviceBody> { vm.getBoiler4GDeviceDetail(id, it) }.data!!
        assertEquals(10, detail.boilerRequestData.mode)
        assertEquals(15, vm.getLastRunMode(detail.lastMode))

        // Stopping travel returns to the remembered mode, so the detail reads 15 again rather than
        // 10.
        assertNull(await<ResultBody<Any>> { vm.stopBoiler4GTravelMode(id, it) }.error)
        detail = await<Boiler4GDeviceBody> { vm.getBoiler4GDeviceDetail(id, it) }.data!!
        assertEquals(15, detail.boilerRequestData.mode)
    }

    @Test
    fun vpHotWaterSwitchAndIndicatorLightShowInTheDetail() {
        // The VP boiler is bound with both serials, but the calls below address it by the boiler
        // serial.
        DeviceCloud.post("device/vp/bind", "mobileSerial" to "VPM0001", "boilerSerial" to "VPB0001")
        val vm = BoilerVpDeviceViewModel(TestOwner())
        val id = "VPB0001"

        assertNull(await<ResultBody<Any>> { vm.setBoilerVpDeviceHotWaterSwitch(id, 0, it) }.error)
        assertNull(await<ResultBody<Any>> { vm.setBoilerVpDeviceIndicatorLight(id, 1, it) }.error)

        val detail = await<BoilerVpDeviceBody> { vm.getBoilerVpDeviceDetail(id, it) }.data!!
        assertEquals(0, detail.dhwStatus)
        // ledOnoff comes back as a string, so it is compared with "1" although it was set with the
        // Int 1.
        assertEquals("1", detail.boilerRunningInfo.ledOnoff)
    }
}

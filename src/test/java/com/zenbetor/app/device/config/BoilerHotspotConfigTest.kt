package com.zenbetor.app.device.config

import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.config.boiler.viewmodel.BoilerConfigNetworkViewModel
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScanWiFi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.hotspot.HotspotDevice

/**
 * Job: a BOILER_1 boiler gets the home Wi-Fi over its own hotspot (plain HTTP), calls in, and is bound once
 * getDeviceStatus says so.
 */
@RunWith(RobolectricTestRunner::class)
class BoilerHotspotConfigTest {

    private val physicsId = "77889900" + (10_000_000 + (System.nanoTime() % 89_999_999).toInt())
    private lateinit var hotspot: HotspotDevice

    @Before
    fun setUp() {
        DeviceCloud.signIn()
        connectPhoneToInternet()
        hotspot = HotspotDevice(physicsId, DeviceCloud.server!!)
            .addNetwork("Neighbour", "other-pass", -80)
            .addNetwork("Home", "secret123", -45)
            .start(0)
        System.setProperty("boiler.hotspot.url", hotspot.url())
    }

    @After
    fun tearDown() {
        hotspot.stop()
        System.clearProperty("boiler.hotspot.url")
    }

    private fun credentials(list: List<BoilerDeviceScanWiFi>, ssid: String, pass: String): String {
        val network = list.first { it.ssid == ssid }
        return """{"pass":"$pass","cipher":"${network.cipher}","ssid_hex":"${network.ssidHex}"}"""
    }

    @Test
    fun boilerJoinsTheHomeNetworkCallsInAndIsBound() {
        val owner = TestOwner()
        val vm = BoilerConfigNetworkViewModel(owner)
        val repository = BoilerDeviceRepository()

        val list = await<List<BoilerDeviceScanWiFi>> { repository.getBoilerDeviceWiFiList(owner, it) }.data!!
        assertEquals(listOf("Home", "Neighbour"), list.map { it.ssid }) // strongest first

        assertFalse(await<BoilerDeviceRepository.BoilerDeviceState> { vm.getBoilerBindState(physicsId, it) }.data!!.data)
        val sent = await<ResultBody<Boolean>> { vm.sendWiFiToBoilerDevice(credentials(list, "Home", "secret123"), it) }
        assertEquals(true, sent.data!!.result)
        assertEquals("Home", hotspot.joinedSsid())

        var online = false
        val end = System.currentTimeMillis() + 10_000
        while (!online && System.currentTimeMillis() < end) {
            online = await<BoilerDeviceRepository.BoilerDeviceState> { vm.getBoilerBindState(physicsId, it) }.data!!.data
        }
        assertTrue(online)
        assertNull(await<ResultBody<Any>> { repository.bindBoilerDevice(owner, physicsId, it) }.error)
    }

    @Test
    fun wrongPasswordLeavesTheBoilerOffline() {
        val owner = TestOwner()
        val vm = BoilerConfigNetworkViewModel(owner)
        val list = await<List<BoilerDeviceScanWiFi>> { BoilerDeviceRepository().getBoilerDeviceWiFiList(owner, it) }.data!!

        val sent = await<ResultBody<Boolean>> { vm.sendWiFiToBoilerDevice(credentials(list, "Home", "nope"), it) }
        assertEquals(false, sent.data!!.result)
        assertNull(hotspot.joinedSsid())
        assertFalse(await<BoilerDeviceRepository.BoilerDeviceState> { vm.getBoilerBindState(physicsId, it) }.data!!.data)
    }
}

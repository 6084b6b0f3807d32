/*
 * Covers BOILER_1 setup through a HotspotDevice, a local HTTP server that stands in for the
 * boiler's hotspot and reports to the stub cloud when it joins a network. Each test first signs
 * in, marks the phone online and points the app at the hotspot's URL through a system property.
 * The tests then fetch the scan list, send credentials built from a scanned entry, and read the
 * bind state through the view model or repository. One test types the network by hand on the real
 * input screen, and another checks that a wrong password is refused.
 */
package com.zenbetor.app.device.config

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport.idle
import com.zenbetor.app.auth.CloudTestSupport.waitFor
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.config.boiler.BoilerConfigNetworkActivity
import com.zenbetor.app.device.config.boiler.BoilerConfigNetworkConnectFragment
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.hotspot.HotspotDevice

/**
 * Job: a BOILER_1 boiler gets the home Wi-Fi over its own hotspot (plain HTTP), calls in, and is bound once
 * getDeviceStatus says so.
 */
@RunWith(RobolectricTestRunner::class)
class BoilerHotspotConfigTest {

    /**
     * Unique per instance: for nanoTime 200_000_000 the remainder mod 89_999_999 is 20_000_002,
     * plus 10_000_000 gives 30_000_002, so the id is "7788990030000002".
     */
    private val physicsId = "77889900" + (10_000_000 + (System.nanoTime() % 89_999_999).toInt())
    private lateinit var hotspot: HotspotDevice

    @Before
    fun setUp() {
        DeviceCloud.signIn()
        // Without an internet capability on the active network, the app would refuse the cloud
        // requests these tests make.
        connectPhoneToInternet()
        // The hotspot scans two networks at -80 and -45 and reports to the same stub cloud the app
        // is signed into.
        hotspot = HotspotDevice(physicsId, DeviceCloud.server!!)
            .addNetwork("Neighbour", "other-pass", -80)
            .addNetwork("Home", "secret123", -45)
            .start(0)
        // Redirects the app's hotspot requests to the local server; tearDown clears it so other
        // tests see no override.
        System.setProperty("boiler.hotspot.url", hotspot.url())
    }

    @After
    fun tearDown() {
        hotspot.stop()
        System.clearProperty("boiler.hotspot.url")
    }

    /**
     * Builds the JSON the boiler expects from a scanned entry, using that entry's cipher and
     * ssidHex. first throws if no network has that ssid.
     */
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
        // Sorted by signal, so Home at -45 comes before Neighbour at -80.
        assertEquals(listOf("Home", "Neighbour"), list.map { it.ssid }) // strongest first

        // Before any credentials are sent, the cloud does not show the boiler as bound.
        assertFalse(await<BoilerDeviceRepository.BoilerDeviceState> { vm.getBoilerBindState(physicsId, it) }.data!!.data)
        val sent = await<ResultBody<Boolean>> { vm.sendWiFiToBoilerDevice(credentials(list, "Home", "secret123"), it) }
        assertEquals(true, sent.data!!.result)
        // Confirms the hotspot joined the network that was sent, not only that the send returned
        // true.
        assertEquals("Home", hotspot.joinedSsid())

        var online = false
        val end = System.currentTimeMillis() + 10_000
        // Each pass is a full cloud round trip; the loop stops as soon as the state turns true, or
        // after 10 s.
        while (!online && System.currentTimeMillis() < end) {
            online = await<BoilerDeviceRepository.BoilerDeviceState> { vm.getBoilerBindState(physicsId, it) }.data!!.data
        }
        assertTrue(online)
        // Once the boiler has called in, binding it gives no error.
        assertNull(await<ResultBody<Any>> { repository.bindBoilerDevice(owner, physicsId, it) }.error)
    }

    @Test
    fun homeNetworkTypedByHandOnTheWifiInputScreenIsTheOneTheBoilerJoins() {
        val intent = Intent().putExtra("device_id", physicsId).putExtra("device_type", "BOILER_1")
        val activity = Robolectric.buildActivity(BoilerConfigNetworkActivity::class.java, intent).setup().get()
        idle(0)
        val args = activity.supportFragmentManager.fragments.first().requireArguments()
        // Reuses the first step's arguments so the input step gets the same device id and type.
        activity.onNavigation(BoilerConfigNetworkActivity.MODE_CONFIG_NETWORK_WIFI_INPUT, args)
        idle(1_000) // setSingleClick drops a click within 500 ms of the device clock's start

        activity.findViewById<EditText>(R.id.boiler_config_network_wifi_name).setText("Home")
        activity.findViewById<EditText>(R.id.boiler_config_network_wifi_password).setText("secret123")
        activity.findViewById<View>(R.id.boiler_config_network_connected).performClick()
        // The connect step appears only after the typed credentials were sent, so by then the
        // hotspot has its joined SSID.
        waitFor { activity.supportFragmentManager.fragments.any { it is BoilerConfigNetworkConnectFragment } }

        assertEquals("Home", hotspot.joinedSsid())
    }

    @Test
    fun wrongPasswordLeavesTheBoilerOffline() {
        val owner = TestOwner()
        val vm = BoilerConfigNetworkViewModel(owner)
        val list = await<List<BoilerDeviceScanWiFi>> { BoilerDeviceRepository().getBoilerDeviceWiFiList(owner, it) }.data!!

        val sent = await<ResultBody<Boolean>> { vm.sendWiFiToBoilerDevice(credentials(list, "Home", "nope"), it) }
        // A wrong password makes the send return false, leaves the hotspot unjoined and keeps the
        // bind state false.
        assertEquals(false, sent.data!!.result)
        assertNull(hotspot.joinedSsid())
        assertFalse(await<BoilerDeviceRepository.BoilerDeviceState> { vm.getBoilerBindState(physicsId, it) }.data!!.data)
    }
}

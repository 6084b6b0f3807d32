/*
 * Drives the BOILER_2 network setup against a FakeGateway that answers discovery on loopback and a
 * signed-in stub cloud. The first test walks the whole path: the Wi-Fi list opens a selector
 * dialog filled from the gateway's scan, the chosen row and the typed password are sent, and the
 * bind poll is repeated until the cloud reports the device. The second test jumps straight to the
 * connect step for a device already marked online. The third test has no gateway, so discovery
 * goes unanswered and a TestScheduler is moved forward until the failure toast shows.
 */
package com.zenbetor.app.device.config

import com.zenbetor.app.auth.CloudTestSupport.idle
import com.zenbetor.app.auth.CloudTestSupport.waitFor
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.config.boiler.Boiler2ConfigNetworkActivity
import com.zenbetor.app.device.config.boiler.Boiler2ConfigNetworkWifiInputFragment
import com.zenbetor.app.device.config.boiler.Boiler2DeviceWifiSelectorDialog
import com.zenbetor.app.repository.BoilerDeviceRepository
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.gateway.FakeGateway

/**
 * Job: on the BOILER_2 Wi-Fi input screen the user picks the home network from the gateway's scan list, enters
 * the password; the gateway (DoIP on loopback) joins it and calls in, which the app's bind poll then reports.
 */
@RunWith(RobolectricTestRunner::class)
class Boiler2GatewayWifiTest {

    /**
     * Set only by the test that needs a gateway, so tearDown closes it only when present.
     */
    private var gateway: FakeGateway? = null

    @Before
    fun pointAtThisMachine() {
        // Sends the app's discovery broadcast to loopback, where the FakeGateway listens, instead
        // of onto the real network.
        System.setProperty("vicommunication.broadcastAddress", "127.0.0.1")
    }

    @After
    fun tearDown() {
        gateway?.close()
        System.clearProperty("vicommunication.broadcastAddress")
        // Drops the computation-scheduler handler that the failure test installs, so its
        // TestScheduler cannot stall Rx timers in later tests.
        RxJavaPlugins.reset()
    }

    /** The flow's activity as launched for a device whose hotspot password is abcd1234, at its Wi-Fi input step. */
    private fun openWifiInput(): Boiler2ConfigNetworkWifiInputFragment {
        val intent = Intent().putExtra("device_wifi_password", "abcd1234").putExtra("device_type", "BOILER_2")
        val activity = Robolectric.buildActivity(Boiler2ConfigNetworkActivity::class.java, intent).setup().get()
        // Lets the activity attach its first fragment, whose arguments are read on the next line.
        idle(0)
        // The first step's arguments carry the intent extras, so passing them on gives the input
        // step the same hotspot password and device type.
        val args = activity.supportFragmentManager.fragments.first().requireArguments()
        activity.onNavigation(Boiler2ConfigNetworkActivity.MODE_CONFIG_NETWORK_WIFI_INPUT, args)
        idle(1_000) // setSingleClick drops a click within 500 ms of the device clock's start
        // single() fails the test if the input step is missing or was added twice.
        return activity.supportFragmentManager.fragments.filterIsInstance<Boiler2ConfigNetworkWifiInputFragment>().single()
    }

    /**
     * Gives "" when no toast was shown or it lacks the custom text view, so callers can poll with
     * isNotEmpty().
     */
    private fun toastText(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.custom_toast_text)?.text?.toString() ?: ""

    @Test
    fun pickedHomeNetworkAndPasswordReachTheGatewayWhichCallsIn() {
        DeviceCloud.signIn()
        // For a non-negative nanoTime of 1_234_567_890, the remainder is 434_567_890 and adding
        // 100_000_000 gives 534_567_890, so the id is "66534567890". Fresh ids keep runs from
        // colliding on the shared stub cloud.
        val physicsId = "66" + (100_000_000 + System.nanoTime() % 800_000_000)
        // The gateway advertises two networks with strengths 40 and 90; the assertion below
        // expects the stronger HomeNet listed first.
        gateway = FakeGateway(physicsId, DeviceCloud.server).addNetwork("Neighbour", "other-pass", 40).addNetwork("HomeNet", "correct horse", 90)

        val fragment = openWifiInput()
        val screen = fragment.requireView()
        screen.findViewById<View>(R.id.config_network_wifi_list).performClick()
        idle(0)
        val dialog = fragment.childFragmentManager.findFragmentByTag("Boiler2DeviceWifiSelectorDialog") as Boiler2DeviceWifiSelectorDialog
        val list = dialog.binding.boilerDeviceWifiList
        // The scan list comes back from the gateway asynchronously, so the adapter is polled until
        // it has rows.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Runs a layout pass so findViewHolderForAdapterPosition returns a view for each row
        // instead of null.
        idle(0)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("HomeNet", "Neighbour"), rows.map { it.findViewById<TextView>(R.id.boiler_device_wifi_ssid_name).text.toString() })
        rows[0].performClick()
        idle(500)

        screen.findViewById<EditText>(R.id.config_network_wifi_password).setText("correct horse")
        screen.findViewById<View>(R.id.config_network_connected).performClick()
        val repository = BoilerDeviceRepository()
        // await turns the callback into a result, and waitFor repeats it until the bind state's
        // data is true, which happens once the gateway has joined HomeNet and called in.
        waitFor { await<BoilerDeviceRepository.BoilerDeviceState> { repository.getBoilerBindStatus(TestOwner(), physicsId, it) }.data!!.data }
    }

    @Test
    fun aBoilerThatCalledInIsBoundAndUpComesBack() {
        DeviceCloud.signIn()
        val physicsId = "66" + (100_000_000 + System.nanoTime() % 800_000_000)
        // Marks the device online, and as a new device, on the stub cloud before the connect step
        // starts its bind poll.
        DeviceCloud.post("stub/online", "physicsId" to physicsId, "isNewDevice" to 1)
        val intent = Intent().putExtra("device_id", physicsId).putExtra("device_type", "BOILER_2")
        val activity = Robolectric.buildActivity(Boiler2ConfigNetworkActivity::class.java, intent).setup().get()
        idle(0)
        val args = activity.supportFragmentManager.fragments.first().requireArguments()
        activity.onNavigation(Boiler2ConfigNetworkActivity.MODE_CONFIG_NETWORK_CONNECT, args)

        // Waits until the stub cloud answers code 0 for this device, which the test takes to mean
        // it is bound.
        waitFor { DeviceCloud.post("stub/device", "deviceId" to physicsId).contains("\"code\":0") }
        Thread.sleep(300) // the bind's answer reaches the page
        idle(100)
        // Masks displayOptions with DISPLAY_HOME_AS_UP; a non-zero result means the up arrow is
        // shown again after binding.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun noGatewayAnsweringDiscoveryShowsTheFailure() {
        val screen = openWifiInput().requireView()
        val clock = TestScheduler()
        // Installed after openWifiInput, so only computation work scheduled after this point runs
        // on the TestScheduler, and it moves only through advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }

        screen.findViewById<EditText>(R.id.config_network_wifi_password).setText("correct horse")
        screen.findViewById<View>(R.id.config_network_connected).performClick()
        Thread.sleep(1_500) // one discovery round goes unanswered
        // Runs every computation-scheduler delay of up to 30 s at once, which fires the timeout
        // that follows the unanswered discovery.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        waitFor { toastText().isNotEmpty() }

        // The exact failure toast text for the Wi-Fi configuration step.
        assertEquals("配置WIFI信息失败", toastText())
    }
}

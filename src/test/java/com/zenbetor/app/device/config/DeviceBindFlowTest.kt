/*
 * Drives DeviceBindActivity on a signed-in stub cloud with the phone marked online. clickKind lays
 * out the kind list and taps one row; the tests then check which activity starts next, or what a
 * room pick forwards. Other tests open the activity directly in a given mode with a Bundle of
 * extras: manual serial entry, which binds and moves to the service-tips step, and the success
 * step, where naming either finishes the activity or shows a save failure. Results are checked
 * against the cloud through DeviceCloud.post.
 */
package com.zenbetor.app.device.config

import com.zenbetor.app.auth.CloudTestSupport.idle
import com.zenbetor.app.auth.CloudTestSupport.toastText
import com.zenbetor.app.auth.CloudTestSupport.waitFor
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.config.bind.BindDeviceInputFragment
import com.zenbetor.app.device.config.bind.BindDeviceServiceTipsFragment
import com.zenbetor.app.device.config.bind.DeviceBindActivity
import com.zenbetor.app.device.config.bind.DeviceSelectorFragment
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkActivity
import com.zenbetor.app.device.config.scanner.BarcodeCore
import com.zenbetor.app.device.config.scanner.BarcodeScannerActivity
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.room.RoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job: "+" opens the device kinds; a kind leads to the scanner, whose manual entry binds by serial number. */
@RunWith(RobolectricTestRunner::class)
class DeviceBindFlowTest {

    @Before
    fun signIn() {
        // Runs before each test, so each one starts signed in with internet available.
        DeviceCloud.signIn()
        connectPhoneToInternet()
    }

    private fun clickKind(position: Int): DeviceBindActivity {
        val activity = Robolectric.buildActivity(DeviceBindActivity::class.java).setup().get()
        idle(0)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is DeviceSelectorFragment)

        val list = activity.findViewById<RecyclerView>(R.id.switch_device_list)
        // A RecyclerView that was never measured and laid out binds no view holders, so the row
        // lookup below would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        idle(1_000) // clicks count once the clock is past the 500 ms double-click guard
        // Fails with a null-pointer error if the position is beyond the rows laid out in the
        // 1080×1920 area.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(0)
        return activity
    }

    @Test
    fun boilerKindOpensTheScannerForThatKind() {
        clickKind(0)

        val next = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(BarcodeScannerActivity::class.java.name, next.component!!.className)
        // BarcodeCore holds the scanner options as shared state, set by the tap before the scanner
        // starts.
        assertEquals(DeviceType.BOILER_1, BarcodeCore.getOptions().deviceType)
    }

    @Test
    fun otThermostatKindPicksARoomThenSetsUpThatKindForIt() {
        // Position 4 is the OT thermostat kind, which first starts the room picker for a result.
        val activity = clickKind(4)
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RoomActivity.MODE_SELECTOR, pick.getIntExtra(RoomActivity.EXTRAS_ACTION_TYPE, -1))
        // Returns result code 200 with room 7; the assertions below check that the room id is
        // passed on to the Bluetooth setup.
        shadowOf(activity).receiveResult(pick, 200, Intent().putExtra("room_id", 7))
        idle(0)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BluetoothConfigNetworkActivity::class.java.name, next.component!!.className)
        assertEquals(DeviceType.OT_TEMPERATURE.name, next.getStringExtra("device_type"))
        assertEquals(7, next.getIntExtra("room_id", 0))
    }

    @Test
    fun otThermostatsBoilerEnteredByHandLeavesTheThermostatToBeNamed() {
        // Binds a thermostat over BLE on the stub cloud first; its id is what the final pages must
        // keep.
        val ot = DeviceCloud.bindOverBle("001001", "A0:B1:C2:D3:E4:0B", "system/thermostat/bind")
        val args = Bundle().apply {
            putInt("mode", DeviceBindActivity.MODE_INPUT_DEVICE_ID)
            putString("device_type", DeviceType.OT_TEMPERATURE.name)
            putString("device_id", ot)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceBindActivity::class.java).putExtras(args)
        val activity = Robolectric.buildActivity(DeviceBindActivity::class.java, intent).setup().get()
        idle(0)

        // The 16-digit serial typed here is the boiler's, while the device_id in the arguments
        // stays the thermostat's.
        activity.findViewById<EditText>(R.id.config_network_input_editor).setText("1234567890123456")
        // Moves the clock past the click guard so the confirm tap counts.
        idle(1_000)
        activity.findViewById<android.view.View>(R.id.boiler_config_network_confirm).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is BindDeviceServiceTipsFragment }

        // the last pages name the thermostat, not the boiler it drives
        assertEquals(ot, activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireArguments().getString("device_id"))
    }

    @Test
    fun serialNumberEnteredByHandBindsAGatewayAndMovesToTheServiceStep() {
        val args = Bundle().apply {
            putInt("mode", DeviceBindActivity.MODE_INPUT_DEVICE_ID)
            putString("device_type", DeviceType.GATEWAYS.name)
            putInt("room_id", 0)
        }
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), DeviceBindActivity::class.java).putExtras(args)
        val activity = Robolectric.buildActivity(DeviceBindActivity::class.java, intent).setup().get()
        idle(0)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is BindDeviceInputFragment)

        // The serial entered by hand is bound as a gateway and then carried as device_id into the
        // next step.
        activity.findViewById<EditText>(R.id.config_network_input_editor).setText("GW-2026-000111")
        idle(1_000)
        activity.findViewById<android.view.View>(R.id.boiler_config_network_confirm).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is BindDeviceServiceTipsFragment }

        val step = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        assertTrue(step is BindDeviceServiceTipsFragment)
        assertEquals("GW-2026-000111", step.requireArguments().getString("device_id"))
        // the cloud now holds the gateway: binding it again is refused
        assertTrue(DeviceCloud.post("device/gateway/bind", "uniqueId" to "GW-2026-000111", "roomId" to 0).contains("已绑定"))
    }

    /** A boiler bound on the cloud, and the bind's success step opened for it. */
    private fun successStepOfABoundBoiler(physicsId: String): DeviceBindActivity {
        // The boiler is reported online before the bind request, so the cloud holds it as bound
        // when the success step opens.
        DeviceCloud.server!!.reportBoilerOnline(physicsId, 0)
        DeviceCloud.post("api/device/bindDevice", "physicsId" to physicsId)
        val args = Bundle().apply {
            putInt("mode", DeviceBindActivity.MODE_BIND_DEVICE_SUCCESS)
            putString("device_type", DeviceType.BOILER_1.name)
            putString("device_id", physicsId)
        }
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), DeviceBindActivity::class.java).putExtras(args)
        // idle(0) runs the pending start-up work before the activity is handed back.
        return Robolectric.buildActivity(DeviceBindActivity::class.java, intent).setup().get().also { idle(0) }
    }

    /** The user types the name and confirms; the step closes. */
    private fun nameIt(activity: DeviceBindActivity, name: String) {
        activity.findViewById<EditText>(R.id.bind_device_success_name).setText(name)
        // Past the click guard, so the confirm tap counts.
        idle(1_000)
        activity.findViewById<android.view.View>(R.id.bind_device_success_confirm).performClick()
        // The step finishes only after the naming request returns, so this also waits for the
        // cloud.
        waitFor { activity.isFinishing }
    }

    @Test
    fun boundBoilerIsNamedOnTheSuccessStep() {
        // Same scheme as the hotspot test: for nanoTime 200_000_000 the id is "5566778830000002".
        val physicsId = "55667788" + (10_000_000 + (System.nanoTime() % 89_999_999).toInt())
        val activity = successStepOfABoundBoiler(physicsId)

        nameIt(activity, "客厅锅炉")

        assertTrue(activity.isFinishing)
        // The cloud's device detail now contains the new name.
        assertTrue(DeviceCloud.post("api/device/detail", "physicsId" to physicsId).contains("客厅锅炉"))
    }

    @Test
    fun nameOfABoilerRemovedMeanwhileIsReportedAsNotSaved() {
        val physicsId = "55667788" + (10_000_000 + (System.nanoTime() % 89_999_999).toInt())
        val activity = successStepOfABoundBoiler(physicsId)
        // the boiler is unbound from another phone while this step is open
        DeviceCloud.post("api/device/v1/unbindDevice", "physicsId" to physicsId)

        nameIt(activity, "客厅锅炉")

        // Saving fails on the cloud because the boiler is no longer bound, and the step shows the
        // save-failure toast.
        assertEquals("保存失败", toastText())
    }
}

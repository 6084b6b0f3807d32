/*
 * Checks the OT thermostat through its repository, and the hot-water verify-code dialog through
 * its views. The first test marks a boiler online and binds it, binds a thermostat over BLE and
 * links the two with direct cloud posts. It then sends power, setpoint and season through
 * OTTempDeviceRepository and reads them back: power and setpoint from the thermostat's detail, the
 * season from the boiler's. The second test shows the dialog twice in a Robolectric activity and
 * reads the expected code from the editor's hint each time. It checks that a different code
 * cancels, while the same code goes to the result callback.
 */
package com.zenbetor.app.device.ottemp

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.repository.OTTempDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.OTTempDeviceBody
import com.zenbetor.app.repository.data.model.OTTempDeviceSeasonMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The OT thermostat (power, setpoint, the bound boiler's season) and its hot-water code rule. */
@RunWith(RobolectricTestRunner::class)
class OTTempDeviceTest {

    @Test
    fun powerSetpointAndBoilerSeasonReachTheThermostatAndComeBackInItsDetail() {
        DeviceCloud.signIn()
        val boiler = "OTBOILER0001"
        // The boiler is marked online and bound first, so the thermostat can be linked to it below
        // by its physical id.
        DeviceCloud.post("stub/online", "physicsId" to boiler, "isNewDevice" to 1)
        DeviceCloud.post("api/device/bindDevice", "physicsId" to boiler)
        val id = DeviceCloud.bindOverBle("001001", "A0:B1:C2:D3:E4:01", "system/thermostat/bind")
        DeviceCloud.post("system/thermostat/bind/boiler", "deviceId" to id, "boilerPhysicalId" to boiler)
        DeviceCloud.post("stub/deviceOnline", "deviceId" to id, "online" to 1)
        val repository = OTTempDeviceRepository(TestOwner())

        // Each setter answers the value the cloud took, so each assertion compares that value with
        // the one sent.
        assertEquals(1, await<ResultBody<Int>> { repository.setOTTempSwitchChanged(id, 1, it) }.data!!.result)
        assertEquals(24, await<ResultBody<Int>> { repository.setOTTempValue(id, 24, it) }.data!!.result)
        assertEquals(15, await<ResultBody<Int>> { repository.switchOTTempSeasonMode(id, 15, it) }.data!!.result)

        val detail = await<ResultBody<OTTempDeviceBody>> { repository.getOTTempDetail(id, it) }.data!!.result
        assertEquals(1, detail.deviceInfo!!.power)
        // The setpoint is sent as an Int but comes back in the detail as a string.
        assertEquals("24", detail.deviceInfo!!.desireTemp)
        assertEquals(boiler, detail.deviceInfo!!.boilerPhysicalId)
        // The season is the bound boiler's: its detail, as the boiler settings page reads it, shows summer.
        val season = await<ResultBody<OTTempDeviceSeasonMode>> { repository.getOTTempBindBoilerDetail(boiler, it) }.data!!.result
        assertEquals(15, season.boilerRequestData!!.mode)
    }

    @Test
    fun hotWaterAbove50IsSentOnlyAfterTheShownCodeIsTyped() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var accepted: String? = null
        var cancelled = false

        val wrong = HotWaterTempVerifyCodeAlert()
        wrong.setOnEditorResultCallback { accepted = it }
        wrong.setOnCancelCallback { cancelled = true }
        wrong.show(activity.supportFragmentManager, "verify")
        // Runs the pending main-looper tasks, so the dialog's view is created and its binding can
        // be read.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = wrong.binding.hotWaterVerifyCodeEditor.hint.toString()
        // Types a code that is sure to differ from the hint: 1001 if the hint is 1000, otherwise
        // 1000.
        wrong.binding.hotWaterVerifyCodeEditor.setText(if (shown == "1000") "1001" else "1000")
        wrong.binding.hotWaterVerifyCodeConfirm.performClick()
        assertTrue(cancelled)
        assertNull(accepted)

        val right = HotWaterTempVerifyCodeAlert()
        right.setOnEditorResultCallback { accepted = it }
        right.show(activity.supportFragmentManager, "verify2")
        shadowOf(Looper.getMainLooper()).idle()
        val code = right.binding.hotWaterVerifyCodeEditor.hint.toString()
        right.binding.hotWaterVerifyCodeEditor.setText(code)
        right.binding.hotWaterVerifyCodeConfirm.performClick()
        // Typing the hinted code passes it to the result callback; no cancel callback is set on
        // this dialog.
        assertEquals(code, accepted)
        assertFalse(code.length < 4)
    }
}

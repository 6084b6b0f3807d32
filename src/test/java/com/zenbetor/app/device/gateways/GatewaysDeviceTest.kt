/*
 * Checks gateway and indoor-unit behaviour on the stub cloud, with one freshly bound and online
 * gateway per test. GatewaysDeviceRepository reads the unit list and the gateway detail and
 * switches power; InMachineDeviceRepository controls one unit and manages its timers. One test
 * launches GatewaysDeviceActivity at the energy page and watches the LoadingDialog while two day
 * steps overlap. Screens.closeAll runs after each test to close any launched screens.
 */
package com.zenbetor.app.device.gateways

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.main.Screens
import com.zenbetor.app.repository.GatewaysDeviceRepository
import com.zenbetor.app.repository.InMachineDeviceRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.GatewayInfo
import com.zenbetor.app.repository.data.model.GatewaysDeviceList
import com.zenbetor.app.repository.data.model.GatewaysResult
import com.zenbetor.app.repository.data.model.InMachineDetail
import com.zenbetor.app.repository.data.model.InMachineDeviceTimeTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A gateway with its indoor units, one-touch power, unit control and unit timers. */
@RunWith(RobolectricTestRunner::class)
class GatewaysDeviceTest {

    /**
     * Set in bindGateway from the cloud's bind reply, before every test.
     */
    private lateinit var gateway: String

    @Before
    fun bindGateway() {
        DeviceCloud.signIn()
        // nanoTime keeps uniqueId fresh, so binding never hits an id already bound on the shared
        // cloud.
        val uniqueId = "GW" + System.nanoTime()
        // DeviceCloud.data reads the new gateway's device id out of the bind reply.
        gateway = DeviceCloud.data(DeviceCloud.post("device/gateway/bind", "uniqueId" to uniqueId))
        DeviceCloud.post("stub/deviceOnline", "deviceId" to gateway, "online" to 1)
    }

    @After
    fun close() = Screens.closeAll()

    private fun units(repository: GatewaysDeviceRepository) =
        await<ResultBody<GatewaysDeviceList>> { repository.getDeviceList(gateway, 1, it) }.data!!.result

    @Test
    fun oneTouchOffSwitchesTheGatewayAndEveryIndoorUnitOff() {
        val repository = GatewaysDeviceRepository(TestOwner())
        assertEquals(2, units(repository).iDUResult.size)

        // The switch call returns the state that was sent, here 0 for off.
        assertEquals(0, await<ResultBody<Int>> { repository.gatewaysSwitch(gateway, 0, it) }.data!!.result)

        val detail = await<ResultBody<GatewayInfo>> { repository.getGatewaysDetail(gateway, it) }.data!!.result
        assertEquals(0, detail.setOnoff)
        // The units report power as strings, so every unit being off shows as "0".
        assertEquals(listOf("0", "0"), units(repository).iDUResult.map { it.ctcOnOff })
    }

    @Test
    fun theEnergyPageKeepsItsLoadingDialogWhileTwoDayStepsLoad() {
        val activity = Screens.launch(GatewaysDeviceActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), GatewaysDeviceActivity::class.java)
                .putExtra("device_body", GatewaysResult(GatewayInfo(deviceId = gateway))))
        activity.onNavigation(GatewaysDeviceActivity.MODE_ENERGY_SOURCE_MANAGER, Bundle.EMPTY)
        val fragments = activity.supportFragmentManager
        CloudTestSupport.waitFor {
            // Ready once the gas price text carries its unit and the first load's dialog has
            // closed.
            activity.findViewById<TextView>(R.id.energy_source_gas_unit)?.text.toString().endsWith("元/m³")
                && fragments.findFragmentByTag(LoadingDialog.TAG) == null
        }

        // the next day tapped twice before the first day's answer is back
        val next = activity.findViewById<View>(R.id.energy_source_next_arrow)
        next.performClick()
        // Commits the dialog fragment now, so findFragmentByTag can see it.
        fragments.executePendingTransactions()
        next.performClick()
        fragments.executePendingTransactions()
        // After the second tap the dialog must still be shown, because the first day's answer is
        // not back yet.
        assertNotNull(fragments.findFragmentByTag(LoadingDialog.TAG))
        CloudTestSupport.waitFor { fragments.findFragmentByTag(LoadingDialog.TAG) == null }
    }

    @Test
    fun anIndoorUnitTakesPowerAndTemperatureAndAtMostFiveTimers() {
        val unit = units(GatewaysDeviceRepository(TestOwner())).iDUResult.first().deviceId
        // The unit is marked online on its own; switching and timers act on the unit's id, not the
        // gateway's.
        DeviceCloud.post("stub/deviceOnline", "deviceId" to unit, "online" to 1)
        val repository = InMachineDeviceRepository(TestOwner())

        assertNull(await<ResultBody<Int>> { repository.setInMachineDeviceSwitch(unit, 1, it) }.error)
        assertNull(await<ResultBody<Double>> { repository.setInMachineDeviceTempValue(unit, 26.0, it) }.error)
        val detail = await<ResultBody<InMachineDetail>> { repository.getInMachineDeviceDetail(unit, it) }.data!!.result
        assertEquals(1, detail.ctcOnOff)
        // ctcSetpoint is compared as a double with zero tolerance, so 26.0 must be stored exactly.
        assertEquals(26.0, detail.ctcSetpoint!!.toDouble(), 0.0)

        repeat(5) { i ->
            val saved = await<ResultBody<Any>> {
                // The five timers start at 01:00 through 05:00, so each is a distinct entry.
                repository.saveInMachineDeviceTimeTask(false, unit, 1, 1, 0, "0${i + 1}:00", "1,2,3", 24.0, 1, 1, it)
            }
            assertNull(saved.error)
        }
        val sixth = await<ResultBody<Any>> {
            // A sixth timer is rejected, and the list below shows that the cloud kept only the
            // first five.
            repository.saveInMachineDeviceTimeTask(false, unit, 1, 0, 0, "07:00", "1", 24.0, 1, 1, it)
        }
        assertNotNull(sixth.error)
        val tasks = await<ResultBody<List<InMachineDeviceTimeTask>>> {
            repository.getInMachineDeviceTimeTaskList(unit, false, it)
        }.data!!.result
        assertEquals(5, tasks.size)
    }

    @Test
    fun aTimerSwitchedAfterItsGatewayIsUnboundReportsTheFailure() {
        val unit = units(GatewaysDeviceRepository(TestOwner())).iDUResult.first().deviceId
        val repository = InMachineDeviceRepository(TestOwner())
        assertNull(await<ResultBody<Any>> {
            repository.saveInMachineDeviceTimeTask(false, unit, 1, 1, 0, "07:00", "1", 24.0, 1, 1, it)
        }.error)
        val task = await<ResultBody<List<InMachineDeviceTimeTask>>> {
            // single() also asserts that saving created exactly one timer.
            repository.getInMachineDeviceTimeTaskList(unit, false, it)
        }.data!!.result.single()

        // Unbinding the gateway takes its unit with it, so switching that unit's timer afterwards
        // returns an error.
        DeviceCloud.post("device/gateway/unbind", "deviceId" to gateway)
        val switched = await<ResultBody<List<InMachineDeviceTimeTask>>> {
            repository.setInMachineDeviceTimeTaskSwitch(false, task, false, it)
        }
        assertNotNull(switched.error)
    }
}

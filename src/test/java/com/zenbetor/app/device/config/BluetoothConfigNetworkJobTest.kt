/*
 * Runs the whole Wi-Fi provisioning job for a heat-pump thermostat against a simulated BLE device
 * and the test cloud, through BluetoothConfigNetworkHelper and BluetoothConfigNetworkViewModel.
 * setUp enables BLE, binds BleService in-process and registers the helper. The test then scans and
 * keeps only the devices the view model accepts for HEATER_TEMP. It sends the Wi-Fi details, asks
 * the cloud for the bind status, and binds with the device id that status returns. Every callback,
 * from the helper and from the view model's recorder, appends a line to events, and the test reads
 * its progress from that shared list.
 */
package com.zenbetor.app.device.config

import com.zenbetor.app.auth.CloudTestSupport.idle
import com.zenbetor.app.auth.CloudTestSupport.waitFor
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice
import com.jd.smartcloudmobilesdk.confignet.ble.core.BleService
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkHelper
import com.zenbetor.app.device.config.bluetooth.OnBluetoothConfigNetworkCallback
import com.zenbetor.app.device.config.bluetooth.OnBluetoothScannerCallback
import com.zenbetor.app.device.config.bluetooth.viewmodel.BluetoothConfigNetworkViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BluetoothDeviceBindStatus
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.JDSmartSocketBindStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.ble.FakeBleDevice

/**
 * Job: a heat-pump thermostat found over BLE (product uuid filter) gets the home Wi-Fi, calls in, and is
 * bound once the cloud reports it (status 3).
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothConfigNetworkJobTest {

    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        DeviceCloud.signIn()
        connectPhoneToInternet()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The shadowed phone reports BLE support and an enabled adapter before anything scans.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The service is created in-process and its binder is handed back for any bindService with
        // this intent, so the helper connects without a real service start.
        val service = Robolectric.setupService(BleService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, BleService::class.java),
            ComponentName(app, BleService::class.java), service.onBind(null))
        // register runs only after the binding is in place, and idle(0) lets the service
        // connection be delivered. tearDown undoes it with unregister.
        BluetoothConfigNetworkHelper.register(app)
        idle(0)
    }

    @After
    fun tearDown() {
        BluetoothConfigNetworkHelper.unregister()
    }

    @Test
    fun heatPumpThermostatIsProvisionedAndBound() {
        // When this device joins, it reports itself online to the cloud with its product code and
        // MAC. That report is what the later bind status finds.
        val device = FakeBleDevice("AA:BB:CC:DD:EE:21", "001002") { code, mac -> DeviceCloud.server!!.reportBleOnline(code, mac) }
            .network("Home", "secret123")
        // A second device with another product code, which the HEATER_TEMP check must drop.
        val other = FakeBleDevice("AA:BB:CC:DD:EE:22", "001004") { _, _ -> }
        val vm = BluetoothConfigNetworkViewModel(TestOwner())
        // recorder is a property, so it is already built when the test body runs.
        vm.setOnCallback(recorder)

        val found = mutableListOf<BleDevice>()
        BluetoothConfigNetworkHelper.startBluetoothScanner(object : OnBluetoothScannerCallback {
            override fun onResult(device: BleDevice) {
                if (vm.checkBluetoothScannerResult(DeviceType.HEATER_TEMP, device)) found.add(device)
            }

            override fun onFailed(code: Int) {}
        })
        idle(0)
        other.advertise()
        device.advertise()
        idle(0)
        // Only the 001002 device passes checkBluetoothScannerResult; the 001004 one is dropped.
        assertEquals(listOf("AA:BB:CC:DD:EE:21"), found.map { it.deviceMac })

        BluetoothConfigNetworkHelper.startBluetoothConfigNetworkDirectly("Home", "secret123", found[0],
            object : OnBluetoothConfigNetworkCallback {
                override fun onConfigNetworkStatus(device: BleDevice?, code: Int) {
                    events.add("status $code")
                }

                override fun onConfigNetworkFailed(msg: String) {
                    events.add("failed")
                }

                override fun onPostWifiSuccess(device: BleDevice?) {
                    events.add("sent")
                }
            })
        // Five simulated seconds must yield exactly the send success and then status 2, with no
        // failure line.
        idle(5_000)
        assertEquals(listOf("sent", "status 2"), events)

        // The answer arrives through the recorder as a line holding the status and then the device
        // id.
        vm.getDeviceBindStatus(DeviceType.HEATER_TEMP, found[0].deviceMac)
        waitFor { events.any { it.startsWith("bind status") } }
        // Only a status-3 line yields an id, taken as its last word. Any other answer fails the
        // test with the whole event list.
        val deviceId = (events.firstOrNull { it.startsWith("bind status 3 ") } ?: error("events: $events")).substringAfterLast(' ')

        // Binds the reported device id in room 0. Success shows as the bound line written by
        // showConfigNetworkSuccess.
        vm.bindDevice(DeviceType.HEATER_TEMP, 0, "", deviceId)
        waitFor { events.any { it.startsWith("bound") || it.startsWith("bind failed") } }
        assertTrue(events.contains("bound HEATER_TEMP $deviceId"))
    }

    /**
     * Callbacks whose outcome is not checked are left empty. Each recorded line starts with a
     * fixed tag, which the waits above match by prefix.
     */
    private val recorder = object : BluetoothConfigNetworkViewModel.OnCallback {
        override fun onShowLoading() {}
        override fun onDismissLoading() {}
        override fun onBindDeviceFail(e: ResponseException?) { events.add("bind failed ${e?.msg}") }
        override fun onGetDeviceBindStatusFail(e: ResponseException?) { events.add("bind status failed ${e?.msg}") }
        override fun onGetDeviceBindStatusSuccess(result: ResultBody<BluetoothDeviceBindStatus>) {
            events.add("bind status ${result.result?.status} ${result.result?.deviceId}")
        }
        override fun onLastGetDeviceBindStatusSuccess(result: ResultBody<BluetoothDeviceBindStatus>) {}
        override fun onGetJDSmartSocketBindStatusSuccess(result: ResultBody<JDSmartSocketBindStatus>) {}
        override fun onLastGetJDSmartSocketBindStatusSuccess(result: ResultBody<JDSmartSocketBindStatus>) {}
        override fun showConfigNetworkSuccess(deviceType: DeviceType, roomId: Int, deviceId: String) {
            events.add("bound ${deviceType.name} $deviceId")
        }
        override fun showConfigNetworkFail() { events.add("fail page") }
        override fun onOTTempDeviceBindSuccess(roomId: Int, deviceId: String) {}
    }
}

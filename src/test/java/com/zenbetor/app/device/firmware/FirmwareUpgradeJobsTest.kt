/*
 * Drives the firmware upgrade path on the stub cloud with a pump bound to a fresh family. The
 * repository lists devices with upgrade flags, returns the upgrade body for one, and starts it. A
 * listener registered with DeviceFirmwareUpgradeWorkerHelper then collects the progress and errors
 * the service reports while it polls. The order in startUpgrade matters: the listener is added
 * before service.start, so early polls are not missed. Each test toggles the device's online state
 * with a stub endpoint to reach the offline and drop-off paths.
 */
package com.zenbetor.app.device.firmware

import com.zenbetor.app.auth.CloudTestSupport
import com.zenbetor.app.device.DeviceCloud
import com.zenbetor.app.device.TestOwner
import com.zenbetor.app.device.await
import com.zenbetor.app.device.firmware.service.DeviceFirmwareUpgradeService
import com.zenbetor.app.device.firmware.service.DeviceFirmwareUpgradeWorkerHelper
import com.zenbetor.app.device.firmware.service.OnDeviceFirmwareUpgradeResultListener
import com.zenbetor.app.family.ManageCloud
import com.zenbetor.app.repository.DeviceFirmwareUpgradeRepository
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The firmware list, starting an upgrade, and the foreground service polling its progress. */
@RunWith(RobolectricTestRunner::class)
class FirmwareUpgradeJobsTest {

    /**
     * Copy-on-write lists let the listener append while waitFor and the assertions read, without a
     * ConcurrentModificationException.
     */
    private val progress = CopyOnWriteArrayList<Int>()
    private val errors = CopyOnWriteArrayList<String>()
    private val listener = object : OnDeviceFirmwareUpgradeResultListener {
        override fun onResult(result: DeviceFirmwareUpgradeResult) { progress += result.progress }
        override fun onError(msg: String) { errors += msg }
    }
    /**
     * A fresh service per test instance, because JUnit builds a new instance for each test.
     */
    private val service = Robolectric.buildService(DeviceFirmwareUpgradeService::class.java).create().get()

    @After
    fun tearDown() {
        // Stops the polling and unregisters the listener, because the helper is called statically
        // and would otherwise keep sending results to this test's lists.
        service.destroyUpgrade()
        DeviceFirmwareUpgradeWorkerHelper.removeListener(listener)
    }

    private val repository = DeviceFirmwareUpgradeRepository(TestOwner())

    private fun listed(deviceId: String): DeviceBody =
        await<ResultBody<List<DeviceBody>>> { repository.getDeviceFirmwareUpgradeList(it) }.data!!.result.single { it.deviceId == deviceId }

    private fun startUpgrade(deviceId: String): DeviceFirmwareUpgradeBody {
        val body = await<ResultBody<DeviceFirmwareUpgradeBody>> { repository.getDeviceFirmwareUpgradeResult(listed(deviceId), it) }.data!!.result
        // A missing newFirmwareId is sent as ""; the cloud must accept the start before the
        // service begins polling.
        await<ResultBody<Any>> { repository.startDeviceFirmwareUpgrade(body.deviceId, body.newFirmwareId ?: "", it) }.data!!
        DeviceFirmwareUpgradeWorkerHelper.addListener(listener)
        service.start(body.deviceId, body.deviceName)
        return body
    }

    @Test
    fun anUpgradeIsListedStartedAndPolledToTheNewVersion() {
        val deviceId = ManageCloud.bindPump(ManageCloud.signInWithFamily())
        val before = listed(deviceId)
        assertTrue(before.isShowFirmwareUpgrade)
        assertEquals("1.0.0", before.firmwareVersion)

        val body = startUpgrade(deviceId)
        assertEquals("1.1.0", body.newFirmwareVersion)
        assertFalse(body.upgradeResult.isError)
        CloudTestSupport.waitFor { progress.size >= 3 }
        // The stub reports progress in quarters, so the first three polls give 25, 50 and 75.
        assertEquals(listOf(25, 50, 75), progress.take(3))

        // Once the upgrade ends, the device drops out of the upgrade listing and shows 1.1.0.
        CloudTestSupport.waitFor { !listed(deviceId).isShowFirmwareUpgrade }
        assertEquals("1.1.0", listed(deviceId).firmwareVersion)
        assertTrue(errors.isEmpty())
    }

    @Test
    fun anOfflineDeviceCannotStartAndOneThatDropsOffFails() {
        val deviceId = ManageCloud.bindPump(ManageCloud.signInWithFamily())
        DeviceCloud.post("stub/deviceOnline", "deviceId" to deviceId, "online" to 0)
        val device = listed(deviceId)
        // Starting while offline is refused with this exact message.
        assertEquals("设备已离线，无法升级",
            await<ResultBody<Any>> { repository.startDeviceFirmwareUpgrade(deviceId, device.newFirmwareId, it) }.error!!.msg)

        DeviceCloud.post("stub/deviceOnline", "deviceId" to deviceId, "online" to 1)
        startUpgrade(deviceId)
        CloudTestSupport.waitFor { progress.isNotEmpty() }
        // Taking the device offline after progress has begun makes the next poll fail and report
        // the error through onError.
        DeviceCloud.post("stub/deviceOnline", "deviceId" to deviceId, "online" to 0)
        CloudTestSupport.waitFor { errors.isNotEmpty() }
        assertEquals("升级失败，请检查设备上电状态及网络连接状态，稍后重试。", errors.first())
    }
}

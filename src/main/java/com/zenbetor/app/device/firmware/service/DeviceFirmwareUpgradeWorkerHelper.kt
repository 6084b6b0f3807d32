/*
 * Single entry point for the upgrade feature: it binds the service through one connection,
 * forwards start(), and passes the service's results and errors on to every registered listener.
 */
package com.zenbetor.app.device.firmware.service

import com.zenbetor.app.component.helper.ServiceCompatHelper
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult

import java.util.concurrent.CopyOnWriteArraySet

/**
 * 设备固件升级服务助手
 *
 */
object DeviceFirmwareUpgradeWorkerHelper {

    private var serviceConnection = DeviceFirmwareUpgradeServiceConnection()
    /**
     * A copy-on-write set ignores duplicate registrations and lets a listener remove itself during
     * notifyResult() or notifyError() without disturbing the loop.
     */
    private val listeners = CopyOnWriteArraySet<OnDeviceFirmwareUpgradeResultListener>()

    fun bindService() {
        ServiceCompatHelper.bindService(
            DeviceFirmwareUpgradeService::class.java,
            serviceConnection
        )
    }

    fun unbindService() {
        // Polling is stopped before unbinding, and a fresh connection replaces the old one, so the
        // next bindService() starts without a stale service reference.
        serviceConnection.destroy()
        ServiceCompatHelper.unbindService(serviceConnection)
        serviceConnection = DeviceFirmwareUpgradeServiceConnection()
    }

    fun addListener(listener: OnDeviceFirmwareUpgradeResultListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: OnDeviceFirmwareUpgradeResultListener) {
        listeners.remove(listener)
    }

    fun notifyResult(result: DeviceFirmwareUpgradeResult) {
        listeners.forEach {
            it.onResult(result)
        }
    }

    fun notifyError(msg: String) {
        listeners.forEach {
            it.onError(msg)
        }
    }

    fun start(deviceId: String, deviceName: String) {
        serviceConnection.start(deviceId, deviceName)
    }
}

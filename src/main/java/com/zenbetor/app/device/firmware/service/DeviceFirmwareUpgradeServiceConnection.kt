/*
 * Keeps the service instance handed over by DeviceFirmwareUpgradeServiceBinder once binding
 * completes, and forwards start and destroy calls to it; until onServiceConnected() runs, both
 * calls do nothing because the reference is still null.
 */
package com.zenbetor.app.device.firmware.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

/**
 * 设备固件升级服务连接器
 *
 */
class DeviceFirmwareUpgradeServiceConnection : ServiceConnection {

    private var service: DeviceFirmwareUpgradeService? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        this.service = (service as DeviceFirmwareUpgradeServiceBinder).service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
    }

    fun start(deviceId: String, deviceName: String) {
        service?.start(deviceId, deviceName)
    }

    fun destroy() {
        service?.destroyUpgrade()
    }
}

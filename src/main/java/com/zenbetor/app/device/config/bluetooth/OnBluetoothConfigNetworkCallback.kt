/*
 * Callback for Bluetooth network setup: a device status code, a failure message, or successful
 * Wi-Fi delivery.
 */
package com.zenbetor.app.device.config.bluetooth

import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice

interface OnBluetoothConfigNetworkCallback {
    fun onConfigNetworkStatus(device: BleDevice?, code: Int)

    fun onConfigNetworkFailed(msg: String)

    fun onPostWifiSuccess(device: BleDevice?)
}

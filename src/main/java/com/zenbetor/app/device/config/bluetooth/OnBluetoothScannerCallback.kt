/*
 * Callback that receives each scanned BleDevice or a scan failure code.
 */
package com.zenbetor.app.device.config.bluetooth

import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice

interface OnBluetoothScannerCallback {
    fun onResult(device: BleDevice)

    fun onFailed(code: Int)
}

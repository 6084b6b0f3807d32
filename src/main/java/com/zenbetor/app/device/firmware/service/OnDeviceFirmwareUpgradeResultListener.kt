/*
 * Callbacks for upgrade progress and final results, and for failure messages meant for the user.
 */
package com.zenbetor.app.device.firmware.service

import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult

interface OnDeviceFirmwareUpgradeResultListener {

    fun onResult(result: DeviceFirmwareUpgradeResult)

    fun onError(msg: String)
}

/*
 * Waits 300 ms, then opens the travel-time picker only when running mode is 10.
 */
package com.zenbetor.app.device.boiler

import kotlinx.coroutines.delay

suspend fun awaitAndShowTravelTime(fragment: Boiler4GDeviceFragment) {
    delay(300L)
    // 出行模式下弹出出行时间选择
    if (fragment.runningMode == 10) {
        fragment.showModifyDeviceTravelTime()
    }
}

/*
 * Waits one second, then starts the device socket; cancelling the calling coroutine during the
 * wait skips the start.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.socket.DeviceSocketHelper

import kotlinx.coroutines.delay

internal suspend fun startDeviceSocketAfterDelay() {
    delay(1000)
    DeviceSocketHelper.startDeviceSocket()
}

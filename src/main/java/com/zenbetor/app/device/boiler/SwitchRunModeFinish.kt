/*
 * Disables the travel-finish button for half a second, then may reopen the travel-time editor and,
 * when asked, reloads the device detail; it suspends, so it must run in a coroutine.
 */
package com.zenbetor.app.device.boiler

import com.zenbetor.app.component.widget.refresh.ViewRefreshState

import kotlinx.coroutines.delay

suspend fun BoilerVpDeviceFragment.finishSwitchRunMode(isStopBoilerTravelMode: Boolean) {
    binding.boilerDeviceTravelFinish.isClickable = false
    delay(500L)
    // Only running mode 10 with no back-home time prompts for a time; both branches re-enable the
    // button.
    if (travelModeBackHomeTime.isEmpty() && runningMode == 10) {
        binding.boilerDeviceTravelFinish.isClickable = true
        showModifyDeviceTravelTime()
    } else {
        binding.boilerDeviceTravelFinish.isClickable = true
    }
    if (isStopBoilerTravelMode) {
        delay(500L)
        viewRefreshState = ViewRefreshState.Refresh
        getBoilerVpDeviceDetail(deviceId, true)
    }
}

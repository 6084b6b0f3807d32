/*
 * Callback contract through which the home view model passes results to an implementer: family,
 * room and device lists, a default family that may be null, gateway boost state and boost mode
 * running time, and loading and failure signals.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.FamilyBody
import com.zenbetor.app.repository.data.model.RoomDeviceInfo

interface OnHomeViewModelDataSource {
    fun onCreateFamily()

    fun setFamilyListData(family: List<FamilyBody>)
    fun setRoomListData(room: List<RoomDeviceInfo>)
    fun setDeviceListData(devices: List<DeviceBody>)
    fun setDefaultSelectedFamily(family: FamilyBody?)

    fun onNotifyGatewaysDeviceBoostStateChanged(deviceId: String, code: Int)

    fun onShowGatewaysDeviceBoostModeRunningTime(
        deviceId: String,
        time: Int,
        mode: Int
    )

    fun onShowLoading()
    fun onDismissLoading()
    fun onFailure(msg: String)
}

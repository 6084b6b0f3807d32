/*
 * Builds the device list for the selected tab from the home data source, using one of three paths.
 * The shared-device tab reads the shared-device result. The whole-house view reads the
 * default-room section of both the room result and the gateway result. Any other tab looks up the
 * entry for the current room id in each of those two results. Every missing level falls back to an
 * empty list, so a null result yields empty lists instead of an error, and each path ends in
 * buildDeviceList.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.HomeDeviceListBody
import com.zenbetor.app.repository.data.model.IDUGroupResult
import com.zenbetor.app.repository.data.model.RoomBody

internal suspend fun HomeViewModel.loadDeviceList(): List<DeviceBody> {
    when {
        // Matches either the shared-tab id or the tab name, so the shared tab is recognised even
        // when its id differs.
        currentRoomId == RoomBody.SHARE_DEVICE_TAB_ID || currentRoomName == "共享设备" -> {
            //加载共享设备
            val deviceShareList = _homeDataSource.shartDevice
            // A null result yields empty lists.
            val deviceBody = deviceShareList?.result
            val boilerList = deviceBody?.boilerInfos ?: emptyList()
            val deviceList = deviceBody?.deviceInfos ?: emptyList()
            val heaterTempList = deviceBody?.heatPumpThermostats ?: emptyList()
            val heaterList = deviceBody?.gasWaterHeaters ?: emptyList()
            val gatewaysResult = deviceBody?.gatewayResult ?: emptyList()
            // Shared devices supply no cloud-device or indoor-unit lists here, so named arguments
            // leave those skipped parameters at their defaults.
            return buildDeviceList(
                boilerList,
                deviceList,
                heaterTempList,
                gasWaterHeaterList = heaterList,
                gatewayList = gatewaysResult
            )
        }
        // Whole-house takes only the defaultRoom section of both results and ignores the per-room
        // entries.
        isWholeHouse() -> {
            //获取全屋数据
            val roomList = _homeDataSource.room
            val roomBody = roomList?.result
            val boilerList = roomBody?.defaultRoom?.boilerInfos ?: emptyList()
            val deviceList = roomBody?.defaultRoom?.deviceInfos ?: emptyList()
            val heaterTempList = roomBody?.defaultRoom?.heatPumpThermostats ?: emptyList()
            val cloudDeviceList = roomBody?.defaultRoom?.cloudDevices ?: emptyList()
            val heaterList = roomBody?.defaultRoom?.gasWaterHeaters ?: emptyList()

            // Gateway data comes from a separate source, whose default room supplies the
            // indoor-unit groups, the indoor units and the gateways.
            val gatewayBody = _homeDataSource.gateway
            val gatewaysDeviceListData = gatewayBody?.result
            val gDefaultRoom = gatewaysDeviceListData?.defaultRoom
            val iduGroupResult = gDefaultRoom?.iduGroupResult ?: emptyList()
            val iduResult = gDefaultRoom?.iDUResult ?: emptyList()
            val gatewaysResult = gDefaultRoom?.gatewayResult ?: emptyList()

            // Packing into HomeDeviceListBody and reading it back renames by position:
            // iduGroupResult becomes iduGroupList and iduResult becomes machineList.
            val body = HomeDeviceListBody(
                boilerList,
                deviceList,
                heaterTempList,
                cloudDeviceList,
                heaterList,
                iduGroupResult,
                iduResult,
                gatewaysResult
            )
            return buildDeviceList(
                body.boilerList,
                body.deviceList,
                body.heaterTempList,
                body.cloudDeviceList,
                body.gasWaterHeaterList,
                body.iduGroupList,
                body.machineList,
                body.gatewayList
            )
        }
        else -> {
            //加载房间设备
            val roomList = _homeDataSource.room
            val roomBody = roomList?.result
            // Each list repeats the firstOrNull search by currentRoomId; an unknown room id gives
            // empty lists, and with duplicate ids only the first matching entry counts.
            val boilerList =
                roomBody?.roomDeviceInfos?.firstOrNull { it.roomId == currentRoomId }?.boilerInfos
                    ?: emptyList()
            val deviceList =
                roomBody?.roomDeviceInfos?.firstOrNull { it.roomId == currentRoomId }?.deviceInfos
                    ?: emptyList()
            val heaterTempList =
                roomBody?.roomDeviceInfos?.firstOrNull { it.roomId == currentRoomId }?.heatPumpThermostats
                    ?: emptyList()
            val cloudDeviceList =
                roomBody?.roomDeviceInfos?.firstOrNull { it.roomId == currentRoomId }?.cloudDevices
                    ?: emptyList()
            val heaterList =
                roomBody?.roomDeviceInfos?.firstOrNull { it.roomId == currentRoomId }?.gasWaterHeaters
                    ?: emptyList()

            val gatewayBody = _homeDataSource.gateway
            val gatewaysDeviceListData = gatewayBody?.result
            // The gateway entry is matched by the same room id, independently of the room result,
            // so either result can be missing on its own.
            val roomGateway =
                gatewaysDeviceListData?.roomDeviceInfos?.firstOrNull { it.roomId == currentRoomId }
            // Per-room views never carry indoor-unit groups; only the whole-house branch fills
            // them.
            val iduGroupResult = emptyList<IDUGroupResult>()
            val iduResult = roomGateway?.iDUResult ?: emptyList()
            val gatewaysResult = roomGateway?.gatewayResult ?: emptyList()
            val body = HomeDeviceListBody(
                boilerList,
                deviceList,
                heaterTempList,
                cloudDeviceList,
                heaterList,
                iduGroupResult,
                iduResult,
                gatewaysResult
            )
            return buildDeviceList(
                body.boilerList,
                body.deviceList,
                body.heaterTempList,
                body.cloudDeviceList,
                body.gasWaterHeaterList,
                body.iduGroupList,
                body.machineList,
                body.gatewayList
            )
        }
    }
}

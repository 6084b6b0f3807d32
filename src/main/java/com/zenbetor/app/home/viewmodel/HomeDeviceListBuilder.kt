/*
 * Merges eight device sources into one flat list of DeviceBody rows. Boilers come first, built by
 * BoilerDeviceRepository. Each other source is then mapped field by field, tagged with a fixed
 * deviceType string and appended as its own block in a fixed order. Within each of those blocks,
 * rows with status 3 move to the front. The function is declared suspend, so it must be called
 * from a coroutine.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.data.model.BoilerInfo
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceHeaterInfo
import com.zenbetor.app.repository.data.model.DeviceInfo
import com.zenbetor.app.repository.data.model.GatewaysResult
import com.zenbetor.app.repository.data.model.IDUGroupResult
import com.zenbetor.app.repository.data.model.IDUResult

/**
 * The block order is boilers, OT thermostats, gateways, IDU groups, IDU machines, heater
 * thermostats, gas water heaters, then cloud devices. An empty input list adds nothing for its
 * block.
 */
suspend fun buildHomeDeviceList(
    boilerList: List<BoilerInfo>,
    otTempList: List<DeviceInfo>,
    gatewayList: List<GatewaysResult>,
    groupList: List<IDUGroupResult>,
    machineList: List<IDUResult>,
    heaterTempList: List<DeviceInfo>,
    gasWaterHeaterList: List<DeviceHeaterInfo>,
    cloudDeviceList: List<DeviceInfo>): List<DeviceBody>
{
    val tempBody: ArrayList<DeviceBody> = arrayListOf()
    // Boiler rows keep the order the repository returns and are not re-sorted here.
    tempBody.addAll(BoilerDeviceRepository.getBoilerDeviceList(boilerList))

    val tempOtTemp = arrayListOf<DeviceBody>()
    otTempList.forEach {
        // Null text fields become "" so that these DeviceBody strings are never null. The mode is
        // taken from currentScheduleContent.
        tempOtTemp.add(DeviceBody(deviceId = it.deviceId, productId = it.productId, deviceName = it.deviceName, deviceType = "OT_TEMPERATURE", status = it.status, roomId = it.roomId, mode = it.currentScheduleContent ?: "", roomTemp = it.roomTemp ?: "", desireTemp = it.desireTemp ?: "", sysMode = it.sysMode))
    }
    // Each device group lists devices with status 3 first
    val otTemp = tempOtTemp.sortedByDescending { it.status == 3 }
    tempBody.addAll(otTemp)

    val tempGateway = mutableListOf<DeviceBody>()
    gatewayList.forEach { gw ->
        val gatewayInfo = gw.gatewayInfo
        val gatewaySummary = gw.gatewaySummary
        tempGateway.add(
            DeviceBody(
                deviceId = gatewayInfo.deviceId, productId = gatewayInfo.productId,
                deviceName = if (gatewayInfo.customerDeviceName.isNullOrEmpty()) gatewayInfo.deviceName else gatewayInfo.customerDeviceName,
                deviceType = "GATEWAYS",
                status = gatewayInfo.status,
                power = gatewayInfo.setOnoff,
                mode =  "${gatewayInfo.sysMode}",
                gatewaysOnlineDeviceCount = gatewaySummary.online,
                gatewaysOfflineDeviceCount = gatewaySummary.offline,
                roomId = gatewayInfo.roomId,
                boostPower = gatewayInfo.boostPower,
            )
        )
    }
    val gatewayLs = tempGateway.sortedByDescending { it.status == 3 }
    tempBody.addAll(gatewayLs)

    val tempGroup = arrayListOf<DeviceBody>()
    groupList.forEach {
        // The numeric group id becomes the text deviceId. Group rows are built without a roomId.
        tempGroup.add(DeviceBody(deviceId = "${it.id}", productId = it.productId, deviceName = it.groupName, deviceType = "GROUP_LIST", status = it.status, power = BigDecimalHelper.format(it.setOnoff).toInt(), mode = "${it.setMode}", inMachineCurrentTemp = it.setSetpoint ?: ""))
    }
    val groupIDUList = tempGroup.sortedByDescending { it.status == 3 }
    tempBody.addAll(groupIDUList)

    val tempMachine = arrayListOf<DeviceBody>()
    machineList.forEach {
        // The !! is only reached when isNullOrEmpty is false, so the name is non-null there. The
        // current temperature comes from rtFloat and the target from ctcSetpoint, with null
        // becoming "".
        tempMachine.add(DeviceBody(deviceId = it.deviceId, productId = it.productId, deviceName = if(it.customerDeviceName.isNullOrEmpty()) it.deviceName else it.customerDeviceName!!, deviceType = "IN_MACHINE", status = it.status, roomId = it.roomId, power = BigDecimalHelper.format(it.ctcOnOff).toInt(), mode = "${it.ctcMode}", inMachineCurrentTemp = it.rtFloat ?: "", inMachineTargetTemp = it.ctcSetpoint ?: ""))
    }
    val machineIDUList = tempMachine.sortedByDescending { it.status == 3 }
    tempBody.addAll(machineIDUList)

    val tempHeaterTemp = arrayListOf<DeviceBody>()
    heaterTempList.forEach {
        // The mode here comes from the device's own mode field, and null becomes "".
        tempHeaterTemp.add(DeviceBody(deviceId = it.deviceId, productId = it.productId, deviceName = it.deviceName, deviceType = "HEATER_TEMP", mode =  it.mode ?: "", roomTemp = it.roomTemp ?: "", desireTemp = it.desireTemp ?: "", sysMode = it.sysMode, status = it.status, roomId = it.roomId))
    }
    val heaterTempLs = tempHeaterTemp.sortedByDescending { it.status == 3 }
    tempBody.addAll(heaterTempLs)

    val tempGasWaterHeater = arrayListOf<DeviceBody>()
    gasWaterHeaterList.forEach {
        // These fields are copied as they are, with no "" defaults.
        tempGasWaterHeater.add(DeviceBody(deviceId = it.deviceId, productId = it.productId, deviceName = it.deviceName, deviceType = "GAS_WATER_HEATER", mode = it.mode, status = it.status, roomId = it.roomId, power = it.power, physicsId = it.physicsId, preheat = it.preheat, temSet = it.temSet))
    }
    val gasWaterHeaterLs = tempGasWaterHeater.sortedByDescending { it.status == 3 }
    tempBody.addAll(gasWaterHeaterLs)

    val tempJDSmartSocket = arrayListOf<DeviceBody>()
    cloudDeviceList.forEach {
        // Every cloud device is tagged JD_SMART_SOCKET, whatever its productId.
        tempJDSmartSocket.add(DeviceBody(deviceId = it.deviceId, productId = it.productId, deviceName = it.deviceName, deviceType = "JD_SMART_SOCKET", status = it.status, roomId = it.roomId, power = it.power, sysMode = it.sysMode))
    }
    val jdSmartSocketLs = tempJDSmartSocket.sortedByDescending { it.status == 3 }
    tempBody.addAll(jdSmartSocketLs)

    // The ArrayList is returned through the List type, so callers get a read-only view of it.
    return tempBody
}

/*
 * Applies a device state update that arrives as a socket body to the cached device lists held by
 * the home view model. The device type picks which typed list to search and which body subtype to
 * cast to. Every cached entry whose id matches is passed to the model's update method for that
 * type, and the device list is then notified once per call. Types without a branch are ignored and
 * trigger no notification.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.GasWaterHeaterDeviceSocketData
import com.zenbetor.app.repository.data.model.GatewaysDeviceSocketData
import com.zenbetor.app.repository.data.model.HeaterTempDeviceSocketData
import com.zenbetor.app.repository.data.model.InMachineDeviceSocketData
import com.zenbetor.app.repository.data.model.OTTempDeviceSocketData
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody

/**
 * Precondition: device must be the body subtype that matches deviceType, because each branch casts
 * it with as; a null or different body throws rather than being skipped.
 */
internal fun applyDeviceStateChange(deviceType: DeviceType, device: OnDeviceSocketBody?, model: HomeViewModel, deviceId: String) {
    when (deviceType) {
        DeviceType.BOILER_1, DeviceType.BOILER_2, DeviceType.BOILER_VP, DeviceType.BOILER_4G -> {
            val boilerDevice = device as BoilerDeviceSocketData
            // Boilers are matched on physicsId, not deviceId. If no entry matches, nothing is
            // updated, but notifyDeviceList still runs.
            model.currentBoilerList.filter { it.physicsId == deviceId }.forEach {
                model.updateBoiler(it, boilerDevice)
            }
            model.notifyDeviceList()
        }
        DeviceType.OT_TEMPERATURE -> {
            val oTTempDevice = device as OTTempDeviceSocketData
            model.currentOtTempList.filter { it.deviceId == deviceId }.forEach {
                model.updateOTTemp(it, oTTempDevice)
            }
            model.notifyDeviceList()
        }
        DeviceType.HEATER_TEMP -> {
            val heaterTempDevice = device as HeaterTempDeviceSocketData
            model.currentHeaterTempList.filter { it.deviceId == deviceId }.forEach {
                model.updateHeaterTemp(it, heaterTempDevice)
            }
            model.notifyDeviceList()
        }
        DeviceType.GAS_WATER_HEATER -> {
            val gasWaterHeatersData = device as GasWaterHeaterDeviceSocketData
            model.currentGasWaterHeatersList.filter { it.deviceId == deviceId }.forEach {
                model.updateGasWaterHeaters(it, gasWaterHeatersData)
            }
            model.notifyDeviceList()
        }
        DeviceType.GATEWAYS -> {
            val gatewaysDevice = device as GatewaysDeviceSocketData
            // Gateways keep their id inside gatewayInfo, so the match reads gatewayInfo.deviceId.
            model.currentGatewayList.filter { it.gatewayInfo.deviceId == deviceId }.forEach {
                model.updateGateway(it, gatewaysDevice)
            }
            model.notifyDeviceList()
        }
        DeviceType.IN_MACHINE -> {
            val inMachineDevice = device as InMachineDeviceSocketData
            model.currentInMachineList.filter { it.deviceId == deviceId }.forEach {
                model.updateInMachine(it, inMachineDevice)
            }
            model.notifyDeviceList()
        }
        else -> {}
    }
}

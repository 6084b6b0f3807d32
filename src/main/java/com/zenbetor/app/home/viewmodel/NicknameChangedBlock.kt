/*
 * Renames cached entries in the home view model after a nickname change, picking the list by
 * device type and then notifying the model's device list. Each branch filters its list by id and
 * assigns the nickname to the name field or fields of every match. Group entries are matched by
 * turning their id into a string. Types without a branch change nothing and send no notification.
 */
package com.zenbetor.app.home.viewmodel

import com.zenbetor.app.repository.data.model.DeviceType

// An empty nickname keeps the current name
internal fun applyNicknameChange(deviceType: DeviceType, model: HomeViewModel, deviceId: String, nickname: String) {
    when (deviceType) {
        DeviceType.BOILER_1,
        DeviceType.BOILER_2,
        DeviceType.BOILER_VP,
        DeviceType.BOILER_4G -> {
            // Boilers hold their name in boilerAlias and are found by physicsId, unlike the
            // deviceName and deviceId used by the temperature and water heater branches.
            model.currentBoilerList.filter { it.physicsId == deviceId }.forEach {
                it.boilerAlias = if (nickname.isEmpty()) {
                    it.boilerAlias
                } else {
                    nickname
                }
            }
            model.notifyDeviceList()
        }

        DeviceType.OT_TEMPERATURE -> {
            model.currentOtTempList.filter { it.deviceId == deviceId }.forEach {
                it.deviceName = if (nickname.isEmpty()) {
                    it.deviceName
                } else {
                    nickname
                }
            }
            model.notifyDeviceList()
        }

        DeviceType.HEATER_TEMP -> {
            model.currentHeaterTempList.filter { it.deviceId == deviceId }.forEach {
                it.deviceName = if (nickname.isEmpty()) {
                    it.deviceName
                } else {
                    nickname
                }
            }
            model.notifyDeviceList()
        }

        DeviceType.GAS_WATER_HEATER -> {
            model.currentGasWaterHeatersList.filter { it.deviceId == deviceId }.forEach {
                it.deviceName = if (nickname.isEmpty()) {
                    it.deviceName
                } else {
                    nickname
                }
            }
            model.notifyDeviceList()
        }

        DeviceType.GATEWAYS -> {
            model.currentGatewayList.filter { it.gatewayInfo.deviceId == deviceId }.forEach {
                // Gateways carry two name fields in gatewayInfo, customerDeviceName and
                // deviceName, and both receive the same nickname; the in-machine branch below does
                // the same with its own two fields.
                it.gatewayInfo.customerDeviceName = if (nickname.isEmpty()) {
                    it.gatewayInfo.customerDeviceName
                } else {
                    nickname
                }
                it.gatewayInfo.deviceName = if (nickname.isEmpty()) {
                    it.gatewayInfo.deviceName
                } else {
                    nickname
                }
            }
            model.notifyDeviceList()
        }

        DeviceType.IN_MACHINE -> {
            model.currentInMachineList.filter { it.deviceId == deviceId }.forEach {
                it.customerDeviceName = if (nickname.isEmpty()) {
                    it.customerDeviceName
                } else {
                    nickname
                }
                it.deviceName = if (nickname.isEmpty()) {
                    it.deviceName
                } else {
                    nickname
                }
            }
            model.notifyDeviceList()
        }

        DeviceType.GROUP_LIST -> {
            // The group id is compared in its string form, so for a numeric id of 12 a deviceId of
            // "12" matches, while a padded "012" does not.
            model.currentGroupList.filter { it.id.toString() == deviceId }.forEach {
                it.groupName = if (nickname.isEmpty()) {
                    it.groupName
                } else {
                    nickname
                }
            }
            model.notifyDeviceList()
        }

        else -> {}
    }
}

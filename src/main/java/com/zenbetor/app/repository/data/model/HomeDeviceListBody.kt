/*
 * Groups devices into separate typed lists by kind; every list defaults to empty, so a group
 * omitted at construction reads as empty rather than null.
 */
package com.zenbetor.app.repository.data.model

data class HomeDeviceListBody(
    val boilerList: List<BoilerInfo> = listOf(),
    val deviceList: List<DeviceInfo> = listOf(),
    val heaterTempList: List<DeviceInfo> = listOf(),
    val cloudDeviceList: List<DeviceInfo> = listOf(),
    val gasWaterHeaterList: List<DeviceHeaterInfo> = listOf(),
    val iduGroupList: List<IDUGroupResult> = listOf(),
    val machineList: List<IDUResult> = listOf(),
    val gatewayList: List<GatewaysResult> = listOf(),
)

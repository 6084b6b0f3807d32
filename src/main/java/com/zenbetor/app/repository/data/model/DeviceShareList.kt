/*
 * Groups shared devices by kind into lists filled by Gson from the JSON keys; the heat-pump
 * thermostat and IDU keys start with capitals, so the annotations, not the property names, set the
 * wire format.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class DeviceShareList(
    @SerializedName("boilerInfos") val boilerInfos: List<BoilerInfo> = emptyList(), // 燃气锅炉
    @SerializedName("deviceInfos") val deviceInfos: List<DeviceInfo> = emptyList(),
    @SerializedName("gasWaterHeaters") val gasWaterHeaters: List<DeviceHeaterInfo> = emptyList(), // 燃气热水器
    @SerializedName("gatewayResult") val gatewayResult: List<GatewaysResult> = emptyList(), // 网关
    @SerializedName("HeatPumpThermostats") val heatPumpThermostats: List<DeviceInfo> = emptyList(),
    @SerializedName("IDUResult") val iDUResult: List<IDUResult> = emptyList()
)

/*
 * Holds one room's JSON record as parsed by Gson, with its devices split into separate lists by
 * category; each SerializedName maps a server key onto the property.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and a key absent from the JSON
 * leaves zero, an empty string or an empty list; three lists share the DeviceInfo type.
 */
data class RoomDeviceInfo(
    @SerializedName("roomId")
    val roomId: Int = 0,
    @SerializedName("roomName")
    val roomName: String = "",
    @SerializedName("boilerBasicinfoList")
    val boilerInfos: List<BoilerInfo> = listOf(),
    @SerializedName("sensorBasicinfoList")
    val sensorInfos: List<SensorInfo> = listOf(),

    @SerializedName("deviceInfoList")
    val deviceInfos: List<DeviceInfo> = listOf(),
    @SerializedName("heatPumpThermostatList")
    val heatPumpThermostats: List<DeviceInfo> = listOf(),
    @SerializedName("cloudDeviceList")
    val cloudDevices: List<DeviceInfo> = listOf(),
    @SerializedName("gasWaterHeaterList")
    val gasWaterHeaters: List<DeviceHeaterInfo> = listOf(),
)

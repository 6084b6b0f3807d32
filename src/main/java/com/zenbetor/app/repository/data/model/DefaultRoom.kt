/*
 * Holds one room's record as mapped from JSON by Gson. It carries the room's ids, name and
 * creation time, and lists of the devices in that room, grouped by kind. Several groups reuse the
 * same DeviceInfo type.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and keys missing from
 * the JSON keep these zero or empty values.
 */
data class DefaultRoom(
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName("familyId")
    val familyId: Int = 0,
    @SerializedName("isDefault")
    val isDefault: Int = 0,
    @SerializedName("roomId")
    val roomId: Int = 0,
    @SerializedName("roomName")
    val roomName: String = "",

    /**
     * BOILER & SENSOR
     * */

    @SerializedName("boilerInfos")
    val boilerInfos: List<BoilerInfo> = listOf(),
    @SerializedName("sensorInfos")
    val sensorInfos: List<SensorInfo> = listOf(),
    @SerializedName("deviceInfos")
    val deviceInfos: List<DeviceInfo> = listOf(),
    @SerializedName("HeatPumpThermostats")
    val heatPumpThermostats: List<DeviceInfo> = listOf(),
    @SerializedName("cloudDevices")
    val cloudDevices: List<DeviceInfo> = listOf(),

    @SerializedName("gasWaterHeaters")
    val gasWaterHeaters: List<DeviceHeaterInfo> = listOf(),
)

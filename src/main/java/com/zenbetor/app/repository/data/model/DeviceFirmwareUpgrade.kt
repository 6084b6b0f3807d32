/*
 * Holds one device's firmware upgrade status as Gson maps it from JSON, with each field matched by
 * its @SerializedName key.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * The three firmware strings are nullable, so a JSON null can reach them despite their
 * empty-string defaults.
 */
data class DeviceFirmwareUpgrade(
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("deviceType")
    val deviceType: Int = 0,
    @SerializedName("needUpgrade")
    val needUpgrade: Boolean = false,
    @SerializedName("newFirmwareId")
    val newFirmwareId: String? = "",
    @SerializedName("newFirmwareVersion")
    val newFirmwareVersion: String? = "",
    @SerializedName("firmwareVersion")
    val firmwareVersion: String? = "",
)

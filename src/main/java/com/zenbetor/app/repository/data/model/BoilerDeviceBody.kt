/*
 * Describes one boiler as a Gson-mapped JSON object: its alias, serial and ids, probe readings,
 * hot-water setpoint, status codes, mode and pattern, water pressure, and firmware and Wi-Fi
 * details.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so JSON keys left out keep them. The nullable Int and Double
 * readings stay null, while id, dhwSet and runningStatus become zero, the two water statuses 0,
 * and most text empty. Unlike the 4G bind result, runningStatus is an Int here and sysPattern is
 * non-null. sysWaterPressure arrives as a String, so it must be parsed before any numeric use.
 */
data class BoilerDeviceBody(
    @SerializedName("boilerAlias")
    val boilerAlias: String = "",
    @SerializedName("boilerSerial")
    val boilerSerial: String = "",
    @SerializedName("burner")
    val burner: Int? = null,
    @SerializedName("chProbe")
    val chProbe: Double? = null,
    @SerializedName("dhwProbe")
    val dhwProbe: Double? = null,
    @SerializedName("dhwSet")
    val dhwSet: Double = 0.0,
    @SerializedName("fire")
    val fire: Int? = null,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("naturalGas")
    val naturalGas: Int? = null,
    @SerializedName("power")
    val power: Int? = null,
    @SerializedName("fan")
    val fan: Int? = null,
    @SerializedName("smoke")
    val smoke: Int? = null,

    @SerializedName("heatingWaterStatus")
    val heatingWaterStatus: Int? = 0,
    @SerializedName("domesticWaterStatus")
    val domesticWaterStatus: Int? = 0,

    @SerializedName("sysWaterPressure")
    val sysWaterPressure: String? = "",
    @SerializedName("isSingleHeating")
    val isSingleHeating: Boolean = false,
    @SerializedName("modeName")
    val modeName: String = "",
    @SerializedName("physicsId")
    val physicsId: String = "",
    @SerializedName("runningStatus")
    val runningStatus: Int = 0,
    @SerializedName("sysPattern")
    val sysPattern: String = "",

    @SerializedName("firmwareVersion")
    val firmwareVersion: String? = "",
    @SerializedName("wifiFirmwareVersion")
    val wifiFirmwareVersion: String = "",
    @SerializedName("wifiSerial")
    val wifiSerial: String = ""
)

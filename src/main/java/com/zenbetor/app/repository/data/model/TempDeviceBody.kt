/*
 * Maps the heat-pump thermostat detail with Gson. Every constructor parameter has a default, so
 * Kotlin also generates a no-arg constructor. Gson uses it, and keys missing from the JSON keep
 * these defaults instead of becoming null.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Detail of a heat-pump thermostat (device/pump/detail). status 3 = online; scheduleJson holds the
 * weekly schedule, which the repository parses into task.
 */
data class TempDeviceBody(
    @SerializedName("deviceName") val deviceName: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("power") val power: Int = 0,
    @SerializedName("mode") val mode: Int = 0,
    @SerializedName("chMode") val chMode: Int = 0,
    @SerializedName("modeEnable") val modeEnable: String = "",
    @SerializedName("fanLevel") val fanLevel: Int = 0,
    @SerializedName("workStatus") val workStatus: Int? = 0,
    @SerializedName("roomTemp") val roomTemp: String? = "",
    @SerializedName("humidity") val humidity: String? = "",
    @SerializedName("desireTemp") val desireTemp: String? = "",
    @SerializedName("schedule") val schedule: String = "",
    @SerializedName("scheduleJson") val scheduleJson: String? = ""
) {
    /**
     * task is declared in the body, so it is left out of equals, hashCode, toString and copy. A
     * copy therefore starts with task null.
     */
    var task: TempDeviceTask? = null
}

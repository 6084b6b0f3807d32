/*
 * Maps a boiler status message from JSON through Gson into read-only fields, typed as
 * OnDeviceSocketBody.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Gson then keeps -1
 * or an empty string for any key missing from the JSON, while an explicit JSON null still makes
 * the nullable String fields null.
 */
data class BoilerDeviceSocketData(
    @SerializedName("boilerMode") val boilerMode: Int = -1,
    @SerializedName("chSet") val chSet: String? = "",
    @SerializedName("dhwSet") val dhwSet: String? = "",
    @SerializedName("dhwStatus") val dhwStatus: Int = -1,
    @SerializedName("lastMode") val lastMode: String? = "",
    @SerializedName("runningStatus") val runningStatus: Int = -1,
    @SerializedName("systemStatus") val systemStatus: Int = -1,
    @SerializedName("burner") val burner: Int = -1,
    @SerializedName("fire") val fire: Int = -1,
    @SerializedName("systemMode") val systemMode: Int = -1,
    @SerializedName("controlMethod") val controlMethod: Int = -1,
    @SerializedName("ledOnoff") val ledOnoff: Int = -1,
    @SerializedName("floorHeating") val floorHeating: Int = -1,
) : OnDeviceSocketBody

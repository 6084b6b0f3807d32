/*
 * Gson model for a heater socket message that can be passed wherever an OnDeviceSocketBody is
 * expected: status, power and mode default to -1, and the text readings default to empty strings.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class HeaterTempDeviceSocketData(
    @SerializedName("status") val status: Int = -1,
    @SerializedName("power") val power: Int = -1,
    @SerializedName("mode") val mode: Int = -1,
    @SerializedName("roomTemp") val roomTemp: String? = "",
    @SerializedName("humidity") val humidity: String? = "",
    @SerializedName("desireTemp") val desireTemp: String? = ""
) : OnDeviceSocketBody

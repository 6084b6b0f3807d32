/*
 * Holds device status values that Gson parses from JSON, and is passed around as an
 * OnDeviceSocketBody.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, which gives a no-argument constructor, so keys missing from the
 * JSON keep -1 or an empty string.
 */
data class GasWaterHeaterDeviceSocketData(
    @SerializedName("status")
    val status: Int = -1,
    @SerializedName("power")
    val power: Int = -1,
    @SerializedName("mode")
    val mode: Int = -1,
    @SerializedName("preheat")
    val preheat: String? = "",
    @SerializedName("temSet")
    val temSet: String? = "",
    @SerializedName("workStatus")
    val workStatus: Int = -1,
    @SerializedName("preTime")
    val preTime: Int = -1
) : OnDeviceSocketBody

package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * A gas water heater (home lists and its control detail). status 3 = online; the push updates the
 * var fields in place.
 */
data class DeviceHeaterInfo(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("productId") val productId: Int = 0,
    @SerializedName("physicsId") val physicsId: String = "",
    @SerializedName("deviceName") var deviceName: String = "",
    @SerializedName("roomId") val roomId: Int = 0,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("power") var power: Int = 0,
    @SerializedName("mode") var mode: String = "",
    @SerializedName("temSet") var temSet: String = "",
    @SerializedName("temSetM1") val temSetM1: String = "",
    @SerializedName("temSetM2") val temSetM2: String = "",
    @SerializedName("temSetM3") val temSetM3: String = "",
    @SerializedName("preheat") var preheat: String = "",
    @SerializedName("preTime") var preTime: Int = 0,
    @SerializedName("workStatus") var workStatus: Int = 0,
    @SerializedName("objectMap") val objectMap: ObjectMap? = ObjectMap()
)

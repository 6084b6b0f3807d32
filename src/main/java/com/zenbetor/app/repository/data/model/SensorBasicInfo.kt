/*
 * Holds one sensor's basic record as read by Gson, with each property bound to the JSON key named
 * in its SerializedName annotation.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; the nullable
 * properties can still become null when the JSON holds an explicit null.
 */
data class SensorBasicInfo(
    @SerializedName("id")
    val id: String = "",
    
    @SerializedName("sensorId")
    val sensorId: String = "",
    
    @SerializedName("physicsId")
    val physicsId: String = "",
    
    @SerializedName("productId")
    val productId: Int? = 0,
    
    @SerializedName("firmwareVersion")
    val firmwareVersion: String = "",
    
    @SerializedName("tmp")
    val tmp: String? = "",
    
    @SerializedName("hum")
    val hum: String? = "",
    
    @SerializedName("status")
    val status: Int = 0,
    
    @SerializedName("controSwitch")
    val controSwitch: String? = "",
    
    @SerializedName("hopeRoomTem")
    val hopeRoomTem: String? = "",
    
    @SerializedName("sensorAlias")
    val sensorAlias: String? = ""
)

/*
 * Holds the reply to binding a 4G boiler device, with each property mapped from the JSON key named
 * in its SerializedName annotation.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and JSON keys
 * left out of the reply keep these defaults. Only lastMode, mobileSerial and sysPattern also
 * accept null.
 */
data class Boiler4GDeviceBindResult(
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("lastMode")
    val lastMode: String? = "",
    @SerializedName("mobileSerial")
    val mobileSerial: String? = "",
    @SerializedName("modeName")
    val modeName: String = "",
    @SerializedName("physicsId")
    val physicsId: String = "",
    @SerializedName("runningStatus")
    val runningStatus: String = "",
    @SerializedName("sysPattern")
    val sysPattern: String? = ""
)

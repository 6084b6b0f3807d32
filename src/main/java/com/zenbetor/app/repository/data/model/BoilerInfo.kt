/*
 * Maps a JSON object of boiler data onto a Kotlin data class through Gson, with @SerializedName
 * binding each property to its key. Six properties are var and can be changed in place after
 * parsing. The rest are fixed once the object is built.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * uses that constructor, so keys missing from the JSON keep these defaults: 0, empty string,
 * false, an empty list or a new ObjectMap. The generated equals and copy() cover all fields,
 * including the mutable ones.
 */
data class BoilerInfo (
    @SerializedName("authorizationStatus")
    val authorizationStatus: Int = 0,
    @SerializedName("boilerMode")
    var boilerMode: Int = 0,
    @SerializedName("boilerSerial")
    val boilerSerial: String = "",
    @SerializedName("burner")
    val burner: Int = 0,
    @SerializedName("chProbe")
    val chProbe: String? = "",
    @SerializedName("chSet")
    var chSet: String? = "",
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("dhwSet")
    var dhwSet: String? = "",
    @SerializedName("faultStatus")
    val faultStatus: Int = 0,
    @SerializedName("isSingleHeating")
    val isSingleHeating: Boolean? = false,
    @SerializedName("haveCylinder")
    val haveCylinder: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("isNewDevice")
    val isNewDevice: Int = 0,
    @SerializedName("modeName")
    val modeName: String = "",
    @SerializedName("physicsId")
    val physicsId: String = "",
    @SerializedName("productId")
    val productId: Int = 0,
    @SerializedName("runningStatus")
    var runningStatus: Int = 0,
    @SerializedName("sensorBasicInfo")
    val sensorBasicInfo: List<SensorBasicInfo> = emptyList(),
    @SerializedName("sysPattern")
    val sysPattern: String = "",
    @SerializedName("boilerAlias")
    var boilerAlias: String? = "",
    @SerializedName("mobileSerial")
    val mobileSerial: String? = "",
    @SerializedName("vpMobileSerial")
    val vpMobileSerial: String? = "",
    @SerializedName("systemMode")
    var systemMode: Int = 0,
    @SerializedName("objectMap")
    val objectMap: ObjectMap? = ObjectMap()
) {
}

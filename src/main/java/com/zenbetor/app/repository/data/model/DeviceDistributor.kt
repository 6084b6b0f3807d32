/*
 * Holds a distributor record for a device as parsed by Gson, with each property bound to its JSON
 * key through @SerializedName.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class can be built with no arguments. authorizationStatus
 * is the only var and can be updated after parsing, and uniqueId is the only nullable field.
 */
data class DeviceDistributor(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("authorizationStatus")
    var authorizationStatus: Int = 0,
    @SerializedName("boilerAlias")
    val boilerAlias: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("county")
    val county: String = "",
    @SerializedName("deptId")
    val deptId:Int = 0,
    @SerializedName("deptName")
    val deptName: String = "",
    @SerializedName("deviceType")
    val deviceType: Int = 0,
    @SerializedName("leader")
    val leader: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("physicsId")
    val physicsId: String = "",
    @SerializedName("province")
    val province: String = "",
    @SerializedName("uniqueId")
    val uniqueId: String? = ""
)

/*
 * Holds one device record decoded by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for keys absent from the JSON. A key sent explicitly as null still overwrites the
 * default.
 */
data class DeviceDocList(
    @SerializedName("appVis")
    val appVis: Int = 0,
    @SerializedName("authType")
    val authType: Int? = 0,
    @SerializedName("code")
    val code: String = "",
    @SerializedName("connectType")
    val connectType: String = "",
    @SerializedName("createBy")
    val createBy: String? = "",
    @SerializedName("createTime")
    val createTime: String = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("deviceTypeCode")
    val deviceTypeCode: String? = "",
    @SerializedName("deviceTypeName")
    val deviceTypeName: String? = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("manufacturerId")
    val manufacturerId: String? = "",
    @SerializedName("manufacturerName")
    val manufacturerName: String? = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("nodeType")
    val nodeType: Int? = 0,
    @SerializedName("customerName")
    val customerName: String? = ""
)

/*
 * Carries one device-share record decoded by Gson, with each property bound to the JSON key named
 * in its SerializedName annotation. Because every parameter has a default, Kotlin emits a
 * no-argument constructor, so keys missing from a response leave an empty string or zero rather
 * than null. Times stay as raw strings and status codes stay as plain Ints, with no parsing done
 * here.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * As a data class made only of vals, its equals and copy cover all twenty fields.
 */
data class AcceptDeviceShare(
    @SerializedName("createTime")
    val createTime: String = "",
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("expiredTime")
    val expiredTime: String = "",
    @SerializedName("familyId")
    val familyId: Int = 0,
    @SerializedName("invitePhone")
    val invitePhone: String = "",
    @SerializedName("inviteUserId")
    val inviteUserId: String = "",
    @SerializedName("inviteUsername")
    val inviteUsername: String = "",
    @SerializedName("isTouchscreen")
    val isTouchscreen: Int = 0,
    @SerializedName("physicsId")
    val physicsId: String = "",
    @SerializedName("productCode")
    val productCode: String = "",
    @SerializedName("serialNo")
    val serialNo: String = "",
    @SerializedName("shareId")
    val shareId: Int = 0,
    @SerializedName("sharedAvatar")
    val sharedAvatar: String = "",
    @SerializedName("sharedPhone")
    val sharedPhone: String = "",
    @SerializedName("sharedStatus")
    val sharedStatus: Int = 0,
    @SerializedName("sharedTime")
    val sharedTime: String = "",
    @SerializedName("sharedUserId")
    val sharedUserId: String = "",
    @SerializedName("sharedUsername")
    val sharedUsername: String = "",
    @SerializedName("updateTime")
    val updateTime: String = "",
    @SerializedName("appBoilerType")
    val appBoilerType: Int = 0

)

/*
 * Gson maps one group record from JSON into this class, binding each property to the key named in
 * its @SerializedName. Every constructor parameter has a default, so Kotlin also generates a
 * no-argument constructor. As a result, a key missing from the JSON keeps its default, while an
 * explicit JSON null can still reach a property typed as non-null.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * groupName, setMode, setOnoff, setSetpoint and status are var, so they can be changed in place.
 * Changing them also changes equals and hashCode for the instance.
 */
data class IDUGroupResult(

    @SerializedName("createTime")
    val createTime: String = "",

    @SerializedName("dbgIdx")
    val dbgIdx: String? = "",

    @SerializedName("dbgVal")
    val dbgVal: String? = "",

    @SerializedName("dfpxSetpoint")
    val dfpxSetpoint: String? = "",

    @SerializedName("gatewayId")
    val gatewayId: String = "",

    @SerializedName("groupName")
    var groupName: String = "",

    @SerializedName("humSetpoint")
    val humSetpoint: String? = "",

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("iduTask")
    val iduTask: String? = "",

    @SerializedName("innerGroupIDUList")
    val innerGroupIDUList: String? = "",

    @SerializedName("otherIDUList")
    val otherIDUList: String? = "",

    @SerializedName("productId")
    val productId: Int = 0,

    @SerializedName("setFanspd")
    val setFanspd: String? = "",

    @SerializedName("setHumDehum")
    val setHumDehum: String? = "",

    @SerializedName("setLock")
    val setLock: String? = "",

    @SerializedName("setMode")
    var setMode: String? = "",

    @SerializedName("setOnoff")
    var setOnoff: String? = "",

    @SerializedName("setSetpoint")
    var setSetpoint: String? = "",

    @SerializedName("setSterilize")
    val setSterilize: Int? = 0,

    @SerializedName("shuSetpoint")
    val shuSetpoint: String? = "",

    @SerializedName("updateTime")
    val updateTime: String? = "",

    @SerializedName("status")
    var status: Int = 0
)

/*
 * Holds one device record as Gson reads it from JSON, with each property bound by @SerializedName
 * to a key of the same spelling, so renaming a Kotlin property does not change the key it reads.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and a
 * key absent from the JSON leaves that default in place. Times, versions and most readings stay as
 * strings, and callers parse them where they need numbers. Only authStatus, faultStatus, id,
 * productId, roomId and status are read as Ints.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Most properties are val, but ctcMode, ctcOnOff, ctcSetpoint, deviceName, customerDeviceName,
 * rtFloat and status are var, so a caller can change them in place on the parsed object. As a data
 * class, equals, hashCode and copy cover all of these properties, including the var ones. Changing
 * a var field therefore changes the object's hash, which matters if the instance is already stored
 * as a key in a hash-based map or set. For example, setting status from 0 to 1 alters hashCode.
 */
data class IDUResult(
    @SerializedName("activateTime") val activateTime: String = "",
    @SerializedName("almByte") val almByte: String? = "",
    @SerializedName("appVersion") val appVersion: String? = "",
    @SerializedName("authStatus") val authStatus: Int = 0,
    @SerializedName("authTime") val authTime: String? = "",
    @SerializedName("co2Rms") val co2Rms: String? = "",
    @SerializedName("createBy") val createBy: String? = "",
    @SerializedName("createTime") val createTime: String = "",
    @SerializedName("ctcFan") val ctcFan: String? = "",
    @SerializedName("ctcForm") val ctcForm: String? = "",
    @SerializedName("ctcLock") val ctcLock: String? = "",
    @SerializedName("ctcMode") var ctcMode: String? = "",
    @SerializedName("ctcNeed") val ctcNeed: String? = "",
    @SerializedName("ctcOnOff") var ctcOnOff: String? = "",
    @SerializedName("ctcRtByte") val ctcRtByte: String? = "",
    @SerializedName("ctcSetpoint") var ctcSetpoint: String? = "",
    @SerializedName("ctcType") val ctcType: String? = "",
    @SerializedName("debugTime") val debugTime: String? = "",
    @SerializedName("deptId") val deptId: String? = "",
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("deviceName") var deviceName: String = "",
    @SerializedName("customerDeviceName") var customerDeviceName: String? = "",
    @SerializedName("faultStatus") val faultStatus: Int = 0,
    @SerializedName("firmwareVersion") val firmwareVersion: String? = "",
    @SerializedName("gatewayDeviceId") val gatewayDeviceId: String = "",
    @SerializedName("hchoRms") val hchoRms: String? = "",
    @SerializedName("humRms") val humRms: String? = "",
    @SerializedName("id") val id: Int = 0,
    @SerializedName("installTime") val installTime: String? = "",
    @SerializedName("latitude") val latitude: String? = "",
    @SerializedName("longitude") val longitude: String? = "",
    @SerializedName("maintainExecuteTime") val maintainExecuteTime: String? = "",
    @SerializedName("modeId") val modeId: String? = "",
    @SerializedName("offTime") val offTime: String? = "",
    @SerializedName("phonenumber") val phonenumber: String? = "",
    @SerializedName("pm25Rms") val pm25Rms: String? = "",
    @SerializedName("productId") val productId: Int = 0,
    @SerializedName("relayByte") val relayByte: String? = "",
    @SerializedName("remark") val remark: String? = "",
    @SerializedName("retailer") val retailer: String = "",
    @SerializedName("retailerName") val retailerName: String = "",
    @SerializedName("roomId") val roomId: Int = 0,
    @SerializedName("rstAlm") val rstAlm: String? = "",
    @SerializedName("rtFloat") var rtFloat: String? = "",
    @SerializedName("searchKey") val searchKey: String? = "",
    @SerializedName("searchValue") val searchValue: String? = "",
    @SerializedName("serialsNumbers") val serialsNumbers: String? = "",
    @SerializedName("shipObject") val shipObject: String? = "",
    @SerializedName("shippingTime") val shippingTime: String? = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("sterlize") val sterlize: String? = "",
    @SerializedName("swVersion") val swVersion: String? = "",
    @SerializedName("thingModelVersion") val thingModelVersion: String = "",
    @SerializedName("thingTypeCode") val thingTypeCode: String = "",
    @SerializedName("thingTypeName") val thingTypeName: String = "",
    @SerializedName("tovcRms") val tovcRms: String? = "",
    @SerializedName("uniqueId") val uniqueId: String = "",
    @SerializedName("updateBy") val updateBy: String? = "",
    @SerializedName("updateTime") val updateTime: String = ""
)

/*
 * Holds one device's record, filled by Gson from JSON keys named in each @SerializedName and
 * passed between Android components as a Parcel through @Parcelize.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so the class can be built with no arguments. Only the var fields,
 * such as power, status, mode and desireTemp, can change after creation. Data-class equality
 * compares all fields, mutable ones included.
 */
@Parcelize
data class DeviceInfo(


 @SerializedName("boilerPhysicalId")
 val boilerPhysicalId: String= "",

 @SerializedName("roomTemp")
 var roomTemp: String? = "",

 @SerializedName("deviceId")
 val deviceId: String = "",

 @SerializedName("deviceName")
 var deviceName: String = "",

 @SerializedName("roomId")
 val roomId: Int = 0,

 @SerializedName("roomName")
 val roomName: String = "",

 @SerializedName("sysMode")
 val sysMode: String = "",

 @SerializedName("power")
 var power: Int = 0,

 @SerializedName("desireTemp")
 var desireTemp: String? = "",

 @SerializedName("uniqueId")
 val uniqueId: String = "",

 @SerializedName("status")
 var status: Int = 0,

 @SerializedName("mode")
 var mode: String? = "",

 @SerializedName("productId")
 val productId: Int = 0,

 @SerializedName("currentScheduleContent")
 var currentScheduleContent: String? = "",

 @SerializedName("objectMap")
 val objectMap: ObjectMap? = ObjectMap()
) : Parcelable

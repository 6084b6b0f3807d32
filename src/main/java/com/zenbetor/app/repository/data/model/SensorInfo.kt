/*
 * Holds one sensor record as a Gson model whose JSON keys are matched to the backing fields named
 * in each SerializedName annotation. The record carries activation times, links to a family and a
 * boiler, firmware and model details, readings kept as strings such as tmp and hum, and audit
 * fields.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class SensorInfo(
    @field:SerializedName("activateEndTime")
    val activateEndTime: String? = "",
    @field:SerializedName("activateStartTime")
    val activateStartTime: String? = "",
    @field:SerializedName("activateTime")
    val activateTime: String = "",
    @field:SerializedName("authorizationStatus")
    val authorizationStatus: Int = 0,
    @field:SerializedName("boilerAlias")
    val boilerAlias: String? = "",
    @field:SerializedName("boilerSerial")
    val boilerSerial: String? = "",
    @field:SerializedName("controSwitch")
    val controSwitch: String? = "",
    @field:SerializedName("createBy")
    val createBy: String? = "",
    @field:SerializedName("createTime")
    val createTime: String? = "",
    @field:SerializedName("familyId")
    val familyId: String = "",
    @field:SerializedName("firmwareVersion")
    val firmwareVersion: String = "",
    @field:SerializedName("hopeRoomTem")
    val hopeRoomTem: String? = "",
    @field:SerializedName("hum")
    val hum: String? = "",
    @field:SerializedName("id")
    val id: Int = 0,
    @field:SerializedName("modeName")
    val modeName: String? = "",
    @field:SerializedName("physicsId")
    val physicsId: String = "",
    @field:SerializedName("productId")
    val productId: Int? = 0,
    @field:SerializedName("remark")
    val remark: String? = "",
    @field:SerializedName("retailer")
    val retailer: String? = "",
    @field:SerializedName("searchKey")
    val searchKey: String? = "",
    @field:SerializedName("searchValue")
    val searchValue: String? = "",
    @field:SerializedName("sensorAlias")
    val sensorAlias: String? = "",
    @field:SerializedName("sensorId")
    val sensorId: String = "",
    @field:SerializedName("sensorSerial")
    val sensorSerial: String = "",
    @field:SerializedName("sersorModel")
    val sersorModel: String = "",
    @field:SerializedName("sersorType")
    val sersorType: String = "",
    @field:SerializedName("status")
    val status: Int = 0,
    @field:SerializedName("tmp")
    val tmp: String? = "",
    @field:SerializedName("updateBy")
    val updateBy: String? = "",
    @field:SerializedName("updateTime")
    val updateTime: String? = ""
)

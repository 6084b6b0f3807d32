/*
 * Mirrors one document record parsed by Gson, with SerializedName fixing each JSON key. Every
 * parameter has a default, so Kotlin emits a no-argument constructor, and keys missing from the
 * JSON keep these defaults.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class DeviceDocChild(
    @SerializedName("documentDesc")
    val documentDesc: String = "",
    @SerializedName("documentName")
    val documentName: String = "",
    @SerializedName("documentType")
    val documentType: Int = 0,
    @SerializedName("documentUrl")
    val documentUrl: String = "",
    @SerializedName("documentVersion")
    val documentVersion: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("productCode")
    val productCode: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("updateTime")
    val updateTime: String = "",
    @SerializedName("uploadTime")
    val uploadTime: String = ""
)

/*
 * Holds one fault-code record decoded by Gson from keys matched through SerializedName, plus a
 * selection flag that is not part of the constructor.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Nullable strings default to an empty string, so a missing key yields "" while an explicit JSON
 * null yields null.
 */
data class DeviceFaultCode(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("deviceType")
    val deviceType: Int = 0,
    @SerializedName("engineerSolution")
    val engineerSolution: String? = "",
    @SerializedName("faultCode")
    val faultCode: String = "",
    @SerializedName("faultLevel")
    val faultLevel: String? = "",
    @SerializedName("faultName")
    val faultName: String = "",
    @SerializedName("faultPart")
    val faultPart: String = "",
    @SerializedName("faultValue")
    val faultValue: String? = "",
    @SerializedName("isCommon")
    val isCommon: Int = 0,
    @SerializedName("note")
    val note: String? = "",
    @SerializedName("productCode")
    val productCode: String? = "",
    @SerializedName("reason")
    val reason: String? = "",
    @SerializedName("solution")
    val solution: String = "",
    @SerializedName("uploadData")
    val uploadData: String? = "",
    @SerializedName("uploadDigit")
    val uploadDigit: String? = ""
){
    /**
     * It lives in the class body, so equals, hashCode, copy and toString ignore it. It starts
     * false for every decoded record.
     */
    var isSelected: Boolean = false
}

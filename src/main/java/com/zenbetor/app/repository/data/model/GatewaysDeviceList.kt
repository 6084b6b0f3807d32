/*
 * Gson model for a gateway list response: three integer counters that default to zero, plus a list
 * of IDUResult entries that defaults to empty.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class GatewaysDeviceList(
    @SerializedName("offlineNum")
    val offlineNum: Int = 0,
    @SerializedName("online")
    val online: Int = 0,
    @SerializedName("setOnoff")
    val setOnoff: Int = 0,
    @SerializedName("IDUResult")
    val iDUResult: List<IDUResult> = listOf()
)

/*
 * Parcelable Gson model joining a gateway's info and summary; @Parcelize generates the Parcel
 * reading and writing, so instances can be passed between Android components.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GatewaysResult(
    @SerializedName("gatewayInfo")
    val gatewayInfo: GatewayInfo = GatewayInfo(),
    @SerializedName("gatewaySummary")
    val gatewaySummary: GatewaySummary = GatewaySummary()
) : Parcelable

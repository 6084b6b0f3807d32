/*
 * Carries one gateway's energy price settings, mapped from JSON by Gson under keys identical to
 * the property names.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so absent JSON
 * keys keep zero or empty values.
 */
data class EnergySourceDetail(
    @SerializedName("electricityPrice")
    val electricityPrice: Double = 0.0,
    @SerializedName("gasesPrice")
    val gasesPrice: Double = 0.0,
    @SerializedName("gatewayDeviceId")
    val gatewayDeviceId: String = "",
    @SerializedName("heatingSeasonPriceDiff")
    val heatingSeasonPriceDiff: Int = 0,
    @SerializedName("heatingTable")
    val heatingTable: Int = 0,
    @SerializedName("priceRange")
    val priceRange: String = "",
    @SerializedName("unheatingSeasonPriceDiff")
    val unheatingSeasonPriceDiff: Int = 0,
    @SerializedName("userId")
    val userId: Int = 0
)

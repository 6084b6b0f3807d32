/*
 * Models chart data from JSON: x-axis labels, a list of price records and a total percentage
 * string read as an integer by getScaleValue.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.BigDecimalHelper

data class EnergySourceStatistics(
    @SerializedName("dateX")
    val dateX: List<String?> = listOf(),
    @SerializedName("dataY")
    val dataY: List<DataY?> = listOf(),
    @SerializedName("totalPercent")
    val totalPercent: String? = "",
) {
    fun getScaleValue(): Int {
        // Passes totalPercent through BigDecimalHelper.format, then toInt, so null or non-numeric
        // text behaves as that helper dictates.
        return BigDecimalHelper.format(totalPercent).toInt()
    }

    data class DataY(
        @SerializedName("energy_price_value")
        val energyPriceValue: Double = 0.0,
        @SerializedName("gas_price")
        val gasPrice: Double = 0.0,
        @SerializedName("gateway_device_id")
        val gatewayDeviceId: String = "",
        @SerializedName("grouped")
        val grouped: String = "",
        @SerializedName("percent")
        val percent: Int = 0
    )
}

/*
 * Gson model for a gateway socket message that can be passed wherever an OnDeviceSocketBody is
 * expected, with -1 as every field's default.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class GatewaysDeviceSocketData(
    @SerializedName("status") val status: Int = -1,
    @SerializedName("setOnoff") val setOnoff: Int = -1,
    @SerializedName("preheat") val online: Int = -1,
    @SerializedName("temSet") val offline: Int = -1,
) : OnDeviceSocketBody

/*
 * Holds one device reading received over a socket, with integer status and power and nullable
 * string temperatures, humidity and schedule content.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.JSONHelper

data class OTTempDeviceSocketData(
    @SerializedName("status") val status: Int = -1,
    @SerializedName("power") val power: Int = -1,
    @SerializedName("roomTemp") val roomTemp: String? = "",
    @SerializedName("desireTemp") val desireTemp: String? = "",
    @SerializedName("humidity") val humidity: String? = "",
    @SerializedName("currentScheduleContent") val currentScheduleContent: String? = "",
) : OnDeviceSocketBody {
    /**
     * Renders the object as JSON through JSONHelper instead of the default data-class text.
     */
    override fun toString(): String {
        return JSONHelper.toJson(this)
    }

}

/*
 * Gson model grouping the room, gateway and shartDevice results of one response, each wrapped in
 * ResultBody, mutable, and null until assigned.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.repository.api.ResultBody

data class HomeBody(
    @SerializedName("room")
    var room: ResultBody<RoomBody>? = null,
    @SerializedName("gateway")
    var gateway: ResultBody<GatewaysDevice>? = null,
    @SerializedName("shart_device")
    var shartDevice: ResultBody<DeviceShareList>? = null
) {
    /**
     * Returns the JSON produced by JSONHelper.toJson instead of the data class's generated text,
     * so string output matches the serialized keys.
     */
    override fun toString(): String {
        return JSONHelper.toJson(this)
    }
}

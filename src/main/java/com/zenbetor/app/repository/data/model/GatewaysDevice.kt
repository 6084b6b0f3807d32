/*
 * Gson model pairing one default room with a list of RoomGateways entries, both defaulting to
 * empty values.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class GatewaysDevice(
    @SerializedName("defaultRoom")
    val defaultRoom: DefaultRoomGateways = DefaultRoomGateways(),
    @SerializedName("roomDeviceInfos")
    val roomDeviceInfos: List<RoomGateways> = listOf()
)

/*
 * Holds a room's JSON record with its family, location fields and the gateway, IDU and IDU group
 * results listed under it, read by Gson through the SerializedName keys.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * The location strings are nullable, so an explicit JSON null is kept there, while the others are
 * non-null; absent keys fall back to the defaults, and isDefault is an Int, 0 when missing.
 */
data class RoomGateways(

    @SerializedName("address")
    val address: String? = "",

    @SerializedName("city")
    val city: String? = "",

    @SerializedName("county")
    val county: String? = "",

    @SerializedName("familyId")
    val familyId: Int = 0,

    @SerializedName("familyName")
    val familyName: String = "",

    @SerializedName("floor")
    val floor: String? = "",

    @SerializedName("gatewayResult")
    val gatewayResult: List<GatewaysResult> = listOf(),

    @SerializedName("IDUResult")
    val iDUResult: List<IDUResult> = listOf(),

    @SerializedName("iduGroupResult")
    val iduGroupResult: List<IDUGroupResult> = listOf(),

    @SerializedName("isDefault")
    val isDefault: Int = 0,

    @SerializedName("roomId")
    val roomId: Int = 0,

    @SerializedName("roomName")
    val roomName: String = ""
)

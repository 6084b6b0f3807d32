/*
 * Groups the gateway, IDU and IDU group result lists for a room, mapped from JSON by Gson.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.JSONHelper

data class DefaultRoomGateways(
    @SerializedName("gatewayResult")
    val gatewayResult: List<GatewaysResult> = listOf(),
    @SerializedName("IDUResult")
    val iDUResult: List<IDUResult> = listOf(),
    @SerializedName("iduGroupResult")
    val iduGroupResult: List<IDUGroupResult> = listOf()
)  {
    /**
     * Replaces the data class's generated field listing with the JSON text built by JSONHelper.
     */
    override fun toString(): String {
        return JSONHelper.toJson(this)
    }

}

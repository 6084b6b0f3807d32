/*
 * Models a JSON payload as Gson-mapped data classes: a device map and a gateway map, each holding
 * a default room and a list of per-room entries. Every parameter has a default, so Kotlin also
 * emits a no-argument constructor that Gson can use, and keys absent from the JSON keep those
 * defaults.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class DeviceShareCenter(
    @SerializedName("deviceMap")
    val deviceMap: DeviceMap = DeviceMap(),
    @SerializedName("gatewayMap")
    val gatewayMap: GatewayMap = GatewayMap(),
) {

    /**
     * Both fields default to empty values, so a response without this object gives an empty room
     * list instead of null.
     */
    data class DeviceMap(
        @SerializedName("defaultRoom") val defaultRoom: DefaultRoom = DefaultRoom(),
        @SerializedName("roomDeviceInfos") val roomDeviceInfos: List<RoomDeviceInfo> = emptyList()

    )

    data class GatewayMap(
        @SerializedName("defaultRoom")
        val defaultRoom: DefaultRoomGateways = DefaultRoomGateways(),
        @SerializedName("roomDeviceInfos") val roomDeviceInfos: List<RoomDeviceBody> = emptyList()
    ) {

        /**
         * One room entry in the gateway map, carrying its gateway and IDU lists. Location and
         * creator fields may be null, while names, remark and ids may not, and isDefault is read
         * as an Int.
         */
        data class RoomDeviceBody(
            @SerializedName("isDefault") val isDefault: Int = 0,
            @SerializedName("province") val province: String? = "",
            @SerializedName("remark") val remark: String = "",
            @SerializedName("roomId") val roomId: Int = 0,
            @SerializedName("roomName") val roomName: String = "",
            @SerializedName("address") val address: String? = "",
            @SerializedName("city") val city: String? = "",
            @SerializedName("county") val county: String? = "",
            @SerializedName("createBy") val createBy: String? = "",
            @SerializedName("createTime") val createTime: String? = "",
            @SerializedName("familyId") val familyId: Int = 0,
            @SerializedName("familyName") val familyName: String = "",
            @SerializedName("floor") val floor: String? = "",
            @SerializedName("gatewayResult") val gatewayResult: List<GatewaysResult> = emptyList(),
            @SerializedName("IDUResult") val iDUResult: List<IDUResult> = emptyList()
        )
    }

}

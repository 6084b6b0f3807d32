/*
 * RoomBody pairs an optional default room with its device list and defines the tab ids and names
 * for the shared-device and whole-house tabs.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.JSONHelper

/**
 * describe 房间数据
 */
data class RoomBody(
        @SerializedName("defaultRoom")
        val defaultRoom: DefaultRoom? = DefaultRoom(),

        @SerializedName("roomDeviceInfos")
        val roomDeviceInfos: List<RoomDeviceInfo> = emptyList()
) {


    companion object {
        const val SHARE_DEVICE_TAB_ID = -1
        const val WHOLE_HOUSE_TAB_ID = 0
        const val SHARE_DEVICE_TAB_NAME = "共享设备"
        const val WHOLE_HOUSE_TAB_NAME = "全屋"
    }

    /**
     * Returns the JSON form of the body, not the data-class text.
     */
    override fun toString(): String {
        return JSONHelper.toJson(this)
    }
}

package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

/**
 * Bean for bt binding status
 **/
data class BluetoothDeviceBindStatus(
    @JvmField
    @SerializedName("status")
    var status: Int = 0,
    @JvmField
    @SerializedName("deviceId")
    var deviceId: String? = "",
    @JvmField
    @SerializedName("deviceName")
    var deviceName: String? = "",
    @SerializedName("updateTime")
    var updateTime: String? = "",
    @SerializedName("thingTypeCode")
    var thingTypeCode: String? = "",
    @SerializedName("thingTypeName")
    var thingTypeName: String? = "",
    //物模型类别号

    @SerializedName("thingModelVersion")
    var thingModelVersion: String? = "",
    //物模型版本号

    @SerializedName("activateTime")
    var activateTime: String? = ""
    //激活时间

)

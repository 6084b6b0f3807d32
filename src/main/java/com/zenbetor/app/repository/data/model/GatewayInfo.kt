package com.zenbetor.app.repository.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A gateway (device/gateway/detail and the home lists). status 3 = online; setOnoff is the
 * one-touch switch; energyIsShow "0" hides the energy section.
 */
@Parcelize
data class GatewayInfo(
    @SerializedName("deviceId") val deviceId: String = "",
    @SerializedName("productId") val productId: Int = 0,
    @SerializedName("deviceName") var deviceName: String = "",
    @SerializedName("customerDeviceName") var customerDeviceName: String = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("setOnoff") var setOnoff: Int = 0,
    @SerializedName("sysMode") val sysMode: Int = 0,
    @SerializedName("roomId") val roomId: Int = 0,
    @SerializedName("boostPower") val boostPower: Int = 0,
    @SerializedName("uniqueId") val uniqueId: String = "",
    @SerializedName("modeStr") val modeStr: String = "",
    @SerializedName("simSignal") val simSignal: Int = 0,
    @SerializedName("energyPower") val energyPower: Int = 0,
    @SerializedName("energyIsShow") val energyIsShow: String? = "",
    @SerializedName("firmwareVersion") val firmwareVersion: String = "",
    @SerializedName("needUpgrade") val needUpgrade: Boolean = false,
    @SerializedName("newFirmwareId") val newFirmwareId: String? = "",
    @SerializedName("newFirmwareVersion") val newFirmwareVersion: String? = "",
    @SerializedName("objectMap") val objectMap: ObjectMap? = ObjectMap()
) : Parcelable

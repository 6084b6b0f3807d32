/*
 * Models one Wi-Fi access point found in a scan. Gson maps it from JSON using the serialized
 * names, it can be passed through an Android Parcel, and toString renders it back as JSON.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.JSONHelper

/**
 * 单个扫描到的热点网络
 */
data class BoilerDeviceScanWiFi(

    // 该接入点bssid，一个物理ap的唯一标识
    @SerializedName("bssid")
    val bssid: String = "",

    // 加密方式
    @SerializedName("cipher")
    val cipher: Int = 0,

    // 信号强度
    @SerializedName("signal")
    val signal: String = "",

    // 该热点名称
    @SerializedName("ssid")
    val ssid: String = "",

    // 该热点ssid的16进制
    @SerializedName("ssid_hex")
    val ssidHex: String = ""
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them: a string, an int, then three
     * strings. Changing either order without the other shifts values into the wrong fields, and
     * reading a null string throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun toString(): String = JSONHelper.toJson(this)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bssid)
        dest.writeInt(cipher)
        dest.writeString(signal)
        dest.writeString(ssid)
        dest.writeString(ssidHex)
    }

    /**
     * Android uses this companion to rebuild single instances and arrays when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<BoilerDeviceScanWiFi> {
        override fun createFromParcel(parcel: Parcel): BoilerDeviceScanWiFi {
            return BoilerDeviceScanWiFi(parcel)
        }

        override fun newArray(size: Int): Array<BoilerDeviceScanWiFi?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the device upgrade fields plus a nested upgrade result, so Gson can map them and Android
 * can pass them between components as a Parcelable. writeToParcel writes the fields in declaration
 * order and then appends the result's own fields. CREATOR reads them back in that same order, so
 * the writer and the reader must change together.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceFirmwareUpgradeBody(
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("deviceName")
    val deviceName: String = "",
    @SerializedName("deviceType")
    val deviceType: Int = 0,
    @SerializedName("needUpgrade")
    val needUpgrade: Boolean = false,
    @SerializedName("newFirmwareId")
    val newFirmwareId: String? = "",
    @SerializedName("newFirmwareVersion")
    val newFirmwareVersion: String? = "",
    @SerializedName("firmwareVersion")
    val firmwareVersion: String? = "",
    @SerializedName("upgradeResult")
    val upgradeResult: DeviceFirmwareUpgradeResult = DeviceFirmwareUpgradeResult(),
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceName)
        parcel.writeInt(deviceType)
        // Booleans travel as ints, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        parcel.writeInt(if (needUpgrade) 1 else 0)
        parcel.writeString(newFirmwareId)
        parcel.writeString(newFirmwareVersion)
        parcel.writeString(firmwareVersion)
        // The result writes its four ints inline here, so the reader calls the result's CREATOR
        // directly at this same position.
        upgradeResult.writeToParcel(parcel, flags)
    }

    /**
     * Returns 0 because neither object holds file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceFirmwareUpgradeBody> {
            override fun createFromParcel(parcel: Parcel): DeviceFirmwareUpgradeBody {
                // deviceId and deviceName are asserted non-null on read because the writer always
                // writes these non-null Kotlin strings.
                return DeviceFirmwareUpgradeBody(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    DeviceFirmwareUpgradeResult.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<DeviceFirmwareUpgradeBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}

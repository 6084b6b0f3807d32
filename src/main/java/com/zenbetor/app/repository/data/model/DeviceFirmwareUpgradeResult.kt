/*
 * Records how a firmware upgrade went, with error, in-progress and success flags and an integer
 * progress value. It flattens to four ints in a Parcel.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeviceFirmwareUpgradeResult(
    @SerializedName("isError")
    val isError: Boolean = false,
    @SerializedName("isUpgrading")
    val isUpgrading: Boolean = false,
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false,
    @SerializedName("progress")
    val progress: Int = 0,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag becomes 1 or 0. For example, an upgrade in progress at 40 writes 0, 1, 0, 40.
        parcel.writeInt(if (isError) 1 else 0)
        parcel.writeInt(if (isUpgrading) 1 else 0)
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeInt(progress)
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceFirmwareUpgradeResult> {
            // Reads the four ints in the order they were written, and any nonzero flag value reads
            // as true.
            override fun createFromParcel(parcel: Parcel): DeviceFirmwareUpgradeResult {
                return DeviceFirmwareUpgradeResult(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<DeviceFirmwareUpgradeResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Carries one scheduled task for a device, mapped from JSON by Gson and made Parcelable by hand so
 * it can be passed between Android components. writeToParcel and Creator.createFromParcel must
 * handle the same fifteen fields in the same order and with the same types, since a Parcel stores
 * only an untagged sequence of values. The companion CREATOR is how the platform rebuilds an
 * instance from a Parcel. status is the only property that can be reassigned after construction.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InMachineDeviceTimeTask(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("completed")
        val completed: Int = 0,
        @SerializedName("createTime")
        val createTime: String = "",
        @SerializedName("deviceId")
        val deviceId: String = "",
        @SerializedName("excuteTime")
        val excuteTime: String = "",
        @SerializedName("fanSpeed")
        val fanSpeed: Int = 0,
        @SerializedName("groupId")
        val groupId: String? =  "",
        @SerializedName("isGroup")
        val isGroup: Int = 0,
        @SerializedName("mode")
        val mode: Int = 0,
        @SerializedName("once")
        val once: Int = 0,
        @SerializedName("power")
        val power: Int = 0,
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("temp")
        val temp: Double = 0.0,
        @SerializedName("updateTime")
        val updateTime: String? = "",
        @SerializedName("week")
        val week: String? = ""
) : Parcelable {

    /**
     * Returns 0 because the object writes no file descriptors into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with createFromParcel: the thirteenth value is temp, written as a
     * double, and the reader must take a double at that same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(completed)
        dest.writeString(createTime)
        dest.writeString(deviceId)
        dest.writeString(excuteTime)
        dest.writeInt(fanSpeed)
        dest.writeString(groupId)
        dest.writeInt(isGroup)
        dest.writeInt(mode)
        dest.writeInt(once)
        dest.writeInt(power)
        dest.writeInt(status)
        dest.writeDouble(temp)
        dest.writeString(updateTime)
        dest.writeString(week)
    }

    class Creator : Parcelable.Creator<InMachineDeviceTimeTask> {
        /**
         * createTime, deviceId and excuteTime are non-null properties, hence the !!. writeToParcel
         * always writes them from non-null strings, so a round trip gives them back. groupId,
         * updateTime and week are nullable and are passed on as read.
         */
        override fun createFromParcel(parcel: Parcel): InMachineDeviceTimeTask {
            return InMachineDeviceTimeTask(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Gives the platform an array of the requested size with every slot null, for it to fill.
         */
        override fun newArray(size: Int): Array<InMachineDeviceTimeTask?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InMachineDeviceTimeTask> = Creator()
    }


}

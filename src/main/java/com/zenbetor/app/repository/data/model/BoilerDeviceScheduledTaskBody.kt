/*
 * Holds one week label with its list of WeekData tasks, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel writes the week, then the task count, then
 * each task, and Creator.createFromParcel reads them back in that same order, so the two must
 * change together. isSelected is declared in the class body, so it is left out of the constructor
 * and the parcel and always comes back false.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BoilerDeviceScheduledTaskBody(
    @SerializedName("week") val week: String = "",
    @SerializedName("tasks") val tasks: List<BoilerDeviceScheduledTask.WeekData> = emptyList()
) : Parcelable {
    @SerializedName("isSelected")
    var isSelected: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(week)
        val list = tasks
        // The count goes before the tasks so the reader knows how many WeekData records follow.
        dest.writeInt(list.size)
        for (scheduledTask in list) {
            scheduledTask.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<BoilerDeviceScheduledTaskBody> {
        override fun createFromParcel(parcel: Parcel): BoilerDeviceScheduledTaskBody {
            // The !! throws if the parcel holds a null string at this position.
            val week = parcel.readString()!!
            val size = parcel.readInt()
            val arrayList = ArrayList<BoilerDeviceScheduledTask.WeekData>(size)
            for (i in 0 until size) {
                arrayList.add(BoilerDeviceScheduledTask.WeekData.CREATOR.createFromParcel(parcel))
            }
            return BoilerDeviceScheduledTaskBody(week, arrayList)
        }

        override fun newArray(size: Int): Array<BoilerDeviceScheduledTaskBody?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoilerDeviceScheduledTaskBody> = Creator()
    }
}

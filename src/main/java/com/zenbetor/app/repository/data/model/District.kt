/*
 * Holds a district with its parent id, name and child streets, and flattens it to an Android
 * Parcel and back. writeToParcel emits id, pid, name, the child count, then each street; Creator
 * reads them back in that same order, so both sides must change together.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 *@description 区县
 */
data class District(
    @SerializedName("id") var id: String = "",
    @SerializedName("pid") var pid: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("children") var children: List<Street> = emptyList(),
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<District> = Creator()
    }

    class Creator : Parcelable.Creator<District> {
        override fun createFromParcel(parcel: Parcel): District {
            // Throws if a string came back null; this class writes only non-null Strings, so its
            // own parcels never hit that.
            val id = parcel.readString()!!
            val pid = parcel.readString()!!
            val name = parcel.readString()!!
            // children are written as a count followed by each street
            val size = parcel.readInt()
            // For a count of 0 the loop is skipped and children is empty.
            val children = ArrayList<Street>(size)
            for (i in 0 until size) {
                children.add(Street.CREATOR.createFromParcel(parcel))
            }
            return District(
                id,
                pid,
                name,
                children
            )
        }

        override fun newArray(size: Int): Array<District?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(pid)
        parcel.writeString(name)
        parcel.writeInt(children.size)
        children.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

}

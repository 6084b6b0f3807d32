/*
 * Street record with an id, a pid and a name, mapped from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Street(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("pid")
    var pid: String = "",

    @SerializedName("name")
    var name: String = ""
) : Parcelable {

    /**
     * Writes the fields in the same order that createFromParcel reads them back, so reordering
     * either side would swap the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(pid)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Street> {
        override fun createFromParcel(parcel: Parcel) = Street(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Street>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Street> = Creator()
    }
}

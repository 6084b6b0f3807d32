/*
 * Models a province and its child cities, mapped by Gson through the serialized names and passed
 * between Android components by hand-written Parcelable code. writeToParcel writes three strings,
 * a count, then each City in turn; Creator reads them back in that same order.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Province(@SerializedName("id") var id: String = "",
                    @SerializedName("pid") var pid: String = "",
                    @SerializedName("name") var name: String ="",
                    @SerializedName("children")var children: List<City> = emptyList()
): Parcelable {
    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(pid)
        dest.writeString(name)
        // The count tells the reader where the city records end: 3 means three City blocks follow.
        dest.writeInt(children.size)
        for(city in children) {
            city.writeToParcel(dest, flags)
        }
    }

    class Creator :Parcelable.Creator<Province>{
        override fun createFromParcel(parcel: Parcel): Province {
            val id = parcel.readString()!!
            val pid = parcel.readString()!!
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val children = ArrayList<City>(size)
            for(index in 0 until size){
                // Each City reads straight from the shared parcel, so City's own parcel format
                // must line up with what writeToParcel produced.
                children.add(parcelableCreator<City>().createFromParcel(parcel))
            }
            return Province(id, pid, name, children)
        }

        override fun newArray(size: Int): Array<Province?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Province> = Creator()
    }


}

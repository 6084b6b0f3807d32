/*
 * Carries a list of share records, readable from JSON through the @SerializedName keys and
 * passable between Android components as a Parcelable. Each Shared writes its five fields in a
 * fixed order and its Creator reads them back in that same order. ObjectMap writes the list size
 * first and then each entry, and its Creator reads the size and rebuilds that many entries from
 * the same parcel.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ObjectMap(
    @SerializedName("sharedList")
    val sharedList: List<Shared> = listOf()
) : Parcelable {

    data class Shared(
        @SerializedName("avatar")
        val avatar: String = "",
        @SerializedName("phonenumber")
        val phonenumber: String = "",
        @SerializedName("shareTime")
        val shareTime: String = "",
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("username")
        val username: String = ""
    ) : Parcelable {

        class Creator : Parcelable.Creator<Shared> {
            override fun createFromParcel(parcel: Parcel): Shared {
                // Reads must follow writeToParcel's order (avatar, phonenumber, shareTime, status,
                // username), since reordering either side misaligns every later field.
                return Shared(
                    avatar = parcel.readString()!!,
                    phonenumber = parcel.readString()!!,
                    shareTime = parcel.readString()!!,
                    status = parcel.readInt(),
                    username = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Shared?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Shared> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(avatar)
            dest.writeString(phonenumber)
            dest.writeString(shareTime)
            dest.writeInt(status)
            dest.writeString(username)
        }
    }

    class Creator : Parcelable.Creator<ObjectMap> {
        override fun createFromParcel(parcel: Parcel): ObjectMap {
            // The leading count says how many Shared records follow; with 0 the loop is skipped
            // and an empty list is returned.
            val size = parcel.readInt()
            val sharedList = mutableListOf<Shared>()
            for (i in 0 until size) {
                sharedList.add(Shared.CREATOR.createFromParcel(parcel))
            }
            return ObjectMap(sharedList = sharedList)
        }

        override fun newArray(size: Int): Array<ObjectMap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObjectMap> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the size before the entries is what lets Creator know how many Shared records to
        // read back.
        dest.writeInt(sharedList.size)
        sharedList.forEach {
            it.writeToParcel(dest, flags)
        }
    }
}

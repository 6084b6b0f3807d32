/*
 * Holds a title, description and permission-string list, and flattens them into a Parcel so
 * Android can pass them between components; Creator rebuilds one by reading the fields back in the
 * order writeToParcel wrote them.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable

data class PermissionBody(val title: String = "", val desc: String = "",  val permission: List<String> = emptyList())
    : Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order must match the reads in createFromParcel.
            dest.writeString(title); dest.writeString(desc); dest.writeStringList(permission)
        }


        class Creator : Parcelable.Creator<PermissionBody>{
        override fun createFromParcel(parcel: Parcel): PermissionBody {
            return PermissionBody(parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<PermissionBody?> {
            return arrayOfNulls(size)
        }

    }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PermissionBody> = Creator()
        }
}

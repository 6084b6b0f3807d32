/*
 * Holds one document entry and flattens it into an Android Parcel so it can pass between
 * components; writing and reading follow one fixed field order.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable

data class DeviceDocBody(
    val id: Int = 0,
    val name: String = "",
    val code: String = "",
    val documentUrl: String = ""
) : Parcelable {

    /**
     * The reads in createFromParcel follow this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(code)
        dest.writeString(documentUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeviceDocBody> {

        override fun createFromParcel(parcel: Parcel): DeviceDocBody {
            with(parcel) {
                // The non-null assertions hold because writeToParcel never writes a null string.
                return DeviceDocBody(readInt(), readString()!!, readString()!!, readString()!!)
            }
        }

        override fun newArray(size: Int): Array<DeviceDocBody?> = arrayOfNulls(size)

    }

}

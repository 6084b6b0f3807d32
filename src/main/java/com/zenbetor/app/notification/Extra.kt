/*
 * Carries the extra section of a push message, whose title becomes the notification title when the
 * body has none. Its four strings are parceled in a fixed order.
 */
package com.zenbetor.app.notification

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Extra(
    @SerializedName("title")
    val title: String = "",

    @SerializedName("physicsId")
    val physicsId: String? = "",

    @SerializedName("maintainId")
    val maintainId: String? = "",

    @SerializedName("feedbackId")
    val feedbackId: String? = ""
) : Parcelable {

    /**
     * Only title is non-null. The three id fields may be written as null and are read back as
     * null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(physicsId)
        dest.writeString(maintainId)
        dest.writeString(feedbackId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Extra> = object : Parcelable.Creator<Extra> {
            // Only title is asserted non-null on reading, which matches its type. The read order
            // mirrors writeToParcel.
            override fun createFromParcel(source: Parcel): Extra {
                return Extra(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Extra?> {
                return arrayOfNulls(size)
            }

        }
    }
}

/*
 * Holds the body section of a push message, which Gson fills from snake_case JSON keys, and lets
 * it travel through a Parcel. The Parcel stores values by position with no keys, so writeToParcel
 * and CREATOR must keep the same seven-field order.
 */
package com.zenbetor.app.notification

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Body(
    @SerializedName("after_open")
    val afterOpen: String = "",
    @SerializedName("play_lights")
    val playLights: String = "",
    @SerializedName("play_sound")
    val playSound: String = "",
    @SerializedName("play_vibrate")
    val playVibrate: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("ticker")
    val ticker: String = "",
    @SerializedName("title")
    val title: String = ""
) : Parcelable {

    /**
     * Writes the fields in declaration order. NotificationMessage calls this inline, so these
     * seven strings sit inside its own parcel stream.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(afterOpen)
        dest.writeString(playLights)
        dest.writeString(playSound)
        dest.writeString(playVibrate)
        dest.writeString(text)
        dest.writeString(ticker)
        dest.writeString(title)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Body> = object : Parcelable.Creator<Body> {
            // Reads the seven strings back in the order they were written. The non-null assertions
            // hold because every field is a non-null String when written.
            override fun createFromParcel(source: Parcel): Body {
                return Body(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Body?> {
                return arrayOfNulls(size)
            }

        }
    }
}

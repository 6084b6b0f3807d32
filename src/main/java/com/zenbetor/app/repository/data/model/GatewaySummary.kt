/*
 * Carries offline and online counts that Gson parses from JSON, and lets them travel between
 * Android components as a Parcelable by writing and reading the two ints in one order.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GatewaySummary(
    @SerializedName("offline")
    var offline: Int = 0,
    @SerializedName("online")
    var online: Int = 0
): Parcelable {
    companion object CREATOR : Parcelable.Creator<GatewaySummary> {
        override fun createFromParcel(parcel: Parcel): GatewaySummary {
            // Reads offline first, then online, matching writeToParcel; swapping either side would
            // exchange the two counts.
            return GatewaySummary(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<GatewaySummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(offline)
        dest.writeInt(online)
    }
}

/*
 * Describes one family record that Gson fills from JSON, that Android can pass between components
 * through a Parcel, and that a RecyclerView list can diff. writeToParcel and createFromParcel walk
 * the fourteen fields in one fixed order, so a field added or moved must change both together. The
 * companion also holds the DiffUtil callback, which matches rows by familyId and then compares the
 * other fields.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class FamilyBody(
    @SerializedName("familyId")
    val familyId: Int = 0,
    @SerializedName("familyName")
    val familyName: String = "",
    @SerializedName("regionId")
    val regionId: Int = 0,
    @SerializedName("province")
    val province: String = "",
    @SerializedName("city")
    val city: String = "",
    @SerializedName("county")
    val county: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("area")
    val area: String? = "",
    @SerializedName("location")
    val location: String? = "",
    @SerializedName("glass")
    val glass: String = "",
    @SerializedName("houseStatus")
    val houseStatus: Int = 0,
    @SerializedName("phonenumber")
    val phonenumber: String? = "",
    @SerializedName("heatingType")
    val heatingType: Int = 0,
    @SerializedName("fanTrayStatus")
    val fanTrayStatus: Int = 0
) : Parcelable {
    /**
     * Naming the companion CREATOR supplies the static CREATOR field Android looks up when it
     * rebuilds a FamilyBody from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FamilyBody> {
        override fun createFromParcel(parcel: Parcel): FamilyBody {
            // Reads in writeToParcel's order; the !! calls assert that the non-null String fields
            // came back non-null, while area, location and phonenumber may come back null.
            return FamilyBody(
                parcel.readInt(), parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FamilyBody?> {
            return arrayOfNulls(size)
        }

        @JvmField
        val itemDiff = object : DiffUtil.ItemCallback<FamilyBody>() {
            // The same familyId means the same row, even if its details changed.
            override fun areItemsTheSame(oldItem: FamilyBody, newItem: FamilyBody): Boolean {
                return oldItem.familyId == newItem.familyId
            }

            // Compares every field except familyId; for example, id 5 with a new city counts as
            // the same item with changed contents, so the row is rebound rather than removed and
            // reinserted.
            override fun areContentsTheSame(oldItem: FamilyBody, newItem: FamilyBody): Boolean {
                return oldItem.familyName == newItem.familyName &&
                        oldItem.regionId == newItem.regionId &&
                        oldItem.province == newItem.province &&
                        oldItem.city == newItem.city &&
                        oldItem.county == newItem.county &&
                        oldItem.address == newItem.address &&
                        oldItem.area == newItem.area &&
                        oldItem.location == newItem.location &&
                        oldItem.glass == newItem.glass &&
                        oldItem.houseStatus == newItem.houseStatus &&
                        oldItem.phonenumber == newItem.phonenumber &&
                        oldItem.heatingType == newItem.heatingType &&
                        oldItem.fanTrayStatus == newItem.fanTrayStatus
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(familyId)
        dest.writeString(familyName)
        dest.writeInt(regionId)
        dest.writeString(province)
        dest.writeString(city)
        dest.writeString(county)
        dest.writeString(address)
        // writeString accepts null, so the nullable area, location and phonenumber survive the
        // round trip.
        dest.writeString(area)
        dest.writeString(location)
        dest.writeString(glass)
        dest.writeInt(houseStatus)
        dest.writeString(phonenumber)
        dest.writeInt(heatingType)
        dest.writeInt(fanTrayStatus)
    }
}

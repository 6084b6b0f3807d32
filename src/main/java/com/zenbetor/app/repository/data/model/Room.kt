/*
 * Room carries one room's details, mapped from JSON keys by Gson's SerializedName and passed
 * between Android components as a Parcelable. Because every property has a default, Kotlin
 * generates a no-argument constructor, so any key missing from the JSON keeps its default of 0 or
 * an empty string. The companion supplies a DiffUtil callback for RecyclerView lists of rooms.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcelable

import androidx.recyclerview.widget.DiffUtil

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * describe 房间信息
 */
@Parcelize
data class Room(
        @SerializedName("roomId")
        val roomId: Int = 0,
        @SerializedName("familyId")
        val familyId: Int = 0,
        @SerializedName("roomName")
        val roomName: String = "",
        @SerializedName("remark")
        val remark: String = "",
        @SerializedName("familyName")
        val familyName: String = "",
        @SerializedName("floor")
        val floor: String = "",

        @SerializedName("province")
        val province: String = "",
        @SerializedName("city")
        val city: String = "",
        @SerializedName("county")
        val county: String = "",
        @SerializedName("address")
        val address: String = "",
        @SerializedName("isDefault")
        val isDefault: Int = 0,
        @SerializedName("keepWarm")
        val keepWarm: String = "",
        @SerializedName("numberOfPeople")
        val numberOfPeople: String = "",
        @SerializedName("installDirection")
        val installDirection: String = "",
        @SerializedName("glass")
        val glass: String = "",
        @SerializedName("heatingType")
        val heatingType: String = ""
) : Parcelable {

    companion object {

        /**
         * JvmField exposes the callback to Java as a static field, Room.itemDiff, with no getter.
         */
        @JvmField
        val itemDiff = object : DiffUtil.ItemCallback<Room>() {

            // Identity needs both ids, so roomId 3 in family 1 and roomId 3 in family 2 count as
            // different items.
            override fun areItemsTheSame(oldItem: Room, newItem: Room): Boolean = oldItem.familyId == newItem.familyId && oldItem.roomId == newItem.roomId

            // floor is not part of the compared content
            override fun areContentsTheSame(oldItem: Room, newItem: Room): Boolean {
                // DiffUtil calls this only for pairs that passed areItemsTheSame, so roomId and
                // familyId are already equal here; if any listed field differs by value, the item
                // is reported as changed and rebound.
                return oldItem.familyName == newItem.familyName &&
                        oldItem.remark == newItem.remark &&
                        oldItem.roomName == newItem.roomName &&

                        oldItem.province == newItem.province &&
                        oldItem.city == newItem.city &&
                        oldItem.county == newItem.county &&
                        oldItem.address == newItem.address &&
                        oldItem.isDefault == newItem.isDefault &&
                        oldItem.keepWarm == newItem.keepWarm &&
                        oldItem.numberOfPeople == newItem.numberOfPeople &&
                        oldItem.installDirection == newItem.installDirection &&
                        oldItem.glass == newItem.glass &&
                        oldItem.heatingType == newItem.heatingType
            }

        }
    }
}

/*
 * Holds a city read by Gson, with its id, pid, name and a list of District children, and can be
 * passed in a Parcel.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class City(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("pid")
    var pid: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("children")
    var children: List<District> = emptyList()
) : Parcelable

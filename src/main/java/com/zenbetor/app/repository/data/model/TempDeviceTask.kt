/*
 * Weekly schedule parsed by Gson from JSON keyed by three-letter day names, where each day holds a
 * list of start-time and temperature entries. The day lists are private and are read only through
 * the per-day getters, while isEmpty checks all seven days together.
 */
package com.zenbetor.app.repository.data.model

import com.google.gson.annotations.SerializedName

data class TempDeviceTask(
    @SerializedName("fri")
    private val fri: List<Body> = emptyList(),
    @SerializedName("mon")
    private val mon: List<Body> = emptyList(),
    @SerializedName("sat")
    private val sat: List<Body> = emptyList(),
    @SerializedName("sun")
    private val sun: List<Body> = emptyList(),
    @SerializedName("thu")
    private val thu: List<Body> = emptyList(),
    @SerializedName("tue")
    private val tue: List<Body> = emptyList(),
    @SerializedName("wed")
    private val wed: List<Body> = emptyList()
) {
    fun getFri(): List<Body> {
        return this.fri
    }

    fun getMon(): List<Body> {
        return this.mon
    }

    fun getSat(): List<Body> {
        return this.sat
    }

    fun getSun(): List<Body> {
        return this.sun
    }

    fun getThu(): List<Body> {
        return this.thu
    }

    fun getTue(): List<Body> {
        return this.tue
    }

    fun getWed(): List<Body> {
        return this.wed
    }

    /**
     * True only when every day has no entries, so a schedule missing one day does not count as
     * empty.
     */
    fun isEmpty() =
        fri.isEmpty() && mon.isEmpty() && sat.isEmpty() && sun.isEmpty() && thu.isEmpty() && tue.isEmpty() && wed.isEmpty()

    /**
     * Because every parameter has a default, Kotlin adds a no-argument constructor, so Gson leaves
     * a missing startTime as an empty string and a missing temp as 0.0.
     */
    data class Body(
        @SerializedName("startTime")
        val startTime: String = "",
        @SerializedName("temp")
        val temp: Double = 0.0
    )
}

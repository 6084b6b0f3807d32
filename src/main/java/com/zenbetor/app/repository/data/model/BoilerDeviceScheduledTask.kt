/*
 * Holds a boiler's weekly heating schedule as JSON supplies it: comfort and reduced temperatures,
 * the current mode, the plan id and one string per weekday. getWeekTask parses a JSON array string
 * into WeekData entries. weekTaskList holds a separate mutable list of task bodies, filled only by
 * assignment. WeekData can travel through an Android Parcel, but the outer class cannot.
 */
package com.zenbetor.app.repository.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenbetor.app.component.helper.JSONHelper

data class BoilerDeviceScheduledTask(

    // 舒适期望温度
    @SerializedName("comfortHopeTemp")
    val comfortHopeTemp: Double? = 0.0,

    // 舒适温度
    @SerializedName("comfortTemp")
    val comfortTemp: Double? = 0.0,

    // 当前模式
    @SerializedName("currentMode")
    val currentMode: String = "",

    // 星期五预约保温时间
    @SerializedName("fri")
    val fri: String = "",

    // 星期一预约保温时间
    @SerializedName("mon")
    val mon: String = "",

    // 新预约日程
    @SerializedName("newSchedule")
    val newSchedule: String = "",

    // 物理id
    @SerializedName("physicsId")
    val physicsId: String = "",

    // 预约计划的id
    @SerializedName("planId")
    val planId: Int = 0,

    // 预约信息
    @SerializedName("plans")
    val plans: String = "",

    // 降低期望温度
    @SerializedName("reducedHopeTemp")
    val reducedHopeTemp: Double? = 0.0,

    // 降低温度
    @SerializedName("reducedTemp")
    val reducedTemp: Double? = 0.0,

    // 星期六预约保温时间
    @SerializedName("sat")
    val sat: String = "",

    // 状态
    @SerializedName("status")
    val status: Int = 0,

    // 星期日预约保温时间
    @SerializedName("sun")
    val sun: String = "",

    // 星期四预约保温时间
    @SerializedName("thu")
    val thu: String = "",

    // 星期二预约保温时间
    @SerializedName("tue")
    val tue: String = "",

    // 星期三预约保温时间
    @SerializedName("wed")
    val wed: String = "",

    ) {
    // 每周预约任务列表，赋值时替换列表内容
    var weekTaskList = mutableListOf<BoilerDeviceScheduledTaskBody>()
        set(value) {
            // Copies the incoming list before clearing. Without the copy, assigning the list to
            // itself, or a view of it, would empty it. The field keeps the same list object, so
            // any existing references to it see the new contents.
            val items = value.toList()
            field.clear()
            field.addAll(items)
        }

    /**
     * Parses a JSON array string, such as one of the weekday fields, into WeekData items. It
     * neither reads nor updates weekTaskList.
     */
    fun getWeekTask(json: String): List<WeekData> {
        return JSONHelper.fromJsonToArray(json, WeekData::class.java)
    }

    /**
     * Lists only the constructor properties. weekTaskList is declared in the class body, so it is
     * left out here and is also ignored by the generated equals and hashCode.
     */
    override fun toString(): String {
        return "BoilerDeviceScheduledTask(comfortHopeTemp=$comfortHopeTemp, comfortTemp=$comfortTemp, currentMode=$currentMode, fri=$fri, mon=$mon, newSchedule=$newSchedule, physicsId=$physicsId, planId=$planId, plans=$plans, reducedHopeTemp=$reducedHopeTemp, reducedTemp=$reducedTemp, sat=$sat, status=$status, sun=$sun, thu=$thu, tue=$tue, wed=$wed)"
    }

    /**
     * One time slot in a day's schedule, with a mode and start and end strings. position is
     * mutable and holds the slot's index.
     */
    data class WeekData(

            // 预约模式
            @SerializedName("mode")
            val mode: String = "",

            // 开始时间
            @SerializedName("start")
            val start: String = "",

            // 结束时间
            @SerializedName("end")
            val end: String = "",

            // 当前下标
            @SerializedName("position")
            var position : Int = 0,

            ): Parcelable{

        /**
         * Reads three strings and then an int, mirroring writeToParcel. Reading a null string
         * throws.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
        )

        override fun toString(): String {
            return "WeekData(mode=$mode, start=$start, end=$end, position=$position)"
        }


        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(mode)
            dest.writeString(start)
            dest.writeString(end)
            dest.writeInt(position)
        }

        companion object CREATOR : Parcelable.Creator<WeekData> {

            override fun createFromParcel(parcel: Parcel): WeekData {
                return WeekData(parcel)
            }

            override fun newArray(size: Int): Array<WeekData?> {
                return arrayOfNulls(size)
            }
        }
    }
}

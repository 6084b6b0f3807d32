/*
 * Abstract base for daily schedule VDDs that holds a bounded list of schedule entries plus the day
 * and schedule type it describes; subclasses must go through one of three constructors.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.structures.ScheduleEntryStruct

abstract class TimeScheduleXDayVdd : Vdd {
    enum class ScheduleType {
        DHW,
        CIRCULATION,
        HEATING_CIRCUIT
    }

    /**
     * Capped at TIME_SCHEDULE_MAX_ENTRY_COUNT, which is 8; the lambda builds a new
     * ScheduleEntryStruct on each call.
     */
    var entries: List<ScheduleEntryStruct> by StructList8(TIME_SCHEDULE_MAX_ENTRY_COUNT) { ScheduleEntryStruct() }

    var dayIndex = 0
        internal set
    /**
     * Stays null when the single-argument constructor is used.
     */
    var scheduleType: ScheduleType? = null
        internal set

    constructor(dayIndex: Int) : super(dayIndex) {
        this.dayIndex = dayIndex
    }

    constructor(index: Int, dayIndex: Int, scheduleType: ScheduleType) : super(index) {
        this.dayIndex = dayIndex
        this.scheduleType = scheduleType
    }

    // The VDD index doubles as the day index here
    constructor(index: Int, scheduleType: ScheduleType) : super(index) {
        this.dayIndex = index
        this.scheduleType = scheduleType
    }
}

const val TIME_SCHEDULE_MAX_ENTRY_COUNT: Int = 8

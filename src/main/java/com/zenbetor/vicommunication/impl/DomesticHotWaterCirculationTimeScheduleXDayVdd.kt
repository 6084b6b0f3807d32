/*
 * Binds the weekday circulation schedule IDs to the shared time schedule class, tagging instances
 * as circulation schedules.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
        UsedVDDs.DOMESTIC_HOT_WATER_CIRCULATION_TIME_SCHEDULE_MONDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_CIRCULATION_TIME_SCHEDULE_TUESDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_CIRCULATION_TIME_SCHEDULE_WEDNESDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_CIRCULATION_TIME_SCHEDULE_THURSDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_CIRCULATION_TIME_SCHEDULE_FRIDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_CIRCULATION_TIME_SCHEDULE_SATURDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_CIRCULATION_TIME_SCHEDULE_SUNDAY,
)
class DomesticHotWaterCirculationTimeScheduleXDayVdd(index: Int): TimeScheduleXDayVdd(index){
    init {
        // Runs after the base constructor, so base construction sees the prior scheduleType; the
        // DHW variant passes its type to the constructor.
        scheduleType = ScheduleType.CIRCULATION
    }
}

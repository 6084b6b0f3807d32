/*
 * Maps the weekday domestic hot water schedule IDs onto the shared time schedule class as DHW
 * schedules.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
        UsedVDDs.DOMESTIC_HOT_WATER_TIME_SCHEDULE_MONDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_TIME_SCHEDULE_TUESDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_TIME_SCHEDULE_WEDNESDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_TIME_SCHEDULE_THURSDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_TIME_SCHEDULE_FRIDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_TIME_SCHEDULE_SATURDAY,
        UsedVDDs.DOMESTIC_HOT_WATER_TIME_SCHEDULE_SUNDAY,
)
/**
 * Passing the type to the base constructor makes it visible during base construction, unlike the
 * circulation init block.
 */
class DomesticHotWaterTimeScheduleXDayVdd(index: Int): TimeScheduleXDayVdd(index, ScheduleType.DHW)

/*
 * Declares one Vdd type shared by all seven per-weekday noise reduction schedule ids listed in
 * @VddIds; the index given to the constructor passes unchanged to Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.structures.NoiseReductionScheduleEntryStruct

@VddIds(
    UsedVDDs.NOISE_REDUCTION_TIME_SCHEDULE_MONDAY,
    UsedVDDs.NOISE_REDUCTION_TIME_SCHEDULE_TUESDAY,
    UsedVDDs.NOISE_REDUCTION_TIME_SCHEDULE_WEDNESDAY,
    UsedVDDs.NOISE_REDUCTION_TIME_SCHEDULE_THURSDAY,
    UsedVDDs.NOISE_REDUCTION_TIME_SCHEDULE_FRIDAY,
    UsedVDDs.NOISE_REDUCTION_TIME_SCHEDULE_SATURDAY,
    UsedVDDs.NOISE_REDUCTION_TIME_SCHEDULE_SUNDAY,
)
class NoiseReductionTimeScheduleXDayVdd(index: Int) : Vdd(index) {
    /**
     * StructList8 gets 8 and a factory lambda; each call of that lambda builds a new
     * NoiseReductionScheduleEntryStruct, so no entry object is shared through the factory.
     */
    var entries: List<NoiseReductionScheduleEntryStruct> by StructList8(8) { NoiseReductionScheduleEntryStruct() }
}

/*
 * Schedule entry: start and end times as nested TimeHMStruct records, plus a reduction level.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class NoiseReductionScheduleEntryStruct : Struct() {
    /**
     * values() returns these constants in declaration order, so reordering them changes the array
     * passed to Enum8.
     */
    enum class NoiseReductionLevel {
        OFF,
        SLIGHTLY_REDUCED,
        MAXIMUM_REDUCED
    }

    var startTime by Inner(TimeHMStruct())
    var endTime by Inner(TimeHMStruct())
    var level by Enum8(NoiseReductionLevel.values())
}

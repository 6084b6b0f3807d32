package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class ScheduleEntryStruct : Struct() {
    /**
     * Start time of the entry
     */
    var startTime: TimeHMStruct by Inner(TimeHMStruct())

    /**
     * End time of the entry
     */
    var endTime: TimeHMStruct by Inner(TimeHMStruct())

    /**
     * Value of the entry
     */
    var value: Double by Signed16Divid10()

    /**
     * Temperature level of the entry
     */
    var level: CentralHeatingTemperatureLevel by Enum8(CentralHeatingTemperatureLevel.values())

    /**
     * The constants are passed through values() in declaration order, so reordering them changes
     * which level a stored number decodes to.
     */
    enum class CentralHeatingTemperatureLevel {
        NOTHING,
        FROST_PROTECTION,
        REDUCED,
        NORMAL,
        COMFORT,
        VARIABLE_VALUE
    }
}

/*
 * Holds, under VddId UsedVDDs.WATER_PRESSURE_SENSOR, a sensor reading with its minimum, maximum
 * and average, all through Unsigned16Divid10, plus a status chosen from the Status enum through
 * Enum8.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.WATER_PRESSURE_SENSOR)
internal class WaterPressureSensorVdd : Vdd() {
    enum class Status {
        NO_ERROR,
        INTERRUPTION,
        SHORT_CIRCUIT,
        ELECTRICAL_FAULT,
        NOT_AVAILABLE,
        INVALIDATES
    }

    var value: Double by Unsigned16Divid10()
    var min: Double by Unsigned16Divid10()
    var max: Double by Unsigned16Divid10()
    var average: Double by Unsigned16Divid10()
    var sensorStatus: Status by Enum8(Status.values())
}

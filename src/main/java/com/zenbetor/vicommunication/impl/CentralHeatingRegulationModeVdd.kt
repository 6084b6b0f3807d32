/*
 * Declares a Vdd holding the central heating regulation mode as an 8-bit enum, whose delegate is
 * built from the full Mode.values() array.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.CENTRAL_HEATING_REGULATION_MODE)
class CentralHeatingRegulationModeVdd : Vdd() {
    /**
     * Mode.values() returns constants in declaration order, so NOTHING sits at index 0 and
     * DELTA_TEMPERATURE_ROOM_WITH_WEATHER_FORECAST at 17; inserting or reordering entries shifts
     * every later index in the array Enum8 receives.
     */
    enum class Mode {
        NOTHING,
        CONSTANT_CONTROLLED,
        DELTA_T_CONTROLLED,
        ROOM_CONTROLLED,
        WEATHER_BY_OUTSIDE_SENSOR_CONTROLLED,
        WEATHER_BY_REMOTE_OUTSIDE_SENSOR_CONTROLLED,
        WEATHER_BY_SERVICE_CONTROLLED,
        WEATHER_BY_OUTSIDE_SENSOR_AND_ROOM_CORRECTION_CONTROLLED,
        WEATHER_BY_REMOTE_OUTSIDE_SENSOR_AND_ROOM_CORRECTION_CONTROLLED,
        WEATHER_BY_SERVICE_AND_ROOM_CORRECTION_CONTROLLED,
        CONSTANT_CONTROLLED_WITH_EXTERNAL_THERMOSTAT,
        WEATHER_BY_OUTSIDE_SENSOR_WITH_EXTERNAL_THERMOSTAT,
        WEATHER_BY_OUTSIDE_SENSOR_ROOM_BY_ROOM,
        BASIC_CONSTANT_FLOW_CONTROL,
        CONSTANT_FLOW_CONTROL_OPEN_THERM,
        DELTA_TEMPERATURE_ROOM_ON_OFF,
        DELTA_TEMPERATURE_ROOM_MODULATION,
        DELTA_TEMPERATURE_ROOM_WITH_WEATHER_FORECAST
    }

    var regulationMode: Mode by Enum8(Mode.values())
}

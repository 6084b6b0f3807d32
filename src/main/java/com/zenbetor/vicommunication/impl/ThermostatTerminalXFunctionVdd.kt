/*
 * One class covers the three thermostat terminal function identifiers listed in VddIds, passes its
 * index straight to the Vdd constructor, and maps value through Enum8 onto Type.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
    UsedVDDs.THERMOSTAT_TERMINAL_ONE_FUNCTION,
    UsedVDDs.THERMOSTAT_TERMINAL_TWO_FUNCTION,
    UsedVDDs.THERMOSTAT_TERMINAL_THREE_FUNCTION
)
class ThermostatTerminalXFunctionVdd(index: Int) : Vdd(index) {

    enum class Type {
        UNUSED,
        THERMOSTAT,
        SAFETY_INPUT
    }

    var value: Type by Enum8(Type.values())
}

/*
 * Describes a room temperature setpoint record shared by eight mixer circuit ids, with the
 * constructor index passed straight to Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.util.Struct

@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_ROOM_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_TWO_CIRCUIT_ROOM_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_THREE_CIRCUIT_ROOM_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_FOUR_CIRCUIT_ROOM_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_FIVE_CIRCUIT_ROOM_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_SIX_CIRCUIT_ROOM_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_SEVEN_CIRCUIT_ROOM_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_EIGHT_CIRCUIT_ROOM_TEMPERATURE_SETPOINT)
class MixerXCircuitRoomTemperatureSetpointVdd(index: Int) : Vdd(index) {
    /**
     * Comfort, normal and reduced setpoints and the offset all use the Signed16Divid10 delegate,
     * while the offset duration alone uses Unsigned8.
     */
    var comfortTemperature by Signed16Divid10()
    var normalTemperature by Signed16Divid10()
    var reducedTemperature by Signed16Divid10()
    var temperatureOffset by Signed16Divid10()
    var offsetDuration by Unsigned8()
}

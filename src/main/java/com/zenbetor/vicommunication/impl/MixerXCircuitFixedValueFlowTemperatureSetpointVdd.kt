/*
 * Holds the fixed-value flow temperature setpoints of a mixer circuit, with one data point shape
 * reused for all eight circuit ids.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_FIXED_VALUE_FLOW_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_TWO_CIRCUIT_FIXED_VALUE_FLOW_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_THREE_CIRCUIT_FIXED_VALUE_FLOW_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_FOUR_CIRCUIT_FIXED_VALUE_FLOW_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_FIVE_CIRCUIT_FIXED_VALUE_FLOW_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_SIX_CIRCUIT_FIXED_VALUE_FLOW_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_SEVEN_CIRCUIT_FIXED_VALUE_FLOW_TEMPERATURE_SETPOINT,
    UsedVDDs.MIXER_EIGHT_CIRCUIT_FIXED_VALUE_FLOW_TEMPERATURE_SETPOINT
)
/**
 * Comfort, normal and reduced temperatures are all Doubles behind the same Signed16Divid10
 * delegate, so they share one encoding, and index is handed to Vdd unchanged.
 */
internal class MixerXCircuitFixedValueFlowTemperatureSetpointVdd(index: Int) : Vdd(index) {

    /**
     * Comfort temperature
     */
    var comfortTemperature: Double by Signed16Divid10()

    /**
     * Normal temperature
     */
    var normalTemperature: Double by Signed16Divid10()

    /**
     * Reduced temperature
     */
    var reducedTemperature: Double by Signed16Divid10()

}

/*
 * Holds the flow temperature limits of a mixer circuit, with eight circuit ids sharing this one
 * class.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_FLOW_TEMPERATURE_MINIMUM_MAXIMUM_LIMIT,
    UsedVDDs.MIXER_TWO_CIRCUIT_FLOW_TEMPERATURE_MINIMUM_MAXIMUM_LIMIT,
    UsedVDDs.MIXER_THREE_CIRCUIT_FLOW_TEMPERATURE_MINIMUM_MAXIMUM_LIMIT,
    UsedVDDs.MIXER_FOUR_CIRCUIT_FLOW_TEMPERATURE_MINIMUM_MAXIMUM_LIMIT,
    UsedVDDs.MIXER_FIVE_CIRCUIT_FLOW_TEMPERATURE_MINIMUM_MAXIMUM_LIMIT,
    UsedVDDs.MIXER_SIX_CIRCUIT_FLOW_TEMPERATURE_MINIMUM_MAXIMUM_LIMIT,
    UsedVDDs.MIXER_SEVEN_CIRCUIT_FLOW_TEMPERATURE_MINIMUM_MAXIMUM_LIMIT,
    UsedVDDs.MIXER_EIGHT_CIRCUIT_FLOW_TEMPERATURE_MINIMUM_MAXIMUM_LIMIT
)
/**
 * All five properties, from minimumLimit to flowTemperatureOffset, are Doubles through
 * Signed16Divid10, so each has the same encoding; MixerXCircuitPropertyVdd also has a
 * flowTemperatureOffset, but there it is a Short through Signed16.
 */
internal class MixerXCircuitFlowTemperatureMinimumMaximumLimitVdd(index: Int) : Vdd(index) {

    /**
     * Minimum limit
     */
    var minimumLimit: Double by Signed16Divid10()

    /**
     * Maximum limit
     */
    var maximumLimit: Double by Signed16Divid10()

    /**
     * Switch on value
     */
    var switchOnValue: Double by Signed16Divid10()

    /**
     * Switch off value
     */
    var switchOffValue: Double by Signed16Divid10()

    /**
     * Flow temperature offset
     */
    var flowTemperatureOffset: Double by Signed16Divid10()

}

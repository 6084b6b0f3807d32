/*
 * Models the central heating curve of a mixer circuit as three properties: slope as a Double
 * through Signed8Divid10, level as a Byte through Signed8, and basePoint as a Short through
 * Signed16.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds

/**
 * Eight ids share this class, and its index argument goes unchanged to the Vdd constructor.
 */
@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_CENTRAL_HEATING_CURVE,
    UsedVDDs.MIXER_TWO_CIRCUIT_CENTRAL_HEATING_CURVE,
    UsedVDDs.MIXER_THREE_CIRCUIT_CENTRAL_HEATING_CURVE,
    UsedVDDs.MIXER_FOUR_CIRCUIT_CENTRAL_HEATING_CURVE,
    UsedVDDs.MIXER_FIVE_CIRCUIT_CENTRAL_HEATING_CURVE,
    UsedVDDs.MIXER_SIX_CIRCUIT_CENTRAL_HEATING_CURVE,
    UsedVDDs.MIXER_SEVEN_CIRCUIT_CENTRAL_HEATING_CURVE,
    UsedVDDs.MIXER_EIGHT_CIRCUIT_CENTRAL_HEATING_CURVE
)
internal class MixerXCircuitCentralHeatingCurveVdd(index: Int) : Vdd(index) {

    /**
     * Heating curve slope
     */
    var slope: Double by Signed8Divid10()

    /**
     * Heating curve level
     */
    var level: Byte by Signed8()

    /**
     * Heating curve base point
     */
    var basePoint: Short by Signed16()

}

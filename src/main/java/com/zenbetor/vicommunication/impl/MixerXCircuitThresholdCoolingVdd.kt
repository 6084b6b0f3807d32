/*
 * Holds cooling switch thresholds for four mixer circuits as a switch-on and a switch-off value,
 * both through Signed16Divid10.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.util.Struct

@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_THRESHOLD_COOLING,
    UsedVDDs.MIXER_TWO_CIRCUIT_THRESHOLD_COOLING,
    UsedVDDs.MIXER_THREE_CIRCUIT_THRESHOLD_COOLING,
    UsedVDDs.MIXER_FOUR_CIRCUIT_THRESHOLD_COOLING)
/**
 * The index argument is handed unchanged to Vdd.
 */
class MixerXCircuitThresholdCoolingVdd(index: Int) : Vdd(index) {
    var switchOnValue by Signed16Divid10()
    var switchOffValue by Signed16Divid10()
}

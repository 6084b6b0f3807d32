/*
 * Models a summer saving threshold for four mixer circuits, pairing an off/on struct held through
 * Inner with a temperature value.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.structures.OffOnStruct
import com.zenbetor.vicommunication.util.Struct

@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_SUMMER_SAVING_TEMPERATURE_THRESHOLD,
    UsedVDDs.MIXER_TWO_CIRCUIT_SUMMER_SAVING_TEMPERATURE_THRESHOLD,
    UsedVDDs.MIXER_THREE_CIRCUIT_SUMMER_SAVING_TEMPERATURE_THRESHOLD,
    UsedVDDs.MIXER_FOUR_CIRCUIT_SUMMER_SAVING_TEMPERATURE_THRESHOLD)
class MixerXCircuitSummerSavingTemperatureThresholdVdd(index: Int) : Vdd(index) {
    /**
     * A new OffOnStruct is constructed for each record object, so instances do not share one
     * struct.
     */
    var offOnStruct by Inner(OffOnStruct())
    var value by Signed16Divid10()
}

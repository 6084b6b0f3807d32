/*
 * Declares a mixer circuit pump limit record bound to a single id, whose only property wraps a
 * MinMaxDefaultStruct through the Inner delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.structures.MinMaxDefaultStruct
import com.zenbetor.vicommunication.util.Struct

@VddIds(UsedVDDs.MIXER_ONE_CIRCUIT_INTERNAL_PUMP_MINIMUM_MAXIMUM_LIMIT)
class MixerXCircuitPumpMinimumMaximumLimitVdd(index: Int) : Vdd(index) {
    var maximParam by Inner(MinMaxDefaultStruct())
}

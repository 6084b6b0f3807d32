/*
 * Wraps one reactive power setting, held as a nested PowerGridParamStructInt32 instance through
 * the Inner delegate from Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.PowerGridParamStructInt32

@VddId(UsedVDDs.FIX_REACTIVE_POWER_IN)
class FixReactivePowerInVdd : Vdd() {
    var fixReactivePower  by Inner(PowerGridParamStructInt32())
}

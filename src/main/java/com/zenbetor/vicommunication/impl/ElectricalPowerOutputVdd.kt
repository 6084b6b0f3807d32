/*
 * Exposes the VDD for ELECTRICAL_POWER_OUTPUT as one read-write Unsigned16 power property.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ELECTRICAL_POWER_OUTPUT)
class ElectricalPowerOutputVdd : Vdd() {
    var power by Unsigned16()
}

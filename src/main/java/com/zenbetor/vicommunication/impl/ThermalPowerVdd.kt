/*
 * Holds a single thermal power reading as a Double backed by the Unsigned32Divid10 delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.THERMAL_POWER)
class ThermalPowerVdd : Vdd() {
    var value: Double by Unsigned32Divid10()
}

/*
 * Exposes one availability flag for a gas/air ratio system with a mass flow sensor.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.GAS_AIR_RATIO_SYSTEM_WITH_MASS_FLOW_SENSOR)
class GasAirRatioSystemWithMassFlowSensorVdd : Vdd() {
    var available: Boolean by Bool()
}

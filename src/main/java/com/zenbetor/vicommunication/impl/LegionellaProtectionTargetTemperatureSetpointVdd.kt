/*
 * Holds the legionella protection target temperature as a Double through Signed16Divid10, the same
 * delegate the increased return temperature setpoint uses.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.LEGIONELLA_PROTECTION_TARGET_TEMPERATURE_SETPOINT)
class LegionellaProtectionTargetTemperatureSetpointVdd : Vdd() {
    /**
     * temperature on resolution 0x0A
     */
    var temperature: Double by Signed16Divid10()
}

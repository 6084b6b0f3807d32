/*
 * Carries the domestic hot water target temperature as a single Double handled by a
 * Signed16Divid10 delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.DOMESTIC_HOT_WATER_TEMPERATURE_SETPOINT)
class DomesticHotWaterTemperatureSetpointVdd: Vdd() {

    var temperature: Double by Signed16Divid10()
}

/*
 * Holds one temperature setpoint as a Double through Signed16Divid10. The 0x0A in the comment
 * below is ten, the same divisor the delegate's name gives.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.INCREASED_RETURN_TEMPERATURE_SETPOINT)
class IncreasedReturnTemperatureSetpointVdd : Vdd() {
    /**
     * temperature on resolution 0x0A
     */
    var temperature: Double by Signed16Divid10()
}

/*
 * Declares a Vdd subclass holding a single mode, chosen from the nested Mode enum through Enum8.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.BATTERY_REACTIVE_POWER_MODE)
class BatteryReactivePowerModeVdd : Vdd() {
    var mode by Enum8(Mode.values())

    /**
     * values() returns these constants to Enum8 in declaration order.
     */
    enum class Mode {
        DISABLE,
        REACTIVEPOWERFIX,
        COSINUSPHIFIX,
        REACTIVEPOWER,
        COSINUSPHI
    }

}

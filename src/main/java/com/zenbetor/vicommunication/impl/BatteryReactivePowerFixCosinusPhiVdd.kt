/*
 * Declares a Vdd subclass holding one cos phi value and one excitation type.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.BATTERY_REACTIVE_POWER_FIX_COSINUS_PHI)
class BatteryReactivePowerFixCosinusPhiVdd : Vdd() {
    var cosinPhi by Unsigned16Divid100()
    var typeOfExita by Enum8(Type.values())

    /**
     * BatteryReactivePowerCosinusPhiVdd also uses this enum, and values() keeps declaration order,
     * so reordering shifts positions there too.
     */
    enum class Type {
        OVEREXITATION,
        UNDEREXITATION
    }

}

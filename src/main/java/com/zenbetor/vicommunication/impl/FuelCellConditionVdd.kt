/*
 * Exposes fuel cell conditions as a set of Error constants through a BitEnumSet delegate; being a
 * val, the property is never reassigned.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_CONDITION)
class FuelCellConditionVdd : Vdd() {
    val errors by BitEnumSet(Error.values(), Error::class.java, 8)

    enum class Error {
        REGENERATION_TIME,
        EMERGENCY_STOP,
        HIGH_AMBIENT_TEMPERATURE,
        FULL_OF_HOT_WATER,
        OUT_OF_ORDER
    }
}

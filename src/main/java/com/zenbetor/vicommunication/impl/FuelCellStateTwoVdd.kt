/*
 * Holds a second fuel cell state. Unlike FuelCellStateVdd, it has two stop states, with and
 * without forced cooling, instead of one STOP.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_STATE_TWO)
class FuelCellStateTwoVdd : Vdd() {
    var fuelCellStateTwo: Type by Enum8(Type.values())

    enum class Type {
        STANDBY,
        STARTUP,
        GENERATION,
        STOP_WITHOUT_FORCED_COOLING,
        STOP_WITH_FORCED_COOLING,
    }
}

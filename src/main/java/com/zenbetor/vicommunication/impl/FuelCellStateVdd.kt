/*
 * Holds the fuel cell's operating state as one Enum8 property.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_STATE)
class FuelCellStateVdd : Vdd() {
    var fuelCellState: Type by Enum8(Type.values())

    /**
     * The values map by position, so STANDBY is 0 and MAINTENANCE is 4.
     */
    enum class Type {
        STANDBY,
        STARTUP,
        GENERATION,
        STOP,
        MAINTENANCE
    }
}

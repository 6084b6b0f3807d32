/*
 * Holds the operation mode requested for the fuel cell as one enum property.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_TARGET_OPERATION_MODE)
class FuelCellTargetOperationModeVdd : Vdd() {
    var targetOperationMode: Type by Enum8(Type.values())

    /**
     * Enum8 maps these by position, so OFF is 0 and the three ON strategies are 2 to 4. Reordering
     * them changes the meaning of stored values.
     */
    enum class Type {
        OFF,
        MAINTENANCE,
        ON_HEAT_CONTROLLED_STRATEGY,
        ON_ECOLOGICAL_CONTROLLED_STRATEGY,
        ON_ECONOMICAL_CONTROLLED_STRATEGY,
    }
}

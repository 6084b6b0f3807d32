/*
 * Reports a fuel cell mode result as rejected or accepted, kept in one Enum8 field over Type.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_MODE_RESULT)
class FuelCellModeResultVdd : Vdd() {
    var modeResult  by Enum8(Type.values())

    enum class Type {
        REJECTED,
        ACCEPTED
    }
}

/*
 * Holds the answer to a fuel cell run request. The position in values() gives the mapping:
 * REJECTED is 0 and ACCEPTED is 1.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_RUN_REQUEST_RESULT)
class FuelCellRunRequestResultVdd : Vdd() {
    var result: Type by Enum8(Type.values())

    enum class Type {
        REJECTED,
        ACCEPTED
    }
}

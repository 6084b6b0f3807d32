/*
 * Carries one fuel cell completion state, stored through an Enum8 delegate over the two Type
 * constants.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_COMPLETION_NOTIFICATION)
class FuelCellCompletionNotificationVdd : Vdd() {
    var value  by Enum8(Type.values())

    enum class Type {
        NOT_COMPLETED,
        COMPLETED
    }
}

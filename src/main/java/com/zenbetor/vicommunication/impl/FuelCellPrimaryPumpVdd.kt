/*
 * Holds the fuel cell primary pump record, with an on/off flag, target and current values and a
 * status enum, each read and written through a delegate from Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.FUEL_CELL_PRIMARY_PUMP)
class FuelCellPrimaryPumpVdd : Vdd() {
    var active: Boolean by Bool()
    /**
     * Short rather than Byte, so an unsigned 8-bit value up to 255 stays positive.
     */
    var targetValue: Short by Unsigned8()
    var currentValue: Short by Unsigned8()
    var status: Status by Enum8(Status.values())

    enum class Status {
        NO_ERROR,
        INTERRUPTION,
        SHORT_CIRCUIT,
        ELECTRICAL_FAULT,
        BLOCKED,
        NOT_AVAILABLE
    }
}

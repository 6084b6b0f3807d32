/*
 * Describes which meters and sensors are present. Exchange meters are a set of flags, and the
 * other fields are numbers of different widths, each exposed through a delegate from Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.FUNCTION_MATRIX)
class FunctionMatrixVdd : Vdd() {
    /**
     * Each constant is one flag, so a value with ordinals 0 and 2 set gives {GRID_EXCHA_METER,
     * MBUS_ENERG_METER_TWO}. The 8 passed here equals the number of constants.
     */
    var exchaMeter: Set<ExchangeMeter> by BitEnumSet(ExchangeMeter.values(), ExchangeMeter::class.java, 8)
    var reserved: Short by Unsigned8()
    /**
     * Long, because an unsigned 32-bit value can exceed Int's maximum.
     */
    var mBusHeatMeter: Long by Unsigned32()
    var tempeSenso: Long by Signed64()
    var otherSenso: Long by Signed64()

    enum class ExchangeMeter {
        GRID_EXCHA_METER, // 0
        MBUS_ENERG_METER_ONE, // 1
        MBUS_ENERG_METER_TWO, // 2
        MBUS_ENERG_METER_THREE, // 3
        MBUS_ENERG_METER_FOUR, // 4
        MBUS_ENERG_METER_FIVE, // 5
        MBUS_ENERG_METER_SIX, // 6
        MBUS_ENERG_METER_SEVEN // 7
    }
}

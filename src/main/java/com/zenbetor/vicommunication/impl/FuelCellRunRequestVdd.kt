/*
 * Carries a fuel cell run request as one enum property read and written through Enum8.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_RUN_REQUEST)
class FuelCellRunRequestVdd : Vdd() {
    var runRequest: RunRequest by Enum8(RunRequest.values())

    /**
     * NO_REQUEST is first, so it has ordinal 0. The order matters because Enum8 receives only the
     * values() array.
     */
    enum class RunRequest {
        NO_REQUEST,
        START_TEST_RUN_ONE,
        START_TEST_RUN_THREE,
        START_WATER_REMOVING_ONE,
        START_WATER_REMOVING_TWO,
        START_WATER_REMOVING_THREE
    }
}

/*
 * Exposes the fuel cell's current process step as one enum property backed by Vdd's Enum8
 * delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_PROCESS_NUMBER)
class FuelCellProcessNumberVdd : Vdd() {
    var processNumber: ProcessNumber by Enum8(ProcessNumber.values())

    /**
     * The constants carry no explicit codes, so only their order in values() ties each one to a
     * stored number. Inserting one shifts every later step.
     */
    enum class ProcessNumber {
        NOT_EXECUTED_YET,
        PREPARATION,
        WATER_FILLING,
        DEAIRING_1,
        DEAIRING_2,
        TEST_RUN3_COMPLETED,
        STARTUP_1,
        STARTUP_2,
        STARTUP_3,
        STARTUP_4,
        STARTUP_5,
        GENERATION_1,
        GENERATION_2,
        STOP,
        TEST_RUN1_COMPLETED
    }
}

/*
 * Declares the read-only Vdd registered under UsedVDDs.ELECTRICAL_ENERGY_INVERTER_OPERATION_STATE,
 * with delegated fields target, curre and subState.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.ELECTRICAL_ENERGY_INVERTER_OPERATION_STATE)
class ElectricalEnergyInverterOperationStateVdd : Vdd() {

    /**
     * Short and Long are used because unsigned 8-bit and 32-bit values (up to 255 and 4294967295)
     * exceed Kotlin's signed Byte and Int.
     */
    val target: Short by Unsigned8()

    val curre: ElectEnergInverOperaState by Enum8(ElectEnergInverOperaState.values())

    val subState: Long by Unsigned32()

    enum class ElectEnergInverOperaState {
        OFF,
        STANDBY,
        DISCONNECTED_FROM_GRID,
        STARTUP,
        CONNECTED_TO_GRID,
        BLACK_STARTUP_IN_PROGRESS,
        BLACK_STARTUP_COMPLETED,
        STANDALONE_POWER_FUNCTION,
    }
}

/*
 * Describes the VDD registered under ELECTRICAL_ENERGY_SYSTEM_OPERATION_STATE as a requested
 * state, a reported state and a set of flags, each bound to a delegate inherited from Vdd. All
 * three properties are declared with val, so this class exposes no setters for them.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ELECTRICAL_ENERGY_SYSTEM_OPERATION_STATE)
class ElectricalEnergySystemOperationStateVdd : Vdd() {

    enum class Target {
        NOTHING,
        STANDBY,
        ON,
        OPERATE,
        UPDATE,
    }

    enum class Current {
        INITIALISATION,
        STANDBY,
        BATTERY_WAKEUP,
        SYNCHRONISATION,
        GRID_FUNCTION,
        ISLAND_FUNCTION,
        POWER_DOWN,
        UPDATE,
        ERROR,
    }

    /**
     * Thirteen constants, starting with RESERVED1, passed to BitEnumSet in declaration order.
     */
    enum class SubstMethodSystemStateFlags {
        RESERVED1,
        TRIGG_RECAL,
        MAXIM_STATE_OF_ENERG_REACH,
        MINIM_STATE_OF_ENERG_REACH,
        INCRE_CYCLE_ENERG_COUNT,
        DECRE_CYCLE_ENERG_COUNT,
        CYCLE_ENERG_COUNT_INITI,
        CYCLE_ENERG_COUNT_RESET,
        INCRE_STATE_OF_ENERG_COUNT,
        DECRE_STATE_OF_ENERG_COUNT,
        STATE_OF_ENERG_LIMIT_DEACT,
        STATE_OF_ENERG_COUNT_INITI,
        STATE_OF_ENERG_COUNT_RESET,
    }

    val target by Enum8(Target.values())

    val current by Enum8(Current.values())

    /**
     * BitEnumSet gets the constants, the enum's class object and 32.
     */
    val systemState by BitEnumSet(
        SubstMethodSystemStateFlags.values(),
        SubstMethodSystemStateFlags::class.java,
        32
    )
}

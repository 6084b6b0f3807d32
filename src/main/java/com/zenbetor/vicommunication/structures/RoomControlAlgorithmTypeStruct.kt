/*
 * Pairs a room's heat-up algorithm, read through Enum8, with a set of parameter flags read through
 * BitEnumSet.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class RoomControlAlgorithmTypeStruct : Struct() {
    var type: AlgorithmType by Enum8(AlgorithmType.values())
    /**
     * Param declares eight constants, matching the size 8 passed here.
     */
    var params: Set<Param> by BitEnumSet(Param.values(), Param::class.java, 8)

    /**
     * Enum8 receives values() in declaration order, so reordering constants changes which entry
     * each stored value maps to.
     */
    enum class AlgorithmType {
        OFF,
        VERY_SLOW_HEATUP_SPEED,
        SLOW_HEATUP_SPEED,
        MODERATE_HEATUP_SPEED,
        NORMAL_HEATUP_SPEED,
        FAST_HEATUP_SPEED,
        VERY_FAST_HEATUP_SPEED,
    }

    enum class Param {
        THERMOSTAT_REGULATION_ENABLED,
        HYDRA_BALANCE_ENABLED,
        RESERVED_3,
        RESERVED_4,
        RESERVED_5,
        RESERVED_6,
        RESERVED_7,
        RESERVED_8,
    }
}

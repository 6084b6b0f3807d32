package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

/**
 * Enum8 receives the constants in declaration order, so reordering or inserting a constant changes
 * which position each entry stands for.
 */
@VddId(UsedVDDs.DIVERTER_VALVE_TARGET_POSITION)
class DiverterValveTargetPositionVdd: Vdd() {
    var position: Position by Enum8(Position.values())

    enum class Position {
        /**
         * Heating
         */
        CENTRAL_HEATING,
        /**
         * Intermediary position between heating and domestic hot water
         */
        MID_POSITION,
        /**
         * Domestic hot water
         */
        DOMESTIC_HOT_WATER,
        /**
         * driving from one position to another
         */
        DRIVING
    }
}

/*
 * Declares the Vdd registered under UsedVDDs.ELECTRICAL_ENERGY_INVERTER_PATH, whose mutable path
 * property is a set of Path flags delegated to BitEnumSet with a width of 8.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ELECTRICAL_ENERGY_INVERTER_PATH)
class ElectricalEnergyInverterPathVdd : Vdd() {
    var path: Set<Path> by BitEnumSet(Path.values(), Path::class.java, 8)

    /**
     * Holds exactly eight constants, matching the width 8 given to BitEnumSet.
     */
    enum class Path {
        BATTERY,
        PHOTOVOLTAICS,
        ISLAND_MODE,
        RESERVED_4,
        RESERVED_5,
        RESERVED_6,
        RESERVED_7,
        RESERVED_8
    }
}

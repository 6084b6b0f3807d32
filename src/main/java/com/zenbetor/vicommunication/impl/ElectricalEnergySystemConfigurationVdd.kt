/*
 * Declares the layout for the VDD registered under ELECTRICAL_ENERGY_SYSTEM_CONFIGURATION as two
 * read-write enum properties, each delegated to Enum8 with its enum's constants in declaration
 * order.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ELECTRICAL_ENERGY_SYSTEM_CONFIGURATION)
class ElectricalEnergySystemConfigurationVdd : Vdd() {

    enum class Inverter {
        NOTHING,
        INVERTER,
        INVERTER_WITH_ISLAND_FUNCTION,
    }

    enum class Configuration {
        NOTHING,
        HYBRID,
        PHOTOVOLTAIC,
        BATTERY,
    }

    /**
     * Enum8 receives Inverter's constants as declared, so reordering them changes what it is
     * given.
     */
    var inverterType by Enum8(Inverter.values())

    var systemType by Enum8(Configuration.values())
}

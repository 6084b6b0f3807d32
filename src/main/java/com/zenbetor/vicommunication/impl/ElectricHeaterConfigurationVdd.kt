/*
 * Declares the Vdd registered under UsedVDDs.ELECTRICAL_HEATER_CONFIGURATION, whose mutable params
 * property is a set of Param flags delegated to BitEnumSet with a width of 16.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ELECTRICAL_HEATER_CONFIGURATION)
class ElectricHeaterConfigurationVdd : Vdd() {

    var params: Set<Param> by BitEnumSet(Param.values(), Param::class.java, 16)

    /**
     * Holds exactly 16 constants, matching the width 16 given to BitEnumSet, and the RESERVED
     * entries pad the list to that count.
     */
    enum class Param {
        SPACE_CLIMATE_HEATING,
        DOMESTIC_HOT_WATER_SUPPLY,
        LIMP_HOME_MODE_DOMESTIC_HOT_WATER,
        LIMP_HOME_MODE_SPACE_CLIMATE_HEATING,
        SCREEN_DRYING,
        DEFRO_MANAG,
        LEGIO_PROTE_CONTR,
        FROST_PROTE_CONTR,
        MINIM_OPERA_LIMIT_REFRI_CIRCU_EXCEE,
        RESERVED_0,
        RESERVED_1,
        RESERVED_2,
        RESERVED_3,
        RESERVED_4,
        RESERVED_5,
        RESERVED_6
    }
}

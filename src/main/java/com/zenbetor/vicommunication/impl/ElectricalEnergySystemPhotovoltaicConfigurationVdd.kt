/*
 * Maps the VDD for ELECTRICAL_ENERGY_SYSTEM_PHOTOVOLTAIC_CONFIGURATION to one read-write scaled
 * property.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

/**
 * For example, a raw value of 235 reads as 23.5.
 */
@VddId(UsedVDDs.ELECTRICAL_ENERGY_SYSTEM_PHOTOVOLTAIC_CONFIGURATION)
class ElectricalEnergySystemPhotovoltaicConfigurationVdd : Vdd() {

    // Raw 16-bit value scaled by 1/10
    var value by Unsigned16Divid10()
}

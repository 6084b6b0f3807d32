/*
 * Holds, under VddId UsedVDDs.WATER_PRESSURE_CONFIGURATION, four pressure settings, each a Double
 * read and written through the same Unsigned16Divid10 delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.WATER_PRESSURE_CONFIGURATION)
internal class WaterPressureConfigurationVdd : Vdd() {
    var default: Double by Unsigned16Divid10()
    var rangeNormal: Double by Unsigned16Divid10()
    var maximumPressure: Double by Unsigned16Divid10()
    var errorThreshold: Double by Unsigned16Divid10()
}

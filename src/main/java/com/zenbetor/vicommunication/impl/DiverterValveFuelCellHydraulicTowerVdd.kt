/*
 * Declares a Vdd holding target and current diverter valve percentages, each an unsigned byte kept
 * in a Short to fit 0 to 255.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.DIVERTER_VALVE_FUEL_CELL_HYDRAULIC_TOWER)
class DiverterValveFuelCellHydraulicTowerVdd : Vdd() {
    var targetValuePercentage: Short by Unsigned8()
    var currentValuePercentage: Short by Unsigned8()
}

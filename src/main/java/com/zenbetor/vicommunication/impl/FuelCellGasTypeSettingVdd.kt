/*
 * Holds the fuel cell gas type setting as one Enum8 field chosen from the two Type constants.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FUEL_CELL_GAS_TYPE)
class FuelCellGasTypeSettingVdd : Vdd() {
    var fuelCellGasType  by Enum8(Type.values())

    enum class Type {
        E_GAS,
        LL_GAS
    }
}

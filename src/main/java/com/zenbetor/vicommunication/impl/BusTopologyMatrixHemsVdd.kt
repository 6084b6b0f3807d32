/*
 * Declares a Vdd for the five bus topology matrix ids, bound through VddEcu to the telemetry
 * control unit, holding a list of bus identification structs capped at five entries.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.EcuAddress
import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddEcu
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.structures.BusIdentificationStruct

@VddEcu(EcuAddress.TELEMETRY_CONTROL_UNIT)
@VddIds(
    value = [UsedVDDs.BUS_TOPOLOGY_MATRIX, UsedVDDs.BUS_TOPOLOGY_MATRIX_TWO,
        UsedVDDs.BUS_TOPOLOGY_MATRIX_THREE, UsedVDDs.BUS_TOPOLOGY_MATRIX_FOUR,
        UsedVDDs.BUS_TOPOLOGY_MATRIX_FIVE]
)
class BusTopologyMatrixHemsVdd(index: Int) : Vdd(index) {
    val busElements: List<BusIdentificationStruct> by StructList8(MAX_ELEMENTS_BUS_TOPOLOGY_MATRIX_HEMS_MAX_ELEMENTS) { BusIdentificationStruct() }

    companion object {
        /**
         * Equal to the top-level MAX_ELEMENTS_BUS_TOPOLOGY_MATRIX_MAX_ELEMENTS, also 5, which
         * BusTopologyMatrixVdd uses for the same ids.
         */
        const val MAX_ELEMENTS_BUS_TOPOLOGY_MATRIX_HEMS_MAX_ELEMENTS = 5
    }
}

/*
 * Declares a Vdd covering the same five bus topology matrix ids as BusTopologyMatrixHemsVdd but
 * with no VddEcu binding; the constructor index is passed straight to Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.structures.BusIdentificationStruct

@VddIds(
        value = [UsedVDDs.BUS_TOPOLOGY_MATRIX, UsedVDDs.BUS_TOPOLOGY_MATRIX_TWO,
                UsedVDDs.BUS_TOPOLOGY_MATRIX_THREE, UsedVDDs.BUS_TOPOLOGY_MATRIX_FOUR,
                UsedVDDs.BUS_TOPOLOGY_MATRIX_FIVE]
)
class BusTopologyMatrixVdd(index: Int) : Vdd(index) {
    val busElements: List<BusIdentificationStruct> by StructList8(MAX_ELEMENTS_BUS_TOPOLOGY_MATRIX_MAX_ELEMENTS) { BusIdentificationStruct() }
}

/*
 * Describes the point of common coupling energy meter as a signed bus address plus a nested
 * BusTypeStruct.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.BusTypeStruct
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.POINT_OF_COMMON_COUPLING_CONFIGURED_ENERGY_METER)
class PointOfCommonCouplingConfiguredEnergyMeterVdd : Vdd() {
    /**
     * Byte spans -128 to 127.
     */
    var busAddress: Byte by Signed8()
    /**
     * Inner receives one BusTypeStruct built when this object is constructed.
     */
    var busType: BusTypeStruct by Inner(BusTypeStruct())
}

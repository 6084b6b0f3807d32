/*
 * Declares apartment properties as a Vdd subclass: two UTF8String names, owner and feature
 * structures nested through Inner, a size, and two StructList0 lists built from factory lambdas.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.ApartmentOwnerStruct
import com.zenbetor.vicommunication.structures.RoomIdentificationStruct
import com.zenbetor.vicommunication.structures.SupplyChannelStruct
import com.zenbetor.vicommunication.structures.SupportFeatureApartStruct

@VddId(UsedVDDs.APARTMENT_ONE_PROPERTY)
class ApartmentOnePropertyVdd : Vdd() {
    var uniqueApartName by UTF8String(16)
    var apartName by UTF8String(40)
    var owner by Inner(ApartmentOwnerStruct())
    var supportedFeature by Inner(SupportFeatureApartStruct())
    /**
     * activeFeature uses the same structure type as supportedFeature, but in its own instance.
     */
    var activeFeature by Inner(SupportFeatureApartStruct())
    var apartSize by Unsigned16()
    /**
     * The lambda builds a new RoomIdentificationStruct on each call, with 20 passed as the list
     * argument.
     */
    var roomIdentifications by StructList0(20) { RoomIdentificationStruct() }
    var supplyChannel by StructList0(4) { SupplyChannelStruct() }
}

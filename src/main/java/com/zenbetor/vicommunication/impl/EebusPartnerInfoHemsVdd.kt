/*
 * Holds EEBUS partner information for the HEMS endpoint as one ShipNodeStruct.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.EcuAddress
import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddEcu
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.ShipNodeStruct
import com.zenbetor.vicommunication.util.Struct

@VddEcu(EcuAddress.HEMS_EEBUS_UDS_ENDPOINT_ADDRESS)
@VddId(UsedVDDs.EEBUS_PARTNER_INFO)
class EebusPartnerInfoHemsVdd : Vdd() {
    /**
     * Unlike the device lists' factory, Inner gets one ShipNodeStruct built when this object is
     * constructed.
     */
    var info: ShipNodeStruct by Inner(ShipNodeStruct())
}

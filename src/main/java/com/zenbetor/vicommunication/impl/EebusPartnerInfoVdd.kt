/*
 * Declares the Vdd registered under UsedVDDs.EEBUS_PARTNER_INFO, exposing one mutable property,
 * info, delegated to Inner wrapping a new ShipNodeStruct.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.ShipNodeStruct
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.EEBUS_PARTNER_INFO)
class EebusPartnerInfoVdd : Vdd() {

    var info by Inner(ShipNodeStruct())

}

/*
 * Holds, under VddId UsedVDDs.ZIGBEE_APARTMENT_ONE_DECOUPLE_LIST, one StructList8 list bounded at
 * 10, whose entries come from the ZigBeePairingStatusStruct factory lambda.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.ZigBeePairingStatusStruct

@VddId(UsedVDDs.ZIGBEE_APARTMENT_ONE_DECOUPLE_LIST)
internal class ZigBeeDecoupleListVdd : Vdd() {
    var devices by StructList8(10) { ZigBeePairingStatusStruct() }
}

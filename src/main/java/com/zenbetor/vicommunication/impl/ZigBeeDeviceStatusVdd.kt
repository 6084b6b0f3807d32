/*
 * Holds, under VddId UsedVDDs.ZIGBEE_APARTMENT_ONE_TOPOLOGY, an Unsigned16 network identification
 * followed by a StructList0 device list bounded at 40, unlike the StructList8 lists in the
 * neighbouring records.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.ZigBeeDeviceStruct

@VddId(UsedVDDs.ZIGBEE_APARTMENT_ONE_TOPOLOGY)
internal class ZigBeeDeviceStatusVdd : Vdd() {
    var apartOneZigBeeNetIdentification: Int by Unsigned16()
    var zigbeeDevices by StructList0(40) { ZigBeeDeviceStruct() }
}

/*
 * Holds, under VddId UsedVDDs.ZIGBEE_APARTMENT_ONE_PRE_CONFIGURED_LIST, a StructList8 list bounded
 * at 10 like the decouple list, but filled with ZigBeeConfigurationDeviceStruct entries.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.ZigBeeConfigurationDeviceStruct

@VddId(UsedVDDs.ZIGBEE_APARTMENT_ONE_PRE_CONFIGURED_LIST)
internal class ZigBeePreConfiguredListVdd : Vdd() {
    var devices by StructList8(10) { ZigBeeConfigurationDeviceStruct() }
}

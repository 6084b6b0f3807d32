/*
 * Declares the five EEBUS device list IDs, each carrying a list of ShipNodeStruct entries, without
 * an ECU annotation.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.structures.ShipNodeStruct

@VddIds(
        UsedVDDs.EEBUS_DEVICE_LIST,
        UsedVDDs.EEBUS_DEVICE_LIST_TWO,
        UsedVDDs.EEBUS_DEVICE_LIST_THREE,
        UsedVDDs.EEBUS_DEVICE_LIST_FOUR,
        UsedVDDs.EEBUS_DEVICE_LIST_FIVE,
)
class EebusDeviceListVdd(index: Int) : Vdd(index) {

    /**
     * StructList0 gets the item count and a factory that makes a new ShipNodeStruct per call.
     */
    var devicesList: List<ShipNodeStruct> by StructList0(NUMBER_OF_ITEMS_DEVICE_LIST) { ShipNodeStruct() }

    companion object {
        private const val NUMBER_OF_ITEMS_DEVICE_LIST = 1
    }
}

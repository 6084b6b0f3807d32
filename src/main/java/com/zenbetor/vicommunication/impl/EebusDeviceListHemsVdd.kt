/*
 * Declares the five EEBUS device list IDs for the HEMS endpoint, each carrying a ShipNodeStruct
 * list.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.EcuAddress
import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddEcu
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.structures.ShipNodeStruct

/**
 * Same IDs and layout as EebusDeviceListVdd; only this ECU annotation differs.
 */
@VddEcu(EcuAddress.HEMS_EEBUS_UDS_ENDPOINT_ADDRESS)
@VddIds(
    UsedVDDs.EEBUS_DEVICE_LIST,
    UsedVDDs.EEBUS_DEVICE_LIST_TWO,
    UsedVDDs.EEBUS_DEVICE_LIST_THREE,
    UsedVDDs.EEBUS_DEVICE_LIST_FOUR,
    UsedVDDs.EEBUS_DEVICE_LIST_FIVE,
)
class EebusDeviceListHemsVdd(index: Int) : Vdd(index) {

    /**
     * The lambda builds a fresh ShipNodeStruct each time it is called.
     */
    var devicesList: List<ShipNodeStruct> by StructList0(NUMBER_OF_ITEMS_DEVICE_LIST) { ShipNodeStruct() }

    companion object {
        private const val NUMBER_OF_ITEMS_DEVICE_LIST = 1
    }
}

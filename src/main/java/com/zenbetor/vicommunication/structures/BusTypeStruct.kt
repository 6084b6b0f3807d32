/*
 * Describes which bus a connection uses, stored as one 8-bit enum field chosen from BusType.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class BusTypeStruct : Struct() {
    enum class BusType {
        OWN_BUS,
        PLUS_BUS,
        CAN_INTERNAL,
        CAN_EXTERNAL,
        INTERNAL_UART,
        ZIGBEE,
        CAN_RAW,
        UNKNOWN,
        MODBUS,
        EEBUS
    }

    /**
     * Enum8 receives every BusType constant, in declared order.
     */
    var type by Enum8(BusType.values())
}

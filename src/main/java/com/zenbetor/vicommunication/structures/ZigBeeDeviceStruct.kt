/*
 * Pairs a MemberList0 mac list sized by 8 with a ZigBee device type.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class ZigBeeDeviceStruct : Struct() {
    var mac by MemberList0(8, Unsigned8())
    var zigBeeDeviceType by Enum8(ZigBeeDeviceType.values())

    /**
     * Mirrors ZigBeeConfigurationDeviceStruct.ZigBeeDeviceType; ordinals match only while both
     * lists keep the same order.
     */
    enum class ZigBeeDeviceType() {
        NOTHING,
        ROOM_SENSOR,
        RADIATOR_ACTUATOR,
        FLOOR_HEATING_CIRCUIT_DISTRIBUTOR_BOX,
        FLOOR_ACTUATOR_NORMALY_CLOSED,
        FLOOR_ACTUATOR_NORMALY_OPEN,
        ROOM_CONTROLLER,
        RANGE_EXTENDER;
    }
}

/*
 * Describes a ZigBee device request: MemberList0 lists sized by 8 and 18, a device type, and a
 * request type.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class ZigBeeConfigurationDeviceStruct : Struct() {
    var mac by MemberList0(8, Unsigned8())
    var instaCode by MemberList0(18, Unsigned8())
    /**
     * Enum8 gets only values(), so these enums have no explicit codes and reordering constants
     * changes their ordinals.
     */
    var zigBeeDeviceType by Enum8(ZigBeeDeviceType.values())
    var requestType by Enum8(ZigBeeRequestType.values())

    /**
     * Same constants and order as ZigBeeDeviceStruct.ZigBeeDeviceType, yet a separate Kotlin type,
     * so values do not interchange.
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

    enum class ZigBeeRequestType() {
        NOTHING,
        ADD,
        REMOVE;
    }
}

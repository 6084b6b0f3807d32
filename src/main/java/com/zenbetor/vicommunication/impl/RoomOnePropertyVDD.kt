/*
 * Declares the Vdd for ROOM_ONE_PROPERTY, describing one room through delegated properties: an
 * identifier, a UTF8String name sized 40, size, type and lock enums, a nested algorithm struct, a
 * StructList0 of 4 supply channels, and a MemberList0 of 20 Unsigned8 devices.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.RoomControlAlgorithmTypeStruct
import com.zenbetor.vicommunication.structures.SupplyChannelStruct
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.ROOM_ONE_PROPERTY)
class RoomOnePropertyVDD : Vdd() {

    /**
     * Enum8 receives these constants in declaration order, so INVALID is index 0 and OTHER_ROOM
     * index 11.
     */
    enum class RoomType {
        INVALID,
        PASSIVE,
        BATHROOM,
        BEDROOM,
        HALLWAY,
        LIVINGROOM,
        NURSEY,
        KITCHEN,
        OFFICE,
        TOILET,
        NO_ROOM,
        OTHER_ROOM
    }

    enum class RoomLockType {
        NOT_USED,
        DEVICE_CHILD_LOCK,
        FULL_LOCK
    }

    var roomIdentification by Unsigned8()

    var name by UTF8String(40)

    var roomSize by Unsigned16()

    var roomType by Enum8(RoomType.values())

    var lockMode by Enum8(RoomLockType.values())

    var roomControlAlgorithmType by Inner(RoomControlAlgorithmTypeStruct())

    /**
     * The struct list takes a constructor reference, while Inner above takes one ready-made
     * instance.
     */
    var supplyChannel by StructList0(4, ::SupplyChannelStruct)

    var roomDevices by MemberList0(20, Unsigned8())
}

/*
 * Reports a device's pairing state: a MemberList0 mac list sized by 8 and a ZigBeeStats status.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class ZigBeePairingStatusStruct : Struct() {
    var mac by MemberList0(8, Unsigned8())
    var statusType by Enum8(ZigBeeStats.values())

    /**
     * Has no explicit codes, so ordinals tell the statuses apart: NOT_INITIALIZED is 0,
     * ALREADY_PAIRED_DEVICE is 7.
     */
    enum class ZigBeeStats() {
        NOT_INITIALIZED,
        PREPARED,
        INSTALLED,
        CONNECTED,
        DISCONNECTED,
        CONNECTION_ERROR,
        DEVICE_TYPE_MISMATCH,
        ALREADY_PAIRED_DEVICE;
    }
}

/*
 * Wraps one device value read through Unsigned8 into a Short.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class RoomDeviceStruct: Struct() {
    var value: Short by Unsigned8()
}

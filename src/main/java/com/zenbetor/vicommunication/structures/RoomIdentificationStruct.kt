/*
 * Wraps one room identification value read through Unsigned8.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

/**
 * Room identification
 */
class RoomIdentificationStruct : Struct() {
    var identification: Short by Unsigned8()
}

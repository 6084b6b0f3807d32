/*
 * Error record: an unsigned 16-bit identifier, then a reserved span.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class DtcErrorStruct : Struct() {
    var identifier by Unsigned16()
    private val reserved by Reserved(10)
}

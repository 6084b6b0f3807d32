/*
 * Holds a node identification and a subject key identification as UTF8String fields sized 64 and
 * 40.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class ShipNodeStruct : Struct() {
    var identification: String by UTF8String(64)

    var subjectKeyIdentification: String by UTF8String(40)
}

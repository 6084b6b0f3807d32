/*
 * Holds eight read-only UTF8String fields, declared with size arguments 1, 6, 1, 1, 4, 1, 1, 1.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class VinModuleStruct : Struct() {
    val itemId by UTF8String(1)
    val reserved1 by UTF8String(6)
    val year by UTF8String(1)
    val procentCount by UTF8String(1)
    val reserved2 by UTF8String(4)
    val value3 by UTF8String(1)
    val value4 by UTF8String(1)
    val value5 by UTF8String(1)

    /**
     * Concatenates all eight fields in declaration order, including both reserved parts, with no
     * separators.
     */
    override fun toString(): String {
        return itemId + reserved1 + year + procentCount + reserved2 + value3 + value4 + value5
    }
}

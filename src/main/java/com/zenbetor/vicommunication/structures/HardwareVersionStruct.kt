/*
 * A read-only version made of four signed 16-bit parts.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class HardwareVersionStruct : Struct() {
    val family by Signed16()
    val versionSoftware by Signed16()
    val revisionSoftware by Signed16()
    val buildSoftware by Signed16()

    /**
     * Joins the four parts with dots, e.g. 1, 2, -3, 4 gives "1.2.-3.4".
     */
    override fun toString(): String {
        return "$family.$versionSoftware.$revisionSoftware.$buildSoftware"
    }
}

/*
 * Holds four read-only Signed16 fields and renders them as one dotted version string, family
 * first.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class SoftwareVersionStruct : Struct() {
    val family by Signed16()
    val versionSoftware by Signed16()
    val revisionSoftware by Signed16()
    val buildSoftware by Signed16()

    override fun toString(): String = family.toString() + "." +
            versionSoftware + "." +
            revisionSoftware + "." +
            buildSoftware
}

/*
 * Declares the Vdd for SCALD_PROTECTION with two Bool flags, one for scald protection and one for
 * child scald protection.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@Suppress("unused")
@VddId(UsedVDDs.SCALD_PROTECTION)
class ScaldProtectionVdd : Vdd() {

    var isScaldProtectionEnabled by Bool()
    var isChildScaldProtectionEnabled by Bool()
}

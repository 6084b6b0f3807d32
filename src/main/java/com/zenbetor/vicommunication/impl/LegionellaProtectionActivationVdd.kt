/*
 * Holds two legionella protection flags, whether it is switched on and its status, each delegated
 * to Bool.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.LEGIONELLA_PROTECTION_ACTIVATION)
class LegionellaProtectionActivationVdd : Vdd() {
    /**
     * Legionella Protection Activation
     */
    var enabled: Boolean by Bool()

    /**
     * Status Legionella Protection Activation
     */
    var statusActive: Boolean by Bool()
}

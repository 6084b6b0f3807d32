/*
 * Exposes comfort mode for domestic hot water as two Bool-delegated flags: whether it is enabled
 * and whether its status is active.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.DOMESTIC_HOT_WATER_COMFORT_MODE_ACTIVATION)
class DomesticHotWaterComfortModeActivationVdd: Vdd() {
    var enabled: Boolean by Bool()
    var statusActive: Boolean by Bool()
}

/*
 * Exposes one boolean property, enabled, read and written through Vdd's Bool delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.GATEWAY_AP_ENABLE)
class GatewayApEnableVdd : Vdd() {
    var enabled: Boolean by Bool()
}

/*
 * Declares the VDD registered under GATEWAY_REMOTE_ENABLE, holding a single boolean field
 * delegated to Bool().
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.GATEWAY_REMOTE_ENABLE)
class GatewayRemoteEnableVdd : Vdd() {
    var enabled by Bool()
}

/*
 * Declares the VDD registered under GATEWAY_REMOTE_SCAN_NETWORK, holding two boolean fields,
 * active and status, each delegated to Bool().
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.GATEWAY_REMOTE_SCAN_NETWORK)
class GatewayRemoteScanNetworkVdd : Vdd() {
    var active by Bool()
    var status by Bool()
}

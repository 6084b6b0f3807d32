/*
 * Declares the VDD registered under GATEWAY_REMOTE_IP, holding five four-element Signed8 lists for
 * address, mask, gateway and two DNS entries.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.GATEWAY_REMOTE_IP)
class GatewayRemoteIpVdd : Vdd() {
    /**
     * These are the same five lists, in the same order, as the IP fields of the ethernet
     * configuration VDD.
     */
    var gatewayRemoteIpAddress by MemberList0(4, Signed8())
    var gatewayRemoteIpMask by MemberList0(4, Signed8())
    var gatewayRemoteIpGateway by MemberList0(4, Signed8())
    var gatewayRemoteIpDnsOne by MemberList0(4, Signed8())
    var gatewayRemoteIpDnsTwo by MemberList0(4, Signed8())
}

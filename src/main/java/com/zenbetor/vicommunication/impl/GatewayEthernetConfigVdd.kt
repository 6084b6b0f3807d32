package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

/**
 * Five four-octet addresses follow the flag. Each octet is declared Signed8, so an octet above 127
 * is given minus 256, e.g. 192 as -64.
 */
@VddId(UsedVDDs.GATEWAY_ETHERNET_CONFIG)
class GatewayEthernetConfigVdd : Vdd() {
    /** True to set statically the ip address, false otherwise.  */
    var static by Bool()

    /** The array containing the new device ip address.  */
    var gatewayIpAddress by MemberList0(4, Signed8())

    /** The array containing the new gateway mask.  */
    var gatewayIpMask by MemberList0(4, Signed8())

    /** The array containing the new gateway gateway.  */
    var gatewayIpGateway by MemberList0(4, Signed8())

    /** The array containing the new gateway DNS.  */
    var gatewayIpDnsOne by MemberList0(4, Signed8())

    /** The array containing the backup gateway DNS.  */
    var gatewayIpDnsTwo by MemberList0(4, Signed8())
}

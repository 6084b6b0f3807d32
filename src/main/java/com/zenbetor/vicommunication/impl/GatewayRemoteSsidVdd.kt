/*
 * Declares the VDD registered under GATEWAY_REMOTE_SSID, holding an SSID and a password as
 * UTF8String fields.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.GATEWAY_REMOTE_SSID)
class GatewayRemoteSsidVdd : Vdd() {
    /**
     * The limits come from SSID_MAX_LENGTH (32) and PASSWORD_MAX_LENGTH (40), which are documented
     * as byte lengths.
     */
    var ssid by UTF8String(SSID_MAX_LENGTH)
    var password by UTF8String(PASSWORD_MAX_LENGTH)
}

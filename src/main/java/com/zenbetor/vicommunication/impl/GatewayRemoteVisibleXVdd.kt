package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.util.Struct

/**
 * Byte cap for each hotspot SSID, equal to SSID_MAX_LENGTH.
 */
private const val SSIDA_MAX_LENGTH = 32

private const val SSIDB_MAX_LENGTH = 32

/**
 * One class serves five ids. Each instance carries two hotspot entries, A and B, so ten entries in
 * all.
 */
@VddIds(
    UsedVDDs.GATEWAY_REMOTE_VISIBLE_ONE_TWO,
    UsedVDDs.GATEWAY_REMOTE_VISIBLE_THREE_FOUR,
    UsedVDDs.GATEWAY_REMOTE_VISIBLE_FIVE_SIX,
    UsedVDDs.GATEWAY_REMOTE_VISIBLE_SEVEN_EIGHT,
    UsedVDDs.GATEWAY_REMOTE_VISIBLE_NINE_TEN
)
/**
 * index is passed straight to Vdd.
 */
class GatewayRemoteVisibleXVdd(index: Int) : Vdd(index) {
    /** The SSID of the hotspot  */
    var ssidA by UTF8String(SSIDA_MAX_LENGTH)

    /** The signal strength of the hotspot  */
    var signalStrengthA by Unsigned8()

    /** The security type of the hotspot  */
    var securityTypeOnA by Unsigned8()

    /** The SSID of the hotspot  */
    var ssidB by UTF8String(SSIDB_MAX_LENGTH)

    /** The signal strength of the hotspot  */
    var signalStrengthB by Unsigned8()

    /** The security type of the hotspot  */
    var securityTypeOnB by Unsigned8()
}

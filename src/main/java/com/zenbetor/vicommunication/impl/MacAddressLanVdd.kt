/*
 * Exposes the LAN MAC address as a read-only list of six Unsigned8 elements, each a Short so that
 * values up to 255 stay positive.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.MAC_ADDRESS_LAN)
class MacAddressLanVdd : Vdd() {
    /**
     * MAC address, one element per byte
     */
    val mac: List<Short> by MemberList0(6, Unsigned8())
}

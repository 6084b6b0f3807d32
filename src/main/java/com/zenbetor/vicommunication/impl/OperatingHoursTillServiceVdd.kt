/*
 * Exposes the operating hours till service VDD as one value held in an Int, wide enough for any
 * unsigned 16-bit count.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.OPERATING_HOURS_TILL_SERVICE)
class OperatingHoursTillServiceVdd : Vdd() {
    var value: Int by Unsigned16()
}

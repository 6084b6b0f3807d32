/*
 * Declares a Vdd carrying the central heating part-load percentage as one signed byte, so its
 * values range from -128 to 127.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.CENTRAL_HEATING_PART_LOAD_PERCENT)
class CentralHeatingPartLoadPercentVdd : Vdd() {
    var loadPercentage: Byte by Signed8()
}

/*
 * Declares a date Vdd of three unsigned bytes; Short holds their full 0 to 255 range, which Byte
 * cannot.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.DATE)
class DateVdd : Vdd() {
    var day: Short by Unsigned8()
    var month: Short by Unsigned8()
    var year: Short by Unsigned8()
}

/*
 * Declares a Vdd pairing a daylight saving on/off flag with start and end day-month pairs, each an
 * unsigned byte read into a Short.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.DAYLIGHT_SAVING_TIME_ACTIVE)
class DaylightSavingTimeActiveVdd : Vdd() {
    var enabled: Boolean by Bool()
    var startDay: Short by Unsigned8()
    var startMonth: Short by Unsigned8()
    var endDay: Short by Unsigned8()
    var endMonth: Short by Unsigned8()
}

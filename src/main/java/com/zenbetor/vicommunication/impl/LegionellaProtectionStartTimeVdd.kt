package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

/**
 * The hours and minutes are Short even though they use Unsigned8, because Kotlin's Byte stops at
 * 127 while an unsigned byte reaches 255.
 */
@VddId(UsedVDDs.LEGIONELLA_PROTECTION_START_TIME)
class LegionellaProtectionStartTimeVdd : Vdd() {
    /**
     * Hours
     */
    var hours: Short by Unsigned8()

    /**
     * Minutes
     */
    var minutes: Short by Unsigned8()
}

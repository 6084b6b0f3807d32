package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.LEGIONELLA_PROTECTION_WEEKDAY)
class LegionellaProtectionWeekdayVdd : Vdd() {
    var day: Day by Enum8(Day.values())

    /**
     * DAILY follows SUNDAY as code 7, so each weekday keeps its 0-based position counted from
     * MONDAY.
     */
    enum class Day {
        // The order of these elements is not random, it defines the encoded values.
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY,
        DAILY
    }
}

/*
 * Next service date as a Vdd: day, month and year, each an Unsigned8, then an Enum8 interval
 * chosen from the Interval constants.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

/**
 * Next service date
 */
@VddId(UsedVDDs.SERVICE_DATE_NEXT)
class ServiceNextDateVdd : Vdd() {
    private val dayDelegate = Unsigned8()
    var day by dayDelegate

    private val monthDelegate = Unsigned8()
    var month by monthDelegate

    private val yearDelegate = Unsigned8()
    var year by yearDelegate

    private val intervalDelegate = Enum8(Interval.values())
    var interval by intervalDelegate

    /**
     * These constants reach Enum8 through values(), which lists them in declaration order.
     */
    enum class Interval {
        NO_INTERVAL,
        THREE_MONTHS,
        SIX_MONTHS,
        TWELVE_MONTHS,
        EIGHTEEN_MONTHS,
        TWENTY_FOUR_MONTHS
    }
}

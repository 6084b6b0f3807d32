/*
 * Holds, under VddId UsedVDDs.UNITS_AND_FORMATS, a unit system, date format, time format and time
 * zone, each read and written through a Vdd delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.UNITS_AND_FORMATS)
internal class UnitsAndFormatsVdd : Vdd() {
    /**
     * Only this enum supplies explicit values through Struct.EnumMapper, and its property alone is
     * also handed METRIC; the two enums below go to Enum8 as plain values() arrays.
     */
    enum class UnitSystem(override val value: Int): Struct.EnumMapper<UnitSystem> {
        METRIC(0),
        IMPERIAL(1)
    }

    enum class DateFormat {
        DAY_MONTH_YEAR,
        MONTH_DAY_YEAR,
        YEAR_MONTH_DAY
    }

    enum class TimeFormat {
        TWENTY_FOUR_HOURS, // 24h format
        TWELVE_HOURS      // 12h format
    }

    var unitSystem: UnitSystem by Enum8WithMapper(UnitSystem.values(), UnitSystem.METRIC)

    var dateFormat: DateFormat by Enum8(DateFormat.values())

    var timeFormat: TimeFormat by Enum8(TimeFormat.values())

    var timeZone: Int by Unsigned16()
}

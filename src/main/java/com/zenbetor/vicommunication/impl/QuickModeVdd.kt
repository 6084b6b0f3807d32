package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.util.Struct

/**
 * This VDD contains the settings for Quick Modes or Special Functions.
 *
 */
abstract class QuickModeVdd : Vdd {

    /**
     * The possible Quick Modes/Special Functions.
     */
    enum class QuickModes {
        /**
         * NOTHING is first in values(), so it takes the first position Enum8 sees. Keep the
         * constants in this order and add new ones at the end.
         */
        NOTHING,
        PARTY_MODE,
        ONE_TIME_DOMESTIC_HOT_WATER_LOADING,
        AWAY,
        AT_HOME,
        ECONOMY_MODE,
        NORMAL_MODE,
        NIGHT_MODE,
        MAX_VENTILATION,
        SILENT_MODE,
        COMFORT_MODE
    }

    /**
     * The property delegates are created in declaration order; keep this field order when adding
     * fields.
     */
    var currentQuickMode by Enum8(QuickModes.values())
    var isActive by Bool()

    @Suppress("unused")
    var currentValue by Signed8()

    constructor() : super()

    /**
     * The index is passed to Vdd unchanged.
     */
    constructor(index: Int) : super(index)
}

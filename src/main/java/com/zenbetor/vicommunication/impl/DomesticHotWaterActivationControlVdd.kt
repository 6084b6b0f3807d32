/*
 * Holds the domestic hot water activation setting as one enumerated value handled by an Enum8
 * delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

/**
 * Turn On or Off domestic hot water
 */
@VddId(UsedVDDs.DOMESTIC_HOT_WATER_ACTIVATION_CONTROL)
class DomesticHotWaterActivationControlVdd : Vdd() {

    var active: Type by Enum8(Type.values())

    /**
     * Constant order fixes each value's position in values().
     */
    enum class Type {
        NOTHING,
        TIME_SCHEDULE,
        MANUALLY;
    }
}

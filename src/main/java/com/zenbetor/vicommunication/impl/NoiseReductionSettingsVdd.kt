/*
 * Noise reduction settings under one id, built with the no-argument Vdd constructor: a mode, an
 * active flag and three Unsigned8 levels.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.NOISE_REDUCTION_SETTINGS)
class NoiseReductionSettingsVdd : Vdd() {
    enum class NoiseReductionMode {
        NOTHING,
        CHANGEABLE_BY_CUSTOMER,
        UNCHANGEABLE_BY_CUSTOMER;
    }

    /**
     * Enum8 receives NoiseReductionMode.values(), which lists the constants in declaration order,
     * so reordering them changes what it gets.
     */
    var mode by Enum8(NoiseReductionMode.values())

    var isActive by Bool()

    var levelOne by Unsigned8()
    var levelTwo by Unsigned8()
    var levelThree by Unsigned8()
}

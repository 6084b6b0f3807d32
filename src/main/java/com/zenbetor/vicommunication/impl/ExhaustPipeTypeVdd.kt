/*
 * Holds the VDD for EXHAUST_PIPE_TYPE as one read-write enum choosing single or multi system.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.EXHAUST_PIPE_TYPE)
class ExhaustPipeTypeVdd : Vdd() {

    enum class Type {
        SINGLE_SYSTEM,
        MULTI_SYSTEM,
    }

    var type by Enum8(Type.values())
}

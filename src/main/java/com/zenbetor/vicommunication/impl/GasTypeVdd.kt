/*
 * Holds the gas type. Its codes come from each constant's own value and not from its position.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.GAS_TYPE)
class GasTypeVdd : Vdd() {
    var gasType: Type by Enum8WithMapper(Type.values(), Type.E_GAS)

    /**
     * The codes start at 1, so they differ from the ordinals. For example, LIQUID_GAS has ordinal
     * 2 but value 3.
     */
    enum class Type(override val value: Int) : Struct.EnumMapper<Type> {
        LL_GAS(1),
        E_GAS(2),
        LIQUID_GAS(3),
        BIO_GAS(4);
    }
}

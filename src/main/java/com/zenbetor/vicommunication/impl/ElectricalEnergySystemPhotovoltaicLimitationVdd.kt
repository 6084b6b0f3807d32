/*
 * Models the VDD for ELECTRICAL_ENERGY_SYSTEM_PHOTOVOLTAIC_LIMITATION as an activation mode, an
 * Unsigned8 limit and a limit type, each a read-write delegated property.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.ELECTRICAL_ENERGY_SYSTEM_PHOTOVOLTAIC_LIMITATION)
class ElectricalEnergySystemPhotovoltaicLimitationVdd : Vdd() {

    enum class ElectricalEnergySystem {
        DEACTIVATED,
        ACTIVATED,
        REMOTE,
        HOME_ENERGY_MANAGEMENT_SYSTEM,
        REMOTE_AND_HOME_ENERGY_MANAGEMENT_SYSTEM
    }

    /**
     * Unlike the other enums here, Type states each constant's number through Struct.EnumMapper
     * instead of relying on position.
     */
    enum class Type(override val value: Int) : Struct.EnumMapper<Type> {
        STATIC(0),
        DYNAMIC(1);
    }

    var active by Enum8(
        ElectricalEnergySystem.values()
    )

    var limit by Unsigned8()

    /**
     * STATIC is passed as the second argument.
     */
    var limitType by Enum8WithMapper(
        Type.values(),
        Type.STATIC
    )
}

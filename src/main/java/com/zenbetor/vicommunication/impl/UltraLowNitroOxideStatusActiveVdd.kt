/*
 * Exposes the VDD tagged ULTRA_LOW_NITRO_OXIDE_STATUS_ACTIVE as one Status value, read and written
 * through an Enum8 delegate built from Status.values().
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ULTRA_LOW_NITRO_OXIDE_STATUS_ACTIVE)
class UltraLowNitroOxideStatusActiveVdd : Vdd() {

    enum class Status {
        OFF,
        ON,
        OUT_OF_RANGE
    }

    var status: Status by Enum8(Status.values())
}

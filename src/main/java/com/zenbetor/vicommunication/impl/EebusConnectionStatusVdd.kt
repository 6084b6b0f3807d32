/*
 * Reports the EEBUS connection state as one enumerated value via an Enum8 delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

/**
 * Returns connection status
 */
@VddId(UsedVDDs.EEBUS_CONNECTION_STATUS)
class EebusConnectionStatusVdd : Vdd() {
    var status: EebusConnectionStatusEnum by Enum8(EebusConnectionStatusEnum.values())

    /**
     * Constant order fixes each state's position in values(); NOTHING is first.
     */
    enum class EebusConnectionStatusEnum {
        NOTHING,
        DISCONNECTED,
        PAIRING,
        CONNECTED,
        ERROR;
    }
}

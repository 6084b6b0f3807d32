/*
 * Declares a single-id Vdd whose only field is a bus topology scan status read through an 8-bit
 * enum delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.BUS_TOPOLOGY_SCAN_STATUS)
class BusTopologyScanStatusVdd : Vdd() {
    enum class Status {
        IDLE,
        RUNNING,
        COMPLETE
    }

    var status: Status by Enum8(Status.values())
}

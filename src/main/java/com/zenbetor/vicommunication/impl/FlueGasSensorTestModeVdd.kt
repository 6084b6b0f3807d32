/*
 * Models a flue gas sensor test mode point as an active flag, an operation status and a response
 * code, all backed by Vdd delegates.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FLUE_GAS_SENSOR_TEST_MODE)
class FlueGasSensorTestModeVdd: Vdd() {
    var active  by Bool()
    var status  by Enum8(OperationStatus.values())
    /**
     * values() lists constants in declaration order, so reordering or inserting constants changes
     * the arrays the Enum8 delegates receive.
     */
    var response  by Enum8(TestModeResponse.values())

    enum class OperationStatus {
        NOTHING,
        OFF,
        ACTIVE,
        TerminatedSuccessfully,
        TerminatedNotSuccessfully
    }

    enum class TestModeResponse {
        NO_ERROR,
        NOT_SUPPORTED,
        CURRENTLY_NOT_ALLOWED,
        FLUE_GAS_SENSOR_NOT_IN_POSITION,
        WATER_FLOW_INSUFFICIENT
    }
}

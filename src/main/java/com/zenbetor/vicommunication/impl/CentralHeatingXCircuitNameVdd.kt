/*
 * Declares one Vdd type shared by eight central heating circuit name ids; the constructor index is
 * forwarded to Vdd, and the name is held by a UTF-8 string delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.util.Struct

@VddIds(
        value = [UsedVDDs.CENTRAL_HEATING_ONE_CIRCUIT_NAME, UsedVDDs.CENTRAL_HEATING_TWO_CIRCUIT_NAME,
            UsedVDDs.CENTRAL_HEATING_THREE_CIRCUIT_NAME, UsedVDDs.CENTRAL_HEATING_FOUR_CIRCUIT_NAME,
            UsedVDDs.CENTRAL_HEATING_FIVE_CIRCUIT_NAME, UsedVDDs.CENTRAL_HEATING_SIX_CIRCUIT_NAME,
            UsedVDDs.CENTRAL_HEATING_SEVEN_CIRCUIT_NAME, UsedVDDs.CENTRAL_HEATING_EIGHT_CIRCUIT_NAME]
)
class CentralHeatingXCircuitNameVdd(index: Int) : Vdd(index) {
    /**
     * The length bound is the 40 from HEATING_CIRCUIT_MAX_LENGTH in
     * CentralHeatingXCircuitNameVddKt.
     */
    var heatingCircuitName: String by UTF8String(HEATING_CIRCUIT_MAX_LENGTH, true)
}

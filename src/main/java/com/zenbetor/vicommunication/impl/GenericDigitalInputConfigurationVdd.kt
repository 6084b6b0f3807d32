/*
 * Describes a Vdd record with one Enum8-backed property: the function assigned to a generic
 * digital input. The same class serves both on-board input ids in the annotation, and the caller's
 * index goes straight to Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
        UsedVDDs.GENERIC_DIGITAL_INPUT_CONFIGURATION_ON_BOARD_ONE,
        UsedVDDs.GENERIC_DIGITAL_INPUT_CONFIGURATION_ON_BOARD_TWO)
class GenericDigitalInputConfigurationVdd(index: Int) : Vdd(index) {

    /**
     * The constants reach Enum8 through values() in declaration order. Appending after
     * EXTERNAL_DEMAND_AUTOMATIC leaves every existing constant's position unchanged.
     */
    var genericDigitalInputFunction by Enum8(GenericDigitalInputFunction.values())

    enum class GenericDigitalInputFunction {
        NO_FUNCTION,
        FAULT_SIGNAL, // Externe störung
        EXTERNAL_DEMAND_CIRCULATION_PUMP, // DF
        FAULT_SIGNAL_AND_LOCKED, // Sammelstörung
        EXTERNAL_HEAT_DEMAND, // Wärmeanforderung ext
        EXTERNAL_LOCKED, // ext.sperre
        EXTERNAL_THERMOSTAT, // ext.thermostat
        ROOM_TEMPERATURE_LIMITER, // RTB
        CALL_FOR_HEAT, // Raumthermostat
        SMART_GRID_READY_INPUT_ONE, // SG
        SMART_GRID_READY_INPUT_TWO,
        POWER_SUPPLIER_LOCK, // EVU sperre
        EXTERNAL_COOLING_DEMAND,
        PRIORITIZED_DEMAND_DEACTIVATION_OTHER_CIRCUITS,
        LOCK_CIRCUIT_ONE,
        LOCK_CIRCUIT_TWO,
        EXTERNAL_DEMAND_AUTOMATIC
    }
}

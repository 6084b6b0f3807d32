/*
 * Models a Vdd record with one property, function, which holds a GenerDigitAccesFunct value
 * through an Enum8 delegate. One class covers the three accessory ids named in the annotation, and
 * each instance passes the caller's index unchanged to Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
        UsedVDDs.GENERIC_DIGITAL_ACCESSORY_TWO_MODUL_FUNCTION,
        UsedVDDs.GENERIC_DIGITAL_ACCESSORY_THREE_MODUL_FUNCTION,
        UsedVDDs.GENERIC_DIGITAL_ACCESSORY_FOUR_MODUL_FUNCTION)
class GenericDigitalAccessoryXModulFunctionVdd(index: Int) : Vdd(index) {

    /**
     * values() hands Enum8 the constants in declaration order, so adding or moving a constant
     * below changes that order.
     */
    var function by Enum8(GenerDigitAccesFunct.values())

    enum class GenerDigitAccesFunct {
        NOTHING,
        INDIVIDUAL,
        EXTERNAL_PUMP,
        ELECTRICAL_HEATER,
        EXTERNAL_FLOW_SET_POINT,
        EXTERNAL_MODULATION_SET_POINT,
        EXTERNAL_PUMP_SET_POINT,
        EXHAUST_FLAP,
        FAULT_SIGNAL,
        EXTERNAL_LIQUID_GAS_VALVE,
        KITCHEN_HOOD,
        NIVEAU_SWITCH_CENTRAL,
        AIR_HANDLE,
        DHW_CIRCUlATION,
        CONDENSATE_LIFT_PUMP,
        OEM_BURNER,
        EXTERNAL_LIQUID_GAS_VALVE_WITH_FEEDBACK,
        FAULT_SIGNAL_AND_LOCKED,
        EXTERNAL_HEAT_DEMAND,
        EXTERNAL_LOCKED,
        ZONE_CONTROL_SIMPLE
    }
}

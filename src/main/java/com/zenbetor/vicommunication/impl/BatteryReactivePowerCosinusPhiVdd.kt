/*
 * Declares a Vdd subclass with three support points, each holding a power ratio, a cos phi value
 * and an excitation type, in that order for every point.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.BATTERY_REACTIVE_POWER_COSINUS_PHI)
class BatteryReactivePowerCosinusPhiVdd : Vdd() {
    var powerRatioPointOfSuppoOne by Unsigned16Divid100()
    var cosPhiPointOfSuppoOne by Unsigned16Divid100()
    /**
     * Excitation types reuse the Type enum nested in BatteryReactivePowerFixCosinusPhiVdd, so
     * changes to that enum also affect all three excitation fields here.
     */
    var typeOfExcitPointOfSuppoOne by Enum8(BatteryReactivePowerFixCosinusPhiVdd.Type.values())
    var powerRatioPointOfSuppoTwo by Unsigned16Divid100()
    var cosPhiPointOfSuppoTwo by Unsigned16Divid100()
    var typeOfExcitPointOfSuppoTwo by Enum8(BatteryReactivePowerFixCosinusPhiVdd.Type.values())
    var powerRatioPointOfSuppoThree by Unsigned16Divid100()
    var cosPhiPointOfSuppoThree by Unsigned16Divid100()
    var typeOfExcitPointOfSuppoThree by Enum8(BatteryReactivePowerFixCosinusPhiVdd.Type.values())
}

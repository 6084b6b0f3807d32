/*
 * Declares a Vdd subclass with four support points, each pairing a voltage ratio delegated to
 * Unsigned16Divid100 with a reactive power delegated to Signed16Divid100.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.BATTERY_REACTIVE_POWER)
class BatteryReactivePowerVdd : Vdd() {
    var voltaRatioPointOfSuppoOne by Unsigned16Divid100()
    var reactPowerPointOfSuppoOne by Signed16Divid100()
    var voltaRatioPointOfSuppoTwo by Unsigned16Divid100()
    var reactPowerPointOfSuppoTwo by Signed16Divid100()
    var voltaRatioPointOfSuppoThree by Unsigned16Divid100()
    var reactPowerPointOfSuppoThree by Signed16Divid100()
    var voltaRatioPointOfSuppoFour by Unsigned16Divid100()
    var reactPowerPointOfSuppoFour by Signed16Divid100()
    /**
     * Unlike the paired fields above, this cos phi value belongs to no support point and uses the
     * unsigned delegate.
     */
    var cosinPhi by Unsigned16Divid100()
}

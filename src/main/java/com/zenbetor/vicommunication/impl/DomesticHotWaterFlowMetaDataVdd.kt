/*
 * Describes the domestic hot water setpoint range as five Signed16Divid10 values, from lowLow
 * through defau to highHigh; the class is open so a subclass can append more values.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

/**
 * Meta data for Domestic Hot Water (DHW)
 */
@VddId(UsedVDDs.DOMESTIC_HOT_WATER_SETPOINT_META_DATA)
open class DomesticHotWaterFlowMetaDataVdd : Vdd() {
    var lowLow: Double by Signed16Divid10()
    var low: Double by Signed16Divid10()
    var defau: Double by Signed16Divid10()
    var high: Double by Signed16Divid10()
    var highHigh: Double by Signed16Divid10()
}

/*
 * Maps the object details VDD onto typed properties, each bound to a field delegate whose name
 * gives its signedness and width.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.OBJECT_DETAILS)
class ObjectDetailsVdd : Vdd() {
    /**
     * Long is wider than 32 bits, so any unsigned 32-bit value fits without turning negative; Int
     * plays the same role for the Unsigned16 fields.
     */
    var latitude: Long by Unsigned32()
    var longitude: Long by Unsigned32()
    var altitude: Int by Unsigned16()
    var horiz: Short by Signed16()
    var verti: Short by Signed16()
    var heatiLoadPerSquarMeterPerYear: Int by Unsigned16()
    var centrHeatiCylinSize: Int by Unsigned16()
    var domesHotWaterCylinSize: Int by Unsigned16()
    var bufferCylinderSize: Double by Unsigned16Divid10()
}

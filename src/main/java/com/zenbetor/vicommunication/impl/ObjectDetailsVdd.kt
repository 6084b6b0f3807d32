package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.OBJECT_DETAILS)
class ObjectDetailsVdd : Vdd() {
    /**
     * Unsigned 32-bit fields use Long because Int cannot hold values above 2147483647.
     */
    var latitude: Long by Struct.Unsigned32()
    var longitude: Long by Struct.Unsigned32()
    var altitude: Int by Struct.Unsigned16()
    /**
     * These are signed, so they can be negative.
     */
    var horiz: Short by Struct.Signed16()
    var verti: Short by Struct.Signed16()
    var heatiLoadPerSquarMeterPerYear: Int by Struct.Unsigned16()
    var centrHeatiCylinSize: Int by Struct.Unsigned16()
    var domesHotWaterCylinSize: Int by Struct.Unsigned16()
    var bufferCylinderSize: Double by Struct.Unsigned16Divid10()
}

/*
 * Holds the photovoltaics active power limitation VDD as four Long values: setpo and fallb, each
 * paired with its own time-to-life field.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.PHOTOVOLTAICS_ACTIVE_POWER_LIMITATION)
class PhotovoltaicsActivePowerLimitationVdd : Vdd() {
    /**
     * Long rather than Int so the full unsigned 32-bit range stays positive.
     */
    var setpo: Long by Unsigned32()
    var timeToLife: Long by Unsigned32()
    var fallb: Long by Unsigned32()
    var fallbTimeToLife: Long by Unsigned32()
}

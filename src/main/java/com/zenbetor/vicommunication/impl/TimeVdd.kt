/*
 * Holds a time as hours, minutes and seconds, each a settable Unsigned8 delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.TIME)
class TimeVdd: Vdd() {
    var hours by Unsigned8()
    var minutes by Unsigned8()
    var seconds by Unsigned8()
}

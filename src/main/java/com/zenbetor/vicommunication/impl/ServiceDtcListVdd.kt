/*
 * Service DTC list data as a Vdd: an Unsigned16 count, then a Reserved block of 120.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.SERVICE_DTC_LIST)
class ServiceDtcListVdd : Vdd() {
    private val countDelegate = Unsigned16()
    var count by countDelegate

    /**
     * Created after the count delegate, so it follows the count in the class's declaration order.
     */
    private val reservedDelegate = Reserved(120)
    @Suppress("unused") //memory reserved to maintain address compatibility
    private val reserved by reservedDelegate
}

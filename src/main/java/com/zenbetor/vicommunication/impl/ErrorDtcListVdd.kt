package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.DtcErrorStruct

/**
 * VDD Information:
 * Table holding information about currently detected errors.
 */

@VddId(UsedVDDs.ERROR_DTC_LIST)
class ErrorDtcListVdd : Vdd() {
    /**
     * Capacity is SIZE_OF_DTC_LIST (10). The factory builds a new DtcErrorStruct for each entry.
     */
    var errors by StructList16(
        SIZE_OF_DTC_LIST,
        { DtcErrorStruct() }
    )
}

/*
 * Declares a Vdd subclass whose only property wraps a BusIdentificationStruct through Inner.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.BusIdentificationStruct
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.BUS_IDENTIFICATION)
class BusIdentificationVdd : Vdd() {
    /**
     * Each BusIdentificationVdd instance creates its own BusIdentificationStruct when this
     * property is initialized.
     */
    var busIdentification by Inner(BusIdentificationStruct())
}

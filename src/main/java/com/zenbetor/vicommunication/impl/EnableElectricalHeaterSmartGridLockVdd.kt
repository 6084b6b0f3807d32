/*
 * Binds the VDD for ENABLE_ELECTRICAL_HEATER_SMART_GRID_LOCK to a single nested off/on structure.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.structures.OffOnStruct

@VddId(UsedVDDs.ENABLE_ELECTRICAL_HEATER_SMART_GRID_LOCK)
class EnableElectricalHeaterSmartGridLockVdd : Vdd() {
    /**
     * Each instance of this class wraps its own new OffOnStruct.
     */
    var offOnStatus by Inner(OffOnStruct())
}

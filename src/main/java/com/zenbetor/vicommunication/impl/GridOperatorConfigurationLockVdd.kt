/*
 * Holds a single Bool-delegated locked flag for the grid operator configuration lock id.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.GRID_OPERATOR_CONFIGURATION_LOCK)
class GridOperatorConfigurationLockVdd : Vdd() {

    var locked by Bool()
}

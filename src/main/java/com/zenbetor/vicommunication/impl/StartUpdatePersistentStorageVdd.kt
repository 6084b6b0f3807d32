/*
 * Persistent storage update request as a Vdd with a single start flag held through a Bool
 * delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.START_UPDATE_PERSISTENT_STORAGE)
class StartUpdatePersistentStorageVdd : Vdd() {
    private val startDelegate = Bool()
    var start by startDelegate
}

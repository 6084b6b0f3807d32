/*
 * Presents the persistent storage status VDD as a single Status enum, backed by an Enum8 delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.PERSISTENT_STORAGE_STATUS)
class PersistentStorageStatusVdd: Vdd() {
    var status: Status by Enum8(Status.values())

    /**
     * values() returns the constants in declared order, so reordering them changes the table Enum8
     * is given.
     */
    enum class Status {
        IDLE,
        RUNNING,
        COMPLETE,
    }
}

/*
 * Declares the backup box test data as a Vdd subclass with a Bool value and a Status held through
 * Enum8.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.BACKUP_BOX_TEST)
class BackupBoxTestVdd : Vdd() {
    var value by Bool()
    var status by Enum8(Status.values())

    /**
     * Status.values() hands these constants to Enum8 in declaration order, with NOTHING first.
     */
    enum class Status {
        NOTHING,
        OFF,
        ACTIVE,
        TERMINATED_SUCCESSFULLY,
        TERMINATED_NOT_SUCCESSFULLY,
    }
}

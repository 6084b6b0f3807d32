/*
 * Declares the backup box configuration as a Vdd subclass holding an Unsigned8 reserve charge and
 * an installed flag.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.BACKUP_BOX_CONFIGURATION)
class BackupBoxConfigurationVdd : Vdd() {
    var reserveCharge by Unsigned8()
    var backupBoxInstalled by Bool()
}

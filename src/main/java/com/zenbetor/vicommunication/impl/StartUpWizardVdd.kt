/*
 * Start-up wizard data as a Vdd holding one flag, started, kept through a Bool delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.util.Struct

@VddId(UsedVDDs.START_UP_WIZARD)
class StartUpWizardVdd : Vdd() {
    private val startedDelegate = Bool()
    var started by startedDelegate
}

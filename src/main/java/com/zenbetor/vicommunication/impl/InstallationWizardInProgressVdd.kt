/*
 * Records which party, if any, is running the installation wizard, as a request value and a
 * response value that share one enum.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.INSTALLATION_WIZARD_IN_PROGRESS)
class InstallationWizardInProgressVdd : Vdd() {
    var request: InstallationWizardInProgress by Enum8(InstallationWizardInProgress.values())

    var response: InstallationWizardInProgress by Enum8(InstallationWizardInProgress.values())

    /**
     * No code names these entries, since they are only reached through values(), and that is why
     * each one suppresses the unused warning.
     */
    enum class InstallationWizardInProgress {
        // The order of these elements is not random, it defines the encoded values.
        @Suppress("unused")
        NOTHING,
        @Suppress("unused")
        LOCAL_INTERFACE,
        @Suppress("unused")
        LOCAL_DIAGNOSTIC_TESTER,
        @Suppress("unused")
        CLOUD_DIAGNOSTIC_TESTER
    }
}

/*
 * Reuses the QuickModeVdd layout under the CURRENT_QUICK_MODE id.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.CURRENT_QUICK_MODE)
class DhwCurrentQuickModeVdd : QuickModeVdd()

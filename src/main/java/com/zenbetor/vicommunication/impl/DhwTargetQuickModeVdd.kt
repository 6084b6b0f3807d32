/*
 * Reuses the QuickModeVdd layout under the TARGET_QUICK_MODE id, mirroring DhwCurrentQuickModeVdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.TARGET_QUICK_MODE)
class DhwTargetQuickModeVdd : QuickModeVdd()

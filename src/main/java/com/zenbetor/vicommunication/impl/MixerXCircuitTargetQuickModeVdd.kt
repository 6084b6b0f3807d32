/*
 * Binds four mixer circuit quick mode ids to QuickModeVdd, adding no members of its own, so all
 * behaviour comes from that base class.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_TARGET_QUICK_MODE,
    UsedVDDs.MIXER_TWO_CIRCUIT_TARGET_QUICK_MODE,
    UsedVDDs.MIXER_THREE_CIRCUIT_TARGET_QUICK_MODE,
    UsedVDDs.MIXER_FOUR_CIRCUIT_TARGET_QUICK_MODE)
class MixerXCircuitTargetQuickModeVdd(index: Int) : QuickModeVdd(index)

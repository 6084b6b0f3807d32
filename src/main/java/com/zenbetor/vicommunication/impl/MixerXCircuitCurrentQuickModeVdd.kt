/*
 * Adds no members, so the current quick mode of mixer circuits one to four reuses QuickModeVdd and
 * passes index straight through.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.annotation.VddIds

@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_CURRENT_QUICK_MODE,
    UsedVDDs.MIXER_TWO_CIRCUIT_CURRENT_QUICK_MODE,
    UsedVDDs.MIXER_THREE_CIRCUIT_CURRENT_QUICK_MODE,
    UsedVDDs.MIXER_FOUR_CIRCUIT_CURRENT_QUICK_MODE
)
internal class MixerXCircuitCurrentQuickModeVdd(index: Int) : QuickModeVdd(index)

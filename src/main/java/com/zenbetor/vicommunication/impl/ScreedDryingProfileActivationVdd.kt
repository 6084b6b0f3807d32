/*
 * Screed drying profile activation data as a Vdd with one profile field, held through an Enum8
 * delegate over the Profile constants.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.SCREED_DRYING_PROFILE_ACTIVATION)
class ScreedDryingProfileActivationVdd : Vdd() {
    private val profileDelegate = Enum8(Profile.values())
    var profile by profileDelegate

    enum class Profile {
        OFF,
        MANUAL,
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN
    }
}

/*
 * Binds the MAXIMUM_RECHARGE_POWER id to a data point with one Short property, power, backed by
 * the Signed16 delegate.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.MAXIMUM_RECHARGE_POWER)
internal class MaximumRechargePowerVdd : Vdd() {

    /**
     * Maximum recharge power
     */
    var power: Short by Signed16()

}

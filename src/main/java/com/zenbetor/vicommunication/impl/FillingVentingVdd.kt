/*
 * Describes a filling and venting data point as three flags plus two status fields, each backed by
 * a delegate inherited from Vdd.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.FILLING_VENTING)
class FillingVentingVdd : Vdd() {
    var available  by Bool()
    var allowed  by Bool()
    var partiallyBlocked  by Bool()
    /**
     * Both enum fields use Status, so they accept the same four constants.
     */
    var active  by Enum8(Status.values())
    var currentStatus  by Enum8(Status.values())

    enum class Status {
        STANDBY,
        FILLING,
        VENTING,
        FILLING_VENTING
    }
}

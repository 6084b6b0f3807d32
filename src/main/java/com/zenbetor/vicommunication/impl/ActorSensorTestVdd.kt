/*
 * Declares the actor/sensor test data as a Vdd subclass with an active flag and a status held
 * through Enum8.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.ACTOR_SENSOR_TEST)
class ActorSensorTestVdd : Vdd() {
    var active by Bool()
    var status by Enum8(Status.values())

    /**
     * Enum8 receives Status.values(), so it sees these constants in declaration order.
     */
    enum class Status {
        STANDBY,
        IN_PREPARATION,
        ACTIVE,
        POST_PROCESSING,
    }
}

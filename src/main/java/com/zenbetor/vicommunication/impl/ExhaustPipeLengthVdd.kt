/*
 * Describes the VDD for EXHAUST_PIPE_LENGTH as an Unsigned16 length paired with an Enum8 pipe
 * type, both read-write.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddId

@VddId(UsedVDDs.EXHAUST_PIPE_LENGTH)
class ExhaustPipeLengthVdd : Vdd() {

    /**
     * Enum8 receives these constants in declaration order, NOTHING first.
     */
    enum class Type {
        NOTHING,
        SIXTY_MILLIMETER_INDOOR_AIR_INTAKE,
        SIXTY_ONE_HUNDRED_MILLIMETER_OUTDOOR_AIR_INTAKE,
        EIGHTY_MILLIMETER_INDOOR_AIR_INTAKE,
        EIGHTY_ONE_HUNDRED_TWENTY_FIVE_MILLIMETER_OUTDOOR_AIR_INTAKE,
    }

    var length by Unsigned16()

    var exhaustPipeType by Enum8(Type.values())

}

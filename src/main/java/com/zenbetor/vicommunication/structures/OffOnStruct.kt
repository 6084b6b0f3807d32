/*
 * Holds one status, read through Enum8 as OFF, ON or OUT_OF_RANGE.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class OffOnStruct : Struct() {
    enum class Status {
        OFF,
        ON,
        OUT_OF_RANGE
    }

    var status by Enum8(Status.values())
}

/*
 * Has the same fields as the Int32 parameter, but the five numeric fields are Longs through
 * Unsigned32.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class PowerGridParamStructUInt32 : Struct() {
    /**
     * A Long can hold the whole unsigned 32-bit range up to 4294967295, which an Int cannot.
     */
    var value: Long by Unsigned32()
    var minim: Long by Unsigned32()
    var maxim: Long by Unsigned32()
    var stepWidth: Long by Unsigned32()
    var defauValue: Long by Unsigned32()
    var expon: Int by Signed32()

    var isReado: Boolean by Bool()
    var isValid: Boolean by Bool()
}

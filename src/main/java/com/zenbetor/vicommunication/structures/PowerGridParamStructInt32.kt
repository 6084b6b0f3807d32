/*
 * Holds one power-grid parameter as six Int fields (value, limits, step width, default, exponent)
 * plus read-only and validity flags, all bound through Struct delegates.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class PowerGridParamStructInt32 : Struct() {
    var value: Int by Signed32()
    var minim: Int by Signed32()
    var maxim: Int by Signed32()
    var stepWidth: Int by Signed32()
    var defauValue: Int by Signed32()
    var expon: Int by Signed32()

    var isReado: Boolean by Bool()
    var isValid: Boolean by Bool()
}

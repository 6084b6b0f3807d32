/*
 * Has the same fields as the Int32 parameter, but value, limits, step width and default are read
 * as Doubles through Signed32Divid10.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class PowerGridParamStructInt32Divid10 : Struct() {
    var value: Double by Signed32Divid10()
    var minim: Double by Signed32Divid10()
    var maxim: Double by Signed32Divid10()
    var stepWidth: Double by Signed32Divid10()
    var defauValue: Double by Signed32Divid10()
    /**
     * The exponent stays a plain Int through Signed32.
     */
    var expon: Int by Signed32()

    var isReado: Boolean by Bool()
    var isValid: Boolean by Bool()
}

/*
 * Groups an unsigned 8-bit minimum limit, maximum limit and default value.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class MinMaxDefaultStruct : Struct() {
    var minimLimit by Unsigned8()
    var maximLimit by Unsigned8()
    var defauValue by Unsigned8()
}

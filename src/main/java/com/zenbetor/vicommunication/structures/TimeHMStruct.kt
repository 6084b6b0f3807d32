/*
 * Holds an hour and a minute as two mutable Unsigned8 fields.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class TimeHMStruct : Struct() {
    var hours by Unsigned8()
    var minutes by Unsigned8()
}

/*
 * Keeps a set of channel kinds, such as heating, cooling and venting, as a bit set rather than one
 * value.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class ChannelUnionStruct : Struct() {
    enum class ChannelUnionTypeParam {
        HEATING,
        COOLING,
        VENTING,
        RESERVED_4,
        RESERVED_5,
        RESERVED_6,
        RESERVED_7,
        RESERVED_8
    }

    /**
     * The enum has exactly eight constants, reserved ones included, matching the width 8 given to
     * BitEnumSet.
     */
    var channel by BitEnumSet(ChannelUnionTypeParam.values(), ChannelUnionTypeParam::class.java, 8)
}

/*
 * Pairs a channel type, read through Enum8WithMapper with NOTHING passed as its second argument,
 * with an inner ChannelUnionStruct.
 */
package com.zenbetor.vicommunication.structures

import com.zenbetor.vicommunication.util.Struct

class SupplyChannelStruct : Struct() {
    var type by Enum8WithMapper(ChannelType.values(), ChannelType.NOTHING)
    var union by Inner(ChannelUnionStruct())

    /**
     * Each constant has an explicit value for EnumMapper: circuits use 1 to 5, and NOTHING uses
     * 255 rather than its ordinal.
     */
    enum class ChannelType(override val value: Int) : Struct.EnumMapper<ChannelType> {
        DIRECT_HEATING_CIRCUIT(1),
        MIXER_ONE_CIRCUIT(2),
        MIXER_TWO_CIRCUIT(3),
        MIXER_THREE_CIRCUIT(4),
        MIXER_FOUR_CIRCUIT(5),
        NOTHING(255)
    }

}

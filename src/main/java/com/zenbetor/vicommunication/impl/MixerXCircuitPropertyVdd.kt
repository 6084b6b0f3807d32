/*
 * Describes how a mixer circuit is set up: its circuit type, the bus used to reach it, an optional
 * remote control, priority, bus address, flow temperature offset, regulation mode and room
 * temperature correction factor. Three nested enums supply the choices, and regulType borrows the
 * Mode enum of CentralHeatingRegulationModeVdd instead of declaring its own.
 */
package com.zenbetor.vicommunication.impl

import com.zenbetor.vicommunication.UsedVDDs
import com.zenbetor.vicommunication.Vdd
import com.zenbetor.vicommunication.annotation.VddIds
import com.zenbetor.vicommunication.util.Struct

@VddIds(
    UsedVDDs.MIXER_ONE_CIRCUIT_PROPERTY,
    UsedVDDs.MIXER_TWO_CIRCUIT_PROPERTY,
    UsedVDDs.MIXER_THREE_CIRCUIT_PROPERTY,
    UsedVDDs.MIXER_FOUR_CIRCUIT_PROPERTY,
    UsedVDDs.MIXER_FIVE_CIRCUIT_PROPERTY,
    UsedVDDs.MIXER_SIX_CIRCUIT_PROPERTY,
    UsedVDDs.MIXER_SEVEN_CIRCUIT_PROPERTY,
    UsedVDDs.MIXER_EIGHT_CIRCUIT_PROPERTY
)
internal class MixerXCircuitPropertyVdd(index: Int) : Vdd(index) {

    /**
     * No codes are attached here, and Enum8 receives values(), so moving or adding a constant
     * shifts its position in that array.
     */
    enum class MixerCircuitType {
        NORMAL_CENTRAL_HEATING,
        UNDER_FLOOR_CENTRAL_HEATING,
        SWIMMING_POOL,
        BASEBOARD,
        RADIATOR,
        RADIANT_UNDERFLOOR_HEATING,
        SNOWMELT,
        AIR_HANDLER,
        FAN_COIL
    }

    /**
     * Like MixerCircuitType, it has no explicit codes, so a constant's place in values() is the
     * only number tied to it.
     */
    enum class BusType {
        OWN_BUS,
        PLUS_BUS,
        CAN_INTERNAL,
        CAN_EXTERNAL,
        INTERNAL_UART,
        ZIGBEE,
        CAN_RAW,
        UNKNOWN,
        MODBUS,
        EEBUS
    }

    /**
     * Unlike the other two enums, each constant carries its own value through Struct.EnumMapper,
     * and these values are not ordinals: REMOTE_CONTROL_ONE is ordinal 1 but value 0x30, which is
     * 48. Enum8WithMapper is also handed NOTHING as a second argument.
     */
    enum class RemoteControl(override val value: Int) : Struct.EnumMapper<RemoteControl> {
        NOTHING(0x00),
        REMOTE_CONTROL_ONE(0x30),
        REMOTE_CONTROL_TWO(0x31),
        REMOTE_CONTROL_THREE(0x32),
        REMOTE_CONTROL_FOUR(0x33),
        REMOTE_CONTROL_FIVE(0x34),
        REMOTE_CONTROL_SIX(0x35),
        REMOTE_CONTROL_SEVEN(0x36),
        REMOTE_CONTROL_EIGHT(0x37),
        REMOTE_CONTROL_NINE(0x38);
    }

    /**
     * Mixer circuit type
     */
    var mixerCircuitType: MixerCircuitType by Enum8(MixerCircuitType.values())

    /**
     * Bus type for communicate with mixer
     */
    var busType: BusType by Enum8(BusType.values())

    /**
     * Address of remote control, NOTHING as fallback
     */
    var remoteControl: RemoteControl by Enum8WithMapper(RemoteControl.values(), RemoteControl.NOTHING)

    /**
     * Priority level
     */
    var prior: Byte by Signed8()

    /**
     * Mixer / Bus address
     */
    var busAddress: Byte by Signed8()

    /**
     * Flow temperature offset
     */
    var flowTemperatureOffset: Short by Signed16()

    /**
     * Type of control
     */
    var regulType: CentralHeatingRegulationModeVdd.Mode by Enum8(CentralHeatingRegulationModeVdd.Mode.values())

    /**
     * Room temperature correction factor
     */
    var roomTemperatureCorrectFactor: Byte by Signed8()

}

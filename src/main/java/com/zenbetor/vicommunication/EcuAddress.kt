package com.zenbetor.vicommunication

/**
 * The decimal values equal the hex addresses noted, and all fit in a signed Short.
 */
enum class EcuAddress(val ecuTargetAddress: Int) {
    TELEMETRY_CONTROL_UNIT(1731), //ECU Address: 0x06C3
    MAIN_CONTROL_UNIT(1664), //ECU Address: MCU: 0x0680
    HEMS_UDS_ENDPOINT_ADDRESS(1734), //ECU Address: HUEA: 0x06C6
    HEMS_EEBUS_UDS_ENDPOINT_ADDRESS(1735), //ECU Address: HEUA: 0x06c7
    SRC(1760) //ECU Address: SRC: 0x06E0
}

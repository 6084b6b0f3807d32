/*
 * Protocol constants shared by DoIp: header version bytes, payload type codes, this client's
 * logical address and the per-message timeout.
 */
@file:JvmName("DoIpKt")

package com.zenbetor.vicommunication

/**
 * Milliseconds allowed for one send or one receive.
 */
internal const val TIME_OUT = 3000
internal const val MY_ADDRESS: Short = 0x1234

internal const val PROTOCOL_VERSION: Byte = 0x02
/**
 * Bitwise inverse of PROTOCOL_VERSION: 0x02 xor 0xFF is 0xFD. It is converted with toByte because
 * 0xFD exceeds Byte.MAX_VALUE.
 */
internal const val INVERTED_PROTOCOL_VERSION: Byte = 0xFD.toByte()

internal const val NEGATIVE_ACKNOWLEDGE_PAYLOAD_TYPE: Short = 0x0000

internal const val VEHICLE_IDENTIFICATION_REQUEST: Short = 0x0001
internal const val VEHICLE_IDENTIFICATION_PAYLOAD_TYPE: Short = 0x0004

internal const val ROUTING_ACTIVATION_REQUEST: Short = 0x0005
internal const val ROUTING_ACTIVATION_PAYLOAD_TYPE: Short = 0x0006
internal const val ROUTING_ACTIVATION_TYPE: Byte = 0x00
internal const val ROUTING_ACTIVATION_SUCCEEDED = 0x10.toByte()

/**
 * Values above 0x7FFF are stored as negative shorts but still written as the same two bytes.
 * Requests and incoming diagnostic messages share one type code.
 */
internal const val DIAGNOSTIC_MESSAGE_REQUEST: Short = 0x8001.toShort()
internal const val DIAGNOSTIC_MESSAGE_PAYLOAD_TYPE: Short = 0x8001.toShort()
internal const val DIAGNOSTIC_MESSAGE_POSITIVE_ACKNOWLEDGE_PAYLOAD_TYPE: Short = 0x8002.toShort()
internal const val DIAGNOSTIC_MESSAGE_NEGATIVE_ACKNOWLEDGE_PAYLOAD_TYPE: Short = 0x8003.toShort()

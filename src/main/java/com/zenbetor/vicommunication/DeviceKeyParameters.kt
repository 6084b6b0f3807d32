/*
 * Immutable bundle of email, feature, hardware and token strings.
 */
package com.zenbetor.vicommunication

data class DeviceKeyParameters(
    val email: String,
    val featureId: String,
    val featureVersion: String,
    val hardwareId: String,
    val token: String
)

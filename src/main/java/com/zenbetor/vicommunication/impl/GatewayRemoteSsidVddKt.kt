@file:JvmName("GatewayRemoteSsidVddKt")

package com.zenbetor.vicommunication.impl

/** SSID maximal length in bytes.  */
const val SSID_MAX_LENGTH = 32

/** Password maximal length in bytes.  */
const val PASSWORD_MAX_LENGTH = 40

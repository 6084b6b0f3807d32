package com.zenbetor.vicommunication

/**
 * 13400 is the port ISO 13400 (DoIP) assigns.
 */
private const val PORT_NUMBER: Int = 13400
private const val IP_DISCOVERY_SOCKET_TIME_OUT: Int = 1000
private const val RETRY_COUNT: Long = 3L
private const val REQUEST_TIME_OUT: Long = 20L
private const val MAIN_CONTROL_UNIT: Short = 0x0680

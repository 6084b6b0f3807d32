/*
 * ProtocolException carrying a negative-response code; for example, code 49 gives the message
 * "errorCode: 49".
 */
package com.zenbetor.vicommunication.exception

import java.net.ProtocolException

class UdsNegativeResponseException(val code: Int) : ProtocolException("errorCode: $code")

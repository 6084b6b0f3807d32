/*
 * ProtocolException that keeps its numeric code, which also appears as "errorCode: N" in the
 * message.
 */
package com.zenbetor.vicommunication.exception

import java.net.ProtocolException

class DoIpMessageNegativeAcknowledgeException(val code: Int) : ProtocolException("errorCode: $code")

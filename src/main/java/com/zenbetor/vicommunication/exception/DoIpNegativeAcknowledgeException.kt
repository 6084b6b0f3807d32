/*
 * ProtocolException holding a negative-acknowledge code, exposed both as a property and in the
 * message.
 */
package com.zenbetor.vicommunication.exception

import java.net.ProtocolException

class DoIpNegativeAcknowledgeException(val code: Int) : ProtocolException("errorCode: $code")

/*
 * ProtocolException for a failed routing activation, with the failure code available as a
 * property.
 */
package com.zenbetor.vicommunication.exception

import java.net.ProtocolException

class DoIpRoutingActivationFailedException(val code: Int) : ProtocolException("errorCode: $code")

/*
 * Holds one response message: its type code and its payload bytes in an okio Buffer.
 */
package com.zenbetor.vicommunication.util

import okio.Buffer

public class DoIpResponse(
    public val messageType: Short,
    public val payload: Buffer
)

/*
 * Checks that DoIp reads a message whole when its source hands over one byte per read, and that
 * the message after it is then read from its own header.
 */
package com.zenbetor.vicommunication

import okio.Buffer
import okio.ByteString.Companion.decodeHex
import okio.Source
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Test

class DoIpTest {

    /** Hands over one byte per read, as a TCP stream may split a message anywhere. */
    private class OneByteAtATime(private val data: Buffer) : Source {
        override fun read(sink: Buffer, byteCount: Long) = if (data.exhausted()) -1L else data.read(sink, 1L)
        override fun timeout() = Timeout()
        override fun close() {}
    }

    @Test
    fun messageSplitAcrossReadsArrivesWholeAndTheNextStaysAligned() {
        // Two messages back to back, each made of 02fd, its type (8001, then 0006), a length of 9
        // and a 9-byte payload.
        val stream = Buffer()
            .write("02fd8001000000090680123462010401ff".decodeHex())
            .write("02fd000600000009123406801000000000".decodeHex())
        val doIp = DoIp(Buffer(), OneByteAtATime(stream))

        val first = doIp.receiveResponse()
        assertEquals(0x8001.toShort(), first.messageType)
        assertEquals("0680123462010401ff", first.payload.readByteString().hex())
        assertEquals(0x0006.toShort(), doIp.receiveResponse().messageType)
    }
}

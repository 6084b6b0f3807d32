/*
 * Turns okio writes into UDP datagrams sent to one fixed address and port.
 */
package com.zenbetor.vicommunication.util

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import okio.Buffer
import okio.Sink
import okio.Timeout

internal class DatagramSink(
    private val out: DatagramSocket,
    private val address: InetAddress,
    private val port: Int,
    private val timeout: Timeout
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Each write takes byteCount bytes out of the buffer and sends them as one datagram, so a
        // 10-byte write becomes one 10-byte packet.
        out.send(DatagramPacket(source.readByteArray(byteCount), byteCount.toInt(), address, port))
    }

    override fun flush() {}

    /**
     * Closing shuts the shared socket, so a Source built on the same socket stops working too.
     */
    override fun close() {
        if (!out.isClosed) {
            out.close()
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }
}

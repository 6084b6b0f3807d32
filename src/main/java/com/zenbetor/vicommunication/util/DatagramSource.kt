/*
 * Reads UDP datagrams into okio buffers, one packet for each read call.
 */
package com.zenbetor.vicommunication.util

import java.net.DatagramPacket
import java.net.DatagramSocket
import okio.Buffer
import okio.Source
import okio.Timeout

internal class DatagramSource(
    private val input: DatagramSocket,
    private val timeout: Timeout
) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        // byteCount sets the receive size; DatagramSocket cuts a longer datagram down to this many
        // bytes.
        val buffer = ByteArray(byteCount.toInt())
        val packet = DatagramPacket(buffer, buffer.size)
        // Blocks until a packet arrives, or until the socket's own SO_TIMEOUT throws if one is
        // set.
        input.receive(packet)
        // update this every time a UDP packet is received
        lastReceivedPacketAddress = packet.address
        // Only packet.length bytes are copied, so a 4-byte packet read with byteCount 512 adds 4
        // bytes and returns 4.
        sink.write(buffer, 0, packet.length)
        return packet.length.toLong()
    }

    override fun close() {
        if (!input.isClosed) {
            input.close()
        }
    }

    override fun timeout(): Timeout {
        return timeout
    }
}

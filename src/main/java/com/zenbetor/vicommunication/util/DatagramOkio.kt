/*
 * Adapts a DatagramSocket to okio's Sink and Source, each given its own new Timeout.
 */
package com.zenbetor.vicommunication.util

import java.net.DatagramSocket
import java.net.InetAddress
import okio.Sink
import okio.Source
import okio.Timeout

/**
 * Set by DatagramSource.read to the sender of each packet it receives; null until the first packet
 * arrives.
 */
var lastReceivedPacketAddress: InetAddress? = null

fun DatagramSocket.sink(address: InetAddress, port: Int): Sink {
    return DatagramSink(this, address, port, Timeout())
}

fun DatagramSocket.source(): Source {
    return DatagramSource(this, Timeout())
}

/*
 * Frames, sends and parses DoIP messages over an okio Sink and Source. Requests go through
 * sendRequest, which prefixes an 8-byte header of version, inverted version, payload type and
 * payload length; receiveResponse reads one such frame into a DoIpResponse. Callers hand that
 * response to the process method they expect to match, which checks type and addresses through
 * isItToMe, consuming payload bytes as it goes. A process method returns false for frames not
 * meant for it and throws on negative answers. Each send and each receive runs under a TIME_OUT
 * millisecond deadline.
 */
package com.zenbetor.vicommunication

import com.zenbetor.vicommunication.exception.DoIpMessageNegativeAcknowledgeException
import com.zenbetor.vicommunication.exception.DoIpNegativeAcknowledgeException
import com.zenbetor.vicommunication.exception.DoIpRoutingActivationFailedException
import com.zenbetor.vicommunication.util.DoIpResponse

import java.io.Closeable
import java.io.InvalidObjectException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

import okio.Buffer
import okio.Sink
import okio.Source
import okio.buffer

import timber.log.Timber

/**
 * utility class to send and process DoIP messages
 */
class DoIp(private val sink: Sink, source: Source) {

    /**
     * Buffered so header fields can be read one at a time and require can wait for a complete
     * header.
     */
    private val source = source.buffer()

    fun receiveResponse(): DoIpResponse {
        // One deadline covers the whole frame, both header and payload reads.
        source.timeout().deadline(TIME_OUT.toLong(), TimeUnit.MILLISECONDS)

        // Blocks until all 8 header bytes are buffered: version, inverted version, a 2-byte type
        // and a 4-byte length. For example, a header 02 FD 00 06 00 00 00 09 is followed by 9
        // payload bytes of type 0x0006.
        source.require(8L)
        val version = source.readByte()
        val inverseVersion = source.readByte()
        val payloadType = source.readShort()
        val length = source.readInt()
        val payload = Buffer()
        source.readFully(payload, length.toLong())

        source.timeout().clearDeadline()

        // The version is checked only after the payload has been read, so even a rejected frame is
        // consumed whole and the stream stays aligned at the next header.
        if (version != PROTOCOL_VERSION || inverseVersion != INVERTED_PROTOCOL_VERSION) {
            Timber.e("incorrect version protocol, type 0x%x, payload: %s", payloadType.toInt() and 0xFFFF, payload.snapshot().hex())
            throw InvalidObjectException("Incorrect version protocol")
        }
        Timber.i("message received - type 0x%x, payload: %s", payloadType.toInt() and 0xFFFF, payload.snapshot().hex())
        return DoIpResponse(payloadType, payload)
    }

    fun close() {
        // Each close is wrapped separately, so a failure closing the sink still lets the source
        // close.
        close(sink)
        close(source)
    }

    /**
     * The payload is our address, the target address, then userData, whose bytes are moved out and
     * leave it empty. A 3-byte userData gives a 7-byte payload and a 15-byte frame.
     */
    fun sendDiagnosticMessage(userData: Buffer, targetAddress: Short) {
        val payload = Buffer()
        payload.writeShort(MY_ADDRESS.toInt())
        payload.writeShort(targetAddress.toInt())
        payload.write(userData, userData.size)

        Timber.i("sending diagnostic message")
        sendRequest(DIAGNOSTIC_MESSAGE_REQUEST, payload)
    }

    /**
     * The payload is 7 bytes: our address, the activation type byte and four zero bytes, giving a
     * 15-byte frame.
     */
    fun sendRoutingActivationRequest() {

        val payload = Buffer()
        payload.writeShort(MY_ADDRESS.toInt())
        payload.writeByte(ROUTING_ACTIVATION_TYPE.toInt())
        payload.writeInt(0)

        Timber.i("sending routing activation")
        sendRequest(ROUTING_ACTIVATION_REQUEST, payload)
    }

    fun sendIdentificationRequest() {
        Timber.i("sending identification request")
        // The payload is empty, so the frame is the 8-byte header alone with length 0.
        sendRequest(VEHICLE_IDENTIFICATION_REQUEST, Buffer())
    }

    /**
     * Returns false for other types or for a response addressed to another client. isItToMe has
     * already read the client address, so the next reads are the remote address and the response
     * code. Any code other than ROUTING_ACTIVATION_SUCCEEDED throws, carrying the code as an
     * unsigned value.
     */
    fun processRoutingActivationResponse(response: DoIpResponse): Boolean {
        var isRoutingActivationResponded = false
        if (response.messageType == ROUTING_ACTIVATION_PAYLOAD_TYPE && isItToMe(response)) {
            val remoteAddress = response.payload.readShort()
            val responseCode = response.payload.readByte()
            if (responseCode != ROUTING_ACTIVATION_SUCCEEDED) {
                Timber.e("remote activation failed - responseCode: 0x%x", responseCode)
                throw DoIpRoutingActivationFailedException(responseCode.toInt() and 0xFF)
            }
            Timber.i("remote activation succeed - remoteAddress: 0x%x", remoteAddress)
            isRoutingActivationResponded = true
        }
        return isRoutingActivationResponded
    }

    /**
     * @return true if positive acknowledge pdu is received, false otherwise
     * @throws DoIpNegativeAcknowledgeException
     * @throws DoIpMessageNegativeAcknowledgeException
     */
    fun processAcknowledge(response: DoIpResponse, expectedTargetAddress: Short? = null): Boolean {

        // With the default null expectedTargetAddress, only a generic negative acknowledge can
        // match, and it throws. Diagnostic acknowledges then return false, because isItToMe
        // requires a non-null address for them.
        var isAcknowledgeResponded = false

        if (isItToMe(response, expectedTargetAddress)) {
            when (response.messageType) {
                NEGATIVE_ACKNOWLEDGE_PAYLOAD_TYPE -> {
                    val errorCode = response.payload.readByte().toInt() and 0xFF
                    Timber.w("negative acknowledge - errorCode: 0x%x", errorCode)
                    throw DoIpNegativeAcknowledgeException(errorCode)
                }
                DIAGNOSTIC_MESSAGE_POSITIVE_ACKNOWLEDGE_PAYLOAD_TYPE -> {
                    Timber.i("diagnostic message positive acknowledge")
                    isAcknowledgeResponded = true
                }
                DIAGNOSTIC_MESSAGE_NEGATIVE_ACKNOWLEDGE_PAYLOAD_TYPE -> {
                    val errorCode = response.payload.readByte().toInt() and 0xFF
                    Timber.w("diagnostic message negative acknowledge - errorCode: 0x%x", errorCode)
                    throw DoIpMessageNegativeAcknowledgeException(errorCode)
                }
            }
        }
        return isAcknowledgeResponded
    }

    /**
     * After isItToMe has read the source and target addresses, everything left in the payload
     * moves into userData. A response of another type or from another source returns false and
     * leaves userData untouched.
     */
    fun processDiagnosticMessage(response: DoIpResponse, userData: Buffer, expectedTargetAddress: Short): Boolean {

        var isDiagnosticMessageResponded = false
        if (response.messageType == DIAGNOSTIC_MESSAGE_PAYLOAD_TYPE && isItToMe(response, expectedTargetAddress)) {
            Timber.i("diagnostic message")
            response.payload.read(userData, response.payload.size)
            isDiagnosticMessageResponded = true
        }
        return isDiagnosticMessageResponded
    }

    /**
     * Identification responses are not address-checked. The code reads a 17-byte ASCII VIN cut at
     * the first zero char, the 2-byte logical address, two 6-byte ids and a further-action byte.
     * The sync-status byte is optional and is null when the payload ends before it. The values are
     * only logged.
     */
    fun processIdentificationResponse(response: DoIpResponse): Boolean {
        var isIdentificationResponded = false
        if (response.messageType == VEHICLE_IDENTIFICATION_PAYLOAD_TYPE) {
            val vin = response.payload.readString(17, StandardCharsets.US_ASCII).takeWhile { it != 0.toChar() }
            val logicalAddress = response.payload.readShort()
            val eid = response.payload.readByteString(6)
            val gid = response.payload.readByteString(6)
            val furtherAction = response.payload.readByte()
            val syncStatus = if (response.payload.exhausted()) null else response.payload.readByte()
            Timber.i(
                "vehicle identification message" +
                        " - vin: %s" +
                        ", logicalAddress: 0x%x" +
                        ", eid: %s" +
                        ", gid: %s" +
                        ", furtherAction: 0x%x" +
                        ", syncStatus: 0x%x",

                vin, logicalAddress, eid.hex(), gid.hex(), furtherAction, syncStatus
            )
            isIdentificationResponded = true
        }
        return isIdentificationResponded
    }

    /**
     * Decides whether a response is for this client by consuming address fields from the payload:
     * 2 bytes for routing activation, 4 for the diagnostic types, none otherwise. Because these
     * bytes are gone afterwards, a second process call on the same response starts reading from a
     * shifted position.
     */
    private fun isItToMe(response: DoIpResponse, expectedTargetAddress: Short? = null): Boolean {
        return when (response.messageType) {
            NEGATIVE_ACKNOWLEDGE_PAYLOAD_TYPE -> true
            ROUTING_ACTIVATION_PAYLOAD_TYPE -> {
                val clientAddress = response.payload.readShort()
                clientAddress == MY_ADDRESS
            }
            DIAGNOSTIC_MESSAGE_PAYLOAD_TYPE,
            DIAGNOSTIC_MESSAGE_POSITIVE_ACKNOWLEDGE_PAYLOAD_TYPE,
            DIAGNOSTIC_MESSAGE_NEGATIVE_ACKNOWLEDGE_PAYLOAD_TYPE -> {
                val sourceAddress = response.payload.readShort()
                val targetAddress = response.payload.readShort()
                // Requires the sender to be the expected ECU and the receiver to be MY_ADDRESS; a
                // null expectation never matches.
                expectedTargetAddress != null && sourceAddress == expectedTargetAddress && targetAddress == MY_ADDRESS
            }
            else -> false
        }
    }

    private fun sendRequest(payloadType: Short, payload: Buffer) {
        val message = Buffer()
        message.writeByte(PROTOCOL_VERSION.toInt())
        message.writeByte(INVERTED_PROTOCOL_VERSION.toInt())
        message.writeShort(payloadType.toInt())
        // The length counts only the payload bytes, not the 8-byte header.
        message.writeInt(payload.size.toInt())
        message.write(payload, payload.size)
        Timber.i("sending request: %s", message.snapshot().hex())

        // The deadline is cleared after flushing, so later writes on the sink are not bound by it.
        sink.timeout().deadline(TIME_OUT.toLong(), TimeUnit.MILLISECONDS)
        sink.write(message, message.size)
        sink.flush()
        sink.timeout().clearDeadline()
    }


    private fun close(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: Exception) {
        }
    }
}

/*
 * Builds and parses UDS requests carried over DoIp: write and read data by identifier, diagnostic
 * session control, and the two-step security access exchange. Each send method writes a service ID
 * plus arguments into an okio Buffer and passes it to doIp.sendDiagnosticMessage with an ECU
 * address. The matching process method runs the received DoIpResponse through
 * doIp.processDiagnosticMessage for that same address and then inspects the UDS bytes. A process
 * method returns true only for a positive reply that echoes the expected identifier, throws
 * UdsNegativeResponseException for a negative reply to its own service, and otherwise returns
 * false. For security access, the seed is requested and read before the key is sent.
 */
package com.zenbetor.vicommunication

import com.zenbetor.vicommunication.exception.UdsNegativeResponseException
import com.zenbetor.vicommunication.util.DoIpResponse
import okio.Buffer
import timber.log.Timber

/**
 * Positive response IDs are the request ID plus 0x40, as UDS defines; 0x2E gives 0x6E.
 */
private const val WRITE_DATA_BY_IDENTIFIER_REQUEST_SERVICE_ID: Byte = 0x2E
private const val WRITE_DATA_BY_IDENTIFIER_RESPONSE_SERVICE_ID: Byte = 0x6E

private const val READ_DATA_BY_IDENTIFIER_REQUEST_SERVICE_ID: Byte = 0x22
private const val READ_DATA_BY_IDENTIFIER_RESPONSE_SERVICE_ID: Byte = 0x62

private const val DIAGNOSTIC_SESSION_CONTROL_REQUEST_SERVICE_ID: Byte = 0x10
private const val DIAGNOSTIC_SESSION_CONTROL_RESPONSE_SERVICE_ID: Byte = 0x50

private const val SECURITY_ACCESS_REQUEST_SERVICE_ID: Byte = 0x27
private const val SECURITY_ACCESS_RESPONSE_SERVICE_ID: Byte = 0x67
/**
 * subfunctionForSecurityLevel adds the security level to these values, so level 1 gives seed
 * subfunction 0x01 and key subfunction 0x02.
 */
private const val SECURITY_ACCESS_SUBFUNCTION_REQUEST_SEED: Byte = 0x0
private const val SECURITY_ACCESS_SUBFUNCTION_SEND_KEY: Byte = 0x1

/**
 * Target address for session control and all security access messages, whichever ECU a VDD names.
 */
private const val MAIN_CONTROL_UNIT: Short = 0x0680

/**
 * A UDS negative reply is this byte, then the rejected request's service ID, then a one-byte
 * response code.
 */
private const val NEGATIVE_RESPONSE_SERVICE_ID: Byte = 0x7F

internal class Uds(private val doIp: DoIp) {

    fun sendWriteDataByIdentifierMessage(vdd: Vdd) {
        val serializedData = Buffer()
        serializedData.writeByte(WRITE_DATA_BY_IDENTIFIER_REQUEST_SERVICE_ID.toInt())
        serializedData.writeShort(vdd.id.address.toInt())
        vdd.writeTo(serializedData)
        Timber.i("sending write data by identifier message, payload: %s", serializedData.snapshot().hex())
        doIp.sendDiagnosticMessage(serializedData, vdd.ecuTargetAddress)
    }

    fun processWriteDataByIdentifierResponse(response: DoIpResponse, id: UsedVDDs, ecuTargetAddress: Short = id.defaultEcuTargetAddress.toShort()): Boolean {
        val udsPayload = Buffer()
        // Each readByte or readShort below consumes bytes from udsPayload; on an empty or
        // truncated payload okio throws EOFException rather than this method returning false.
        if(doIp.processDiagnosticMessage(response, udsPayload, ecuTargetAddress)) {
            val serviceIdentifier: Byte = udsPayload.readByte()
            when (serviceIdentifier) {
                WRITE_DATA_BY_IDENTIFIER_RESPONSE_SERVICE_ID -> {
                    val vddIdentifier = udsPayload.readShort()
                    // A reply for a different identifier is not an error; it falls through to
                    // return false.
                    if (vddIdentifier == id.address.toShort()) {
                        Timber.i("write data by identifier response")
                        return true
                    }
                }
                NEGATIVE_RESPONSE_SERVICE_ID -> {
                    val requestedServiceId = udsPayload.readByte()
                    // Negative replies to other services are ignored and also yield false.
                    if (requestedServiceId == WRITE_DATA_BY_IDENTIFIER_REQUEST_SERVICE_ID) {
                        val negativeResponseCode = udsPayload.readByte()
                        Timber.e("write: negative response: 0x%x", negativeResponseCode.toUByte().toInt())
                        // The code is widened as unsigned, so values above 0x7F are not logged or
                        // reported as negative numbers.
                        throw UdsNegativeResponseException(negativeResponseCode.toUByte().toInt())
                    }
                }
            }
        }
        return false
    }

    /**
     * The request holds only the service ID and the two-byte identifier, sent to the given ECU
     * address.
     */
    fun sendReadDataByIdentifier(id: UsedVDDs, ecuTargetAddress: Short = id.defaultEcuTargetAddress.toShort()) {
        val serializedData = Buffer()
        serializedData.writeByte(READ_DATA_BY_IDENTIFIER_REQUEST_SERVICE_ID.toInt())
        serializedData.writeShort(id.address.toInt())
        Timber.i("sending read data by identifier message, payload: %s", serializedData.snapshot().hex())
        doIp.sendDiagnosticMessage(serializedData, ecuTargetAddress)
    }

    fun processReadDataByIdentifierResponse(
        response: DoIpResponse,
        vdd: Vdd
    ): Boolean {
        val udsPayload = Buffer()
        if(doIp.processDiagnosticMessage(response, udsPayload, vdd.ecuTargetAddress)){
            val serviceIdentifier: Byte = udsPayload.readByte()
            when (serviceIdentifier) {
                READ_DATA_BY_IDENTIFIER_RESPONSE_SERVICE_ID -> {
                    val vddIdentifier = udsPayload.readShort()
                    if(vddIdentifier == vdd.id.address.toShort()){
                        Timber.i("read data by identifier response, data: %s", udsPayload.snapshot().hex())
                        // The size is taken after the service ID and identifier were consumed, so
                        // it covers only the data record. A size outside acceptableSize is only
                        // logged, and vdd.readFrom still parses the bytes.
                        if (udsPayload.size !in vdd.acceptableSize)
                            Timber.w(
                                "Output response length not in acceptable range: expected: %s got: %d",
                                vdd.acceptableSize.toString(),
                                udsPayload.size
                            )
                        vdd.readFrom(udsPayload)
                        return true
                    }
                }
                NEGATIVE_RESPONSE_SERVICE_ID -> {
                    val requestedServiceId = udsPayload.readByte()
                    if(requestedServiceId == READ_DATA_BY_IDENTIFIER_REQUEST_SERVICE_ID){
                        val negativeResponseCode = udsPayload.readByte()
                        Timber.e("read: negative response: 0x%x", negativeResponseCode.toUByte().toInt())
                        throw UdsNegativeResponseException(negativeResponseCode.toUByte().toInt())
                    }
                }
            }
        }
        return false
    }

    fun requestDiagnosticSessionControl(diagnosticSessionType: Int) {
        val serializedData = Buffer()
        serializedData.writeByte(DIAGNOSTIC_SESSION_CONTROL_REQUEST_SERVICE_ID.toInt())
        // Buffer.writeByte keeps only the low eight bits, so 0x160 would go out as 0x60.
        serializedData.writeByte(diagnosticSessionType)
        Timber.i("sending diagnostic session control type: %d", diagnosticSessionType)
        doIp.sendDiagnosticMessage(serializedData, MAIN_CONTROL_UNIT)
    }

    fun processDiagnosticSessionControlResponse(response: DoIpResponse, diagnosticSessionType: Int): Boolean {
        val udsPayload = Buffer()
        if(doIp.processDiagnosticMessage(response, udsPayload, MAIN_CONTROL_UNIT)){
            val serviceIdentifier: Byte = udsPayload.readByte()
            when (serviceIdentifier) {
                DIAGNOSTIC_SESSION_CONTROL_RESPONSE_SERVICE_ID -> {
                    val respDiagnosticSessionType = udsPayload.readByte().toInt()
                    if (diagnosticSessionType == respDiagnosticSessionType) {
                        // Bytes after the echoed session type form the session parameter record,
                        // which is only logged.
                        val sessionParameterRecord = udsPayload.snapshot()
                        Timber.i("diagnostic session control response, sessionParameterRecord: %s", sessionParameterRecord.hex())
                        return true
                    }
                }
                NEGATIVE_RESPONSE_SERVICE_ID -> {
                    val requestedServiceId = udsPayload.readByte()
                    if(requestedServiceId == DIAGNOSTIC_SESSION_CONTROL_REQUEST_SERVICE_ID){
                        val negativeResponseCode = udsPayload.readByte()
                        Timber.e("read: negative response: 0x%x", negativeResponseCode.toUByte().toInt())
                        throw UdsNegativeResponseException(negativeResponseCode.toUByte().toInt())
                    }
                }
            }
        }
        return false
    }

    fun requestSecurityAccessSeed(securityLevel: Int) {
        val serializedData = Buffer()
        serializedData.writeByte(SECURITY_ACCESS_REQUEST_SERVICE_ID.toInt())
        // For securityLevel 1 this writes subfunction 0x01.
        serializedData.writeByte(subfunctionForSecurityLevel(SECURITY_ACCESS_SUBFUNCTION_REQUEST_SEED, securityLevel))
        Timber.i("sending request security access seed for level: %d", securityLevel)
        doIp.sendDiagnosticMessage(serializedData, MAIN_CONTROL_UNIT)
    }

    fun processSecurityAccessSeedResponse(response: DoIpResponse, securityLevel: Int, seedBuffer: ByteArray): Boolean {
        val udsPayload = Buffer()
        if(doIp.processDiagnosticMessage(response, udsPayload, MAIN_CONTROL_UNIT)){
            val serviceIdentifier: Byte = udsPayload.readByte()
            when (serviceIdentifier) {
                SECURITY_ACCESS_RESPONSE_SERVICE_ID -> {
                    val securityAccessType = udsPayload.readByte()
                    // The echoed subfunction is compared as a byte; for level 1 the expected value
                    // is 0x01.
                    if (securityAccessType == subfunctionForSecurityLevel(SECURITY_ACCESS_SUBFUNCTION_REQUEST_SEED, securityLevel).toByte()) {
                        Timber.i("read security access seed response, data: %s", udsPayload.snapshot().hex())
                        // A length mismatch only warns. read copies at most seedBuffer.size bytes,
                        // so a shorter seed leaves the tail of seedBuffer unchanged and a longer
                        // one has its extra bytes ignored.
                        if (seedBuffer.size != udsPayload.size.toInt()) Timber.w("Buffer sizes are not equal: expected: %d got: %d", seedBuffer.size, udsPayload.size)
                        udsPayload.read(seedBuffer)
                        return true
                    }
                }
                NEGATIVE_RESPONSE_SERVICE_ID -> {
                    val requestedServiceId = udsPayload.readByte()
                    if(requestedServiceId == SECURITY_ACCESS_REQUEST_SERVICE_ID){
                        val negativeResponseCode = udsPayload.readByte()
                        Timber.e("read: negative response: 0x%x", negativeResponseCode.toUByte().toInt())
                        throw UdsNegativeResponseException(negativeResponseCode.toUByte().toInt())
                    }
                }
            }
        }
        return false
    }

    fun sendSecurityAccessKey(securityLevel: Int, accessKey: ByteArray) {
        val serializedData = Buffer()
        serializedData.writeByte(SECURITY_ACCESS_REQUEST_SERVICE_ID.toInt())
        serializedData.writeByte(subfunctionForSecurityLevel(SECURITY_ACCESS_SUBFUNCTION_SEND_KEY, securityLevel))
        // Key bytes follow the subfunction as given; their length is not checked here.
        serializedData.write(accessKey)
        Timber.i("sending security access key for security level: %d", securityLevel)
        doIp.sendDiagnosticMessage(serializedData, MAIN_CONTROL_UNIT)
    }

    fun processSecurityAccessKeyResponse(response: DoIpResponse, securityLevel: Int): Boolean {
        val udsPayload = Buffer()
        if(doIp.processDiagnosticMessage(response, udsPayload, MAIN_CONTROL_UNIT)){
            val serviceIdentifier: Byte = udsPayload.readByte()
            when (serviceIdentifier) {
                SECURITY_ACCESS_RESPONSE_SERVICE_ID -> {
                    val securityAccessType = udsPayload.readByte()
                    // A positive key reply carries only the echoed subfunction, for level 1 that
                    // is 0x02.
                    if (securityAccessType == subfunctionForSecurityLevel(SECURITY_ACCESS_SUBFUNCTION_SEND_KEY, securityLevel).toByte()) {
                        Timber.i("positive read security access key response")
                        return true
                    }
                }
                NEGATIVE_RESPONSE_SERVICE_ID -> {
                    val requestedServiceId = udsPayload.readByte()
                    if(requestedServiceId == SECURITY_ACCESS_REQUEST_SERVICE_ID){
                        val negativeResponseCode = udsPayload.readByte()
                        Timber.e("read: negative response: 0x%x", negativeResponseCode.toUByte().toInt())
                        throw UdsNegativeResponseException(negativeResponseCode.toUByte().toInt())
                    }
                }
            }
        }
        return false
    }

    /**
     * Byte plus Int yields an Int. With securityLevel 3 the seed subfunction is 0x03 and the key
     * subfunction 0x04, so the key subfunction is always one above the seed one.
     */
    private fun subfunctionForSecurityLevel(subfunction: Byte, securityLevel: Int): Int {
        return (subfunction + securityLevel)
    }
}

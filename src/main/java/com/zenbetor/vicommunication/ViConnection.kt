/*
 * Keeps one diagnostic link to a gateway over DoIp and Uds and exposes it as RxJava streams.
 * connect() starts a shared connect job. The job finds the gateway by UDP broadcast unless an
 * address is already remembered, then opens a TCP socket and activates routing. The
 * TcpSocketConnection it builds is stored in a field that openSession, readValue and saveValue
 * read, and each of them first reconnects if that socket has been closed. Each request's work is
 * subscribed on Schedulers.single(). Each request sends one message and then uses skipUntil to
 * drain responses until an acknowledge and then the matching response are processed.
 */
package com.zenbetor.vicommunication

import com.zenbetor.vicommunication.exception.KeyDecryptionException
import com.zenbetor.vicommunication.exception.UdsNegativeResponseException
import com.zenbetor.vicommunication.util.lastReceivedPacketAddress
import com.zenbetor.vicommunication.util.printStruct
import com.zenbetor.vicommunication.util.sink
import com.zenbetor.vicommunication.util.source

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.observables.ConnectableObservable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.io.EOFException
import java.io.File
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.Socket
import java.net.SocketException
import java.util.concurrent.TimeUnit

import okio.sink
import okio.source

import timber.log.Timber

private const val PORT_NUMBER: Int = 13400
/**
 * Milliseconds each discovery receive may block. A timeout throws out of the discovery loop and
 * fails the attempt, and connectCall retries it 5 seconds later.
 */
private const val IP_DISCOVERY_SOCKET_TIME_OUT: Int = 1000
/**
 * retry(3) resubscribes up to three times after the first attempt, so a read or save is tried at
 * most four times.
 */
private const val RETRY_COUNT: Long = 3L
/**
 * Seconds a read or save may run before it errors with a timeout, which the retry predicates below
 * also accept.
 */
private const val REQUEST_TIME_OUT: Long = 20L
private const val MAIN_CONTROL_UNIT: Short = 0x0680

class ViConnection: Connection {

    /**
     * Starts at false, so a subscriber to connectionStatus() sees disconnected until doConnect
     * emits true. closeConnection emits false.
     */
    private val connectionStatus: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Built once and published, so doConnect runs only after connect() calls connect() on it. Any
     * error, including the 20 second timeout, is retried after a 5 second delay with no retry
     * limit, so discovery and connecting repeat until success or disposal.
     */
    private val connectCall: ConnectableObservable<Unit> = wrapObservableCall { doConnect() }
        .subscribeOn(Schedulers.single())
        .timeout(20, TimeUnit.SECONDS)
        .retryWhen { it.delay(5, TimeUnit.SECONDS) }
        .publish()
    private var connectionDisposable: Disposable? = null

    private var connection: TcpSocketConnection? = null
    private var remoteAddress: InetAddress? = null
    private var ongoingCall: Boolean = false
    private var secretKeyTable: Array<ByteArray>? = null

    override fun connect(): Completable {
        // The caller gets completion of the shared job, and the Unit item that doConnect produces
        // is dropped.
        val completable = connectCall.ignoreElements()

        // A new connect job starts only when none is live, so repeated connect() calls share one
        // discovery and TCP connect instead of running them in parallel.
        if (connectionDisposable == null || connectionDisposable!!.isDisposed) {
            connectionDisposable = connectCall.connect()
        }

        return completable
    }

    override fun openSession(
        securityAccess: SecurityAccess,
        secretFile: File,
        diagnosticSession: SecurityAccess.DiagnosticSession,
    ): Completable {
        return wrapCompletableCall {
            // The key table is read from a file only once and is reused for every later session,
            // even if a different file is passed later.
            if(secretKeyTable == null) {
                secretKeyTable = getSecretKeyTable(securityAccess, secretFile)
            }
            openDiagnosticSession(securityAccess, diagnosticSession)
        }.subscribeOn(Schedulers.single())
    }

    override fun requestDisconnect(): Completable {
        Timber.w("requestDisconnect")

        // stop reconnecting
        if (connectionDisposable != null)
            // Disposing the published connection stops any further delayed retries of connectCall.
            connectionDisposable!!.dispose()

        connectionDisposable = null

        // force disconnect, also in ongoing socket call
        return Completable.fromCallable { doDisconnect() }
            .subscribeOn(Schedulers.single())
            .retry { e -> e is IllegalStateException }
    }

    /**
     * Emits the filled-in vdd once, or completes empty when there is no connection. Every error
     * except UdsNegativeResponseException is retried, including timeouts and socket errors.
     */
    override fun <T : Vdd> readValue(vdd: T): Observable<T> {
        return wrapObservableCall { readValueObject(vdd) }
            .subscribeOn(Schedulers.single())
            .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
            .retry(RETRY_COUNT) { e -> e !is UdsNegativeResponseException }
    }

    override fun saveValue(vdd: Vdd): Completable {
        // Same as readValue, except that writes to UsedVDDs.GATEWAY_AP_ENABLE are never retried.
        return wrapCompletableCall { saveValueObject(vdd) }
            .subscribeOn(Schedulers.single())
            .timeout(REQUEST_TIME_OUT, TimeUnit.SECONDS)
            .retry(RETRY_COUNT) { e -> e !is UdsNegativeResponseException && vdd.id != UsedVDDs.GATEWAY_AP_ENABLE }
    }

    internal class TcpSocketConnection(address: InetAddress) {
        /**
         * The Socket constructor connects at once, so building this class throws if the gateway
         * cannot be reached. DoIp uses the socket's streams, and Uds is layered on that DoIp.
         */
        val socket: Socket = Socket(address, PORT_NUMBER)
        val doIp: DoIp = DoIp(socket.sink(), socket.source())
        val uds: Uds = Uds(doIp)
    }


    internal class UdpSocketConnection(address: InetAddress) {
        /**
         * The socket is bound to a free local port. The broadcast address and port go to the sink
         * instead.
         */
        val socket = DatagramSocket()
        val doIp: DoIp = DoIp(socket.sink(address, PORT_NUMBER), socket.source())
    }

    override fun connectionStatus(): Observable<Boolean> {
        // distinctUntilChanged drops repeats, so two successive false emissions from
        // closeConnection reach subscribers as one.
        return connectionStatus.distinctUntilChanged()
    }

    private fun doConnect() {
        // Any previous connection is closed first, which emits false before a new attempt.
        closeConnection()

        // Discovery runs only when no address is remembered, so a reconnect after a closed socket
        // goes straight to TCP. doDisconnect clears the address, which forces discovery next time.
        if (remoteAddress == null) {
            val broadcastAddress: InetAddress?
            // Settings (System properties): the interface to broadcast on, or a broadcast address
            // used as is (e.g. 127.0.0.1 for a gateway on this machine).
            val wifiInterface = NetworkInterface.getByName(System.getProperty("vicommunication.interface", "wlan0"))
            // If there is no such interface, this throws and connectCall retries later.
            broadcastAddress = System.getProperty("vicommunication.broadcastAddress")?.let { InetAddress.getByName(it) }
                ?: wifiInterface.interfaceAddresses
                .find { it.broadcast != null }
                ?.broadcast
            // checkNotNull throws IllegalStateException, which fails this attempt so that
            // connectCall retries it.
            checkNotNull(broadcastAddress) { "Cannot determine broadcast address" }
            Timber.i("broadcast address: %s", broadcastAddress.hostAddress)

            // discovery
            Timber.w("discovery...")
            val connection = UdpSocketConnection(broadcastAddress)
            try {
                connection.socket.broadcast = true
                connection.socket.soTimeout = IP_DISCOVERY_SOCKET_TIME_OUT
                connection.doIp.sendIdentificationRequest()
                // Keeps receiving datagrams until one is accepted as an identification response.
                // Each receive is bounded by the socket timeout set above.
                skipUntil { connection.doIp.processIdentificationResponse(connection.doIp.receiveResponse()) }
            } catch (e: Exception) {
                connection.socket.close()
                throw e
            }

            connection.doIp.close()
            // Set from lastReceivedPacketAddress after the accepted identification response. It is
            // kept for later reconnects until doDisconnect clears it.
            remoteAddress = lastReceivedPacketAddress
            Timber.i("remote ip address: %s", remoteAddress?.hostAddress)
        }

        // connect
        Timber.w("connecting...")
        checkNotNull(remoteAddress) { "Cannot determine remote address" }
        val connection = TcpSocketConnection(remoteAddress!!)

        try {
            connection.doIp.sendRoutingActivationRequest()
            skipUntil { connection.doIp.processRoutingActivationResponse(connection.doIp.receiveResponse()) }
        } catch (e: Exception) {
            // Closes the new socket before rethrowing so a failed routing activation does not
            // leave it open.
            connection.socket.close()
            throw e
        }

        // Published only after routing activation succeeded, so the request methods never pick up
        // a socket without it.
        this.connection = connection
        connectionStatus.onNext(true)

        // The wrapper sets ongoingCall before running doConnect. Clearing it here lets a following
        // doDisconnect close at once instead of deferring.
        ongoingCall = false
        Timber.w("connected")
    }

    /**
     * Sends session control, and for any session other than DEFAULT_SESSION runs the seed and key
     * exchange. Each request first waits for an acknowledge from MAIN_CONTROL_UNIT and then for
     * its Uds response. Without a connection it throws IllegalStateException.
     */
    private fun openDiagnosticSession(securityAccess: SecurityAccess, session: SecurityAccess.DiagnosticSession
    ) {
        // try to reconnect if socket is closed
        if (connection?.socket?.isClosed == true) {
            Timber.w("trying to reconnect...")
            doConnect()
        }

        // start session
        val connection = connection

        // The field was copied into a local above, so the null check and every call below use the
        // same instance.
        if (connection != null) {
            val diagnosticSessionControlByte = session.diagnosticSessionType
            Timber.i("preparing for open sessionId: %d", diagnosticSessionControlByte)
            connection.uds.requestDiagnosticSessionControl(diagnosticSessionControlByte)
            skipUntil { connection.doIp.processAcknowledge(connection.doIp.receiveResponse(), MAIN_CONTROL_UNIT) }
            skipUntil { connection.uds.processDiagnosticSessionControlResponse(connection.doIp.receiveResponse(), diagnosticSessionControlByte) }

            // authorize
            if(session != SecurityAccess.DiagnosticSession.DEFAULT_SESSION) {
                val securityAccessType =
                    securityAccess.getSecurityAccessTypeFromDiagnosticSessionType(
                        0, session
                    )
                connection.uds.requestSecurityAccessSeed(securityAccessType)

                skipUntil {
                    connection.doIp.processAcknowledge(
                        connection.doIp.receiveResponse(),
                        MAIN_CONTROL_UNIT
                    )
                }

                // processSecurityAccessSeedResponse fills this buffer in place. Its size comes
                // from securityAccess.
                val seed = ByteArray(securityAccess.SUPPORTED_SEED_LENGTH_IN_BYTE)
                skipUntil {
                    connection.uds.processSecurityAccessSeedResponse(
                        connection.doIp.receiveResponse(),
                        securityAccessType, seed
                    )
                }
                Timber.i("received seed: %s", seed.contentToString())

                val key = ByteArray(securityAccess.SUPPORTED_KEY_LENGTH_IN_BYTE)
                val algorithmNumber = securityAccess.SUPPORTED_ALGORITHM_NUMBER
                // check throws IllegalStateException unless key calculation returns SUCCESS.
                // requireNotNull throws IllegalArgumentException if no key table was loaded. Both
                // end in the wrapper's generic error branch.
                check(securityAccess
                    .calculateKeyFromSeed(
                        algorithmNumber,
                        diagnosticSessionControlByte,
                        seed,
                        key,
                        requireNotNull(secretKeyTable)
                    ) == SecurityAccess.CalculateKeyResult.SUCCESS
                )

                Timber.i("calculated key: %s", key.contentToString())
                connection.uds.sendSecurityAccessKey(securityAccessType, key)
                skipUntil {
                    connection.doIp.processAcknowledge(
                        connection.doIp.receiveResponse(),
                        MAIN_CONTROL_UNIT
                    )
                }

                skipUntil {
                    connection.uds.processSecurityAccessKeyResponse(
                        connection.doIp.receiveResponse(),
                        securityAccessType
                    )
                }
            }

            Timber.w("session started")
        } else {
            Timber.w("cannot start session, no connection")
            throw IllegalStateException("Cannot start session, no connection")
        }
    }

    /**
     * Chooses the parser by file name. license.bin is decrypted and then parsed, while key.bin is
     * parsed as an encrypted key. A missing file, any other name, a null decrypt result hit by !!,
     * or any parser failure becomes KeyDecryptionException carrying the original message.
     */
    private fun getSecretKeyTable(
        securityAccess: SecurityAccess,
        secretFile: File
    ): Array<ByteArray>? {
        return try {
            require(secretFile.exists()) { "File not found" }

            when (secretFile.name) {
                "license.bin" -> {
                    securityAccess.getSecretKeyTableFromLicense(
                        securityAccess.decryptLicense(
                            secretFile.readBytes()
                        )!!
                    )
                }
                "key.bin" -> {
                    securityAccess.getSecretKeyTableFromEncryptedKey(secretFile.readBytes())
                }
                else -> throw IllegalStateException("File not supported")
            }
        } catch (e: Exception) {
            throw KeyDecryptionException(e.message)
        }
    }

    /**
     * Returns the same vdd after processReadDataByIdentifierResponse has filled it, or null
     * without a connection. The wrapper turns null into an empty completion. The acknowledge is
     * awaited from vdd.ecuTargetAddress rather than MAIN_CONTROL_UNIT.
     */
    private fun <T : Vdd> readValueObject(vdd: T): T? {
        // try to reconnect if socket is closed
        if (connection?.socket?.isClosed == true) {
            Timber.w("trying to reconnect...")
            doConnect()
        }

        // read value

        val connection = connection

        if (connection != null) {
            Timber.i("reading value %s", vdd.simpleName)

            val startTimeInMsec = System.currentTimeMillis()
            connection.uds.sendReadDataByIdentifier(vdd.id, vdd.ecuTargetAddress)
            skipUntil { connection.doIp.processAcknowledge(connection.doIp.receiveResponse(), vdd.ecuTargetAddress) }
            skipUntil { connection.uds.processReadDataByIdentifierResponse(connection.doIp.receiveResponse(), vdd) }
            // Covers the request and both waits. It is used only for the log line.
            val readTimeInMsec = System.currentTimeMillis() - startTimeInMsec
            Timber.i("received vdd %s: %s in %d msec", vdd.simpleName, vdd.printStruct(), readTimeInMsec)

            return vdd
        } else {
            Timber.w("cannot read %s, no connection", vdd.simpleName)
            return null
        }
    }

    /**
     * Unlike a read, a missing connection here is an error rather than an empty result.
     */
    private fun saveValueObject(vdd: Vdd) {
        // try to reconnect if socket is closed
        if (connection?.socket?.isClosed == true) {
            Timber.w("trying to reconnect...")
            doConnect()
        }

        // save value

        val connection = connection

        if (connection != null) {
            Timber.i("saving value %s: %s", vdd.simpleName, vdd.printStruct())
            connection.uds.sendWriteDataByIdentifierMessage(vdd)
            skipUntil { connection.doIp.processAcknowledge(connection.doIp.receiveResponse(), vdd.ecuTargetAddress) }
            skipUntil { connection.uds.processWriteDataByIdentifierResponse(connection.doIp.receiveResponse(), vdd.id, vdd.ecuTargetAddress) }
            Timber.i("saved value %s", vdd.simpleName)
        } else {
            Timber.w("cannot save %s, no connection", vdd.simpleName)
            throw IllegalStateException("Cannot save ${vdd.simpleName}, no connection")
        }
    }

    private fun doDisconnect() {
        // If a wrapped call has marked itself ongoing, the first attempt clears the flag and
        // throws. The retry in requestDisconnect then runs this again and closes. For example,
        // with ongoingCall true, attempt one throws and attempt two disconnects.
        if (ongoingCall) {
            ongoingCall = false
            Timber.w("cannot disconnect now, will try in the moment...")
            throw IllegalStateException()
        } else {
            Timber.w("disconnecting...")
            closeConnection()

            connection = null
            remoteAddress = null
            Timber.w("disconnected")
        }
    }

    /**
     * Keeps the connection field, so the next request sees a closed socket and reconnects. Only
     * doDisconnect sets the field to null. Close errors are logged and swallowed so cleanup still
     * finishes.
     */
    private fun closeConnection() {
        connection?.let {
            it.doIp.close()
            connectionStatus.onNext(false)

            if (!it.socket.isClosed) {
                try {
                    it.socket.close()
                } catch (e: Exception) {
                    Timber.w("exception during closing old connection: %s", e.toString())
                }
            }
        }
    }

    /**
     * Runs the supplier synchronously on subscription and sets ongoingCall without clearing it. A
     * null result completes with no item. EOFException and SocketException close the connection
     * first, so the next call reconnects. tryOnError skips delivery when the emitter is already
     * disposed.
     */
    private inline fun <T> wrapObservableCall(crossinline supplier: () -> T?): Observable<T> {
        return Observable.create { emitter ->
            try {
                ongoingCall = true
                val result: T? = supplier()

                if (result != null) {
                    emitter.onNext(result)
                }

                emitter.onComplete()
            } catch (e: EOFException) {
                Timber.w("connection problem: %s", e.toString())
                closeConnection()
                emitter.tryOnError(e)
            } catch (e: SocketException) {
                Timber.w("connection problem: %s", e.toString())
                closeConnection()
                emitter.tryOnError(e)
            } catch (e: Exception) {
                if (emitter.isDisposed) {
                    Timber.w("observable disposed before exception %s", e.toString())
                } else {
                    Timber.e(
                        "%s",
                        "exception: $e"
                    )
                }
                emitter.tryOnError(e)
            }
        }
    }

    /**
     * Completable form of wrapObservableCall with the same flag handling and error branches,
     * completing once the block returns.
     */
    private inline fun wrapCompletableCall(crossinline block: () -> Unit): Completable {
        return Completable.create { emitter ->
            try {
                ongoingCall = true
                block()

                emitter.onComplete()
            } catch (e: EOFException) {
                Timber.w("connection problem: %s", e.toString())
                closeConnection()
                emitter.tryOnError(e)
            } catch (e: SocketException) {
                Timber.w("connection problem: %s", e.toString())
                closeConnection()
                emitter.tryOnError(e)
            } catch (e: Exception) {
                if (emitter.isDisposed) {
                    Timber.w("observable disposed before exception %s", e.toString())
                } else {
                    Timber.e(
                        "%s",
                        "exception: $e"
                    )
                }
                emitter.tryOnError(e)
            }
        }
    }

    /**
     * Calls the block until it returns true and logs each false result as a skipped message. It
     * has no count or time limit of its own, so it ends only when a response is accepted or an
     * exception, such as a socket timeout or EOF, escapes.
     */
    private fun skipUntil(conditionBlock: () -> Boolean) {
        var condition = conditionBlock()
        while(!condition) {
            Timber.w("skipping message")
            condition = conditionBlock()
        }
    }
}

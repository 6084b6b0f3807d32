package com.zenbetor.vicommunication

import com.zenbetor.vicommunication.annotation.VddEcu
import com.zenbetor.vicommunication.annotation.VddId
import com.zenbetor.vicommunication.exception.UdsNegativeResponseException
import com.zenbetor.vicommunication.impl.GatewayRemoteSsidVdd
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import stubs.gateway.FakeGateway

/** The library's client against the fake gateway on loopback, as the Wi-Fi set-up screens use it. */
class ViConnectionTest {

    /** A data point at an ECU that does not hold it. */
    @VddEcu(EcuAddress.SRC)
    @VddId(UsedVDDs.GATEWAY_REMOTE_ENABLE)
    class RemoteEnableAtSrcVdd : Vdd() {
        var enabled by Bool()
    }

    private lateinit var gateway: FakeGateway
    private val connection = ViConnection()

    @Before
    fun connect() {
        System.setProperty("vicommunication.broadcastAddress", "127.0.0.1")
        gateway = FakeGateway()
        connection.connect().timeout(10, TimeUnit.SECONDS).blockingAwait()
    }

    @After
    fun disconnect() {
        // This blockingAwait overload returns false on timeout instead of throwing, so a slow
        // disconnect does not fail the test.
        connection.requestDisconnect().blockingAwait(10, TimeUnit.SECONDS)
        gateway.close()
        System.clearProperty("vicommunication.broadcastAddress")
    }

    @Test
    fun credentialsSavedOnTheGatewayAreReadBack() {
        connection.saveValue(GatewayRemoteSsidVdd().apply {
            ssid = "HomeNet"
            password = "correct horse"
        }).blockingAwait()

        val read = connection.readValue(GatewayRemoteSsidVdd()).blockingFirst()

        assertEquals("HomeNet", read.ssid)
        assertEquals("correct horse", read.password)
    }

    @Test
    fun negativeResponseFailsTheReadWithItsCode() {
        val error = connection.readValue(RemoteEnableAtSrcVdd())
            .map { 0 }
            .onErrorReturn { (it as UdsNegativeResponseException).code }
            .blockingFirst()

        // 0x31 is the UDS negative response code requestOutOfRange; a read that succeeds maps to 0
        // and fails this assertion.
        assertEquals(0x31, error)
    }
}

/*
 * Connects the device to a named Wi-Fi network without needing internet capability, and also
 * offers scan results, callback registration and process binding through NetworkConnector. On API
 * Q and above, requestNetwork gives the system a request with a WPA2 specifier for the SSID. Below
 * Q it first disables the other saved networks and enables a configuration for the SSID, adding
 * one if needed, then requests any Wi-Fi network. That older path records networkId and
 * networkAdded, and a later bindNetwork(null) uses them to undo the changes, so cleanup runs only
 * after requestNetwork has run.
 */
package com.zenbetor.vicommunication

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

import androidx.annotation.RequiresApi

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import timber.log.Timber

class WifiConnector(
    private val wifiManager: WifiManager,
    private val connectivityManager: ConnectivityManager
) : NetworkConnector {
    companion object {
        /**
         * Delay before each poll; interval emits nothing at time zero, so the first list arrives
         * after 5 seconds.
         */
        private const val POLLING_INTERVAL_SECONDS = 5L
    }

    /**
     * Id of the configuration enabled below Q. While it is non-null, unbinding must remove that
     * configuration if it was added here, and re-enable the other networks.
     */
    private var networkId: Int? = null

    /** Whether the configuration in networkId was added by this connector. */
    private var networkAdded = false

    override val ssid: String
        get() = wifiManager.connectionInfo.ssid

    override fun requestNetwork(
        ssid: String,
        password: String,
        networkCallback: NetworkCallback
    ) {
        Timber.i("requestNetwork")

        // The pre-Q builder is not pure: it changes the saved Wi-Fi configurations before
        // returning.
        val networkRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            buildRequestForAndroidQ(ssid, password)
        } else {
            buildRequestForLolipop(ssid, password)
        }

        connectivityManager.requestNetwork(networkRequest, networkCallback)
    }

    override val wifiScanResults: Observable<List<ScanResult>>
        get() {
            // a scan is only triggered below API level P; afterwards the cached scan results are polled
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                wifiManager.startScan()
            }

            // Each tick reads the cached list; the timeInterval wrapper is discarded by map, and
            // distinctUntilChanged drops a list equal to the one emitted before.
            return Observable.interval(POLLING_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .timeInterval()
                .map { wifiManager.scanResults }
                .distinctUntilChanged()
        }

    override fun registerNetworkCallback(networkCallback: NetworkCallback) {
        Timber.i("registerNetworkCallback")

        // Removing the INTERNET capability lets this match Wi-Fi networks that offer no internet
        // access.
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled

    override fun unregisterNetworkCallback(networkCallback: NetworkCallback) {
        Timber.i("unregisterNetworkCallback")
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun bindNetwork(network: Network?): Boolean {
        Timber.i("bindNetwork %s", network)

        // Passing null clears the process binding, so traffic returns to the default network.
        val status = connectivityManager.bindProcessToNetwork(network)

        // Cleanup runs only on unbinding, only below Q, and only while a configuration from
        // buildRequestForLolipop is recorded; the bind status is returned either way.
        if (network == null && networkId != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            cleanConfigurationForLolipop()
        }

        return status
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun buildRequestForAndroidQ(
        ssid: String,
        password: String
    ): NetworkRequest {
        // Limits the request to this SSID with this WPA2 passphrase.
        val wifiNetworkSpecifier = WifiNetworkSpecifier.Builder()
            .setSsid(ssid)
            .setWpa2Passphrase(password)
            .build()

        return NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .setNetworkSpecifier(wifiNetworkSpecifier)
            .build()
    }

    private fun buildRequestForLolipop(
        ssid: String,
        password: String
    ): NetworkRequest {
        // Saved configurations store the SSID and key in double quotes, e.g. MyNet becomes
        // "MyNet", so the comparisons below use the quoted form too.
        val quotedSsid = ssid.toQuoted()
        val wifiConfiguration = WifiConfiguration().apply {
            SSID = quotedSsid
            preSharedKey = password.toQuoted()
        }

        // count tallies only the ids for which disableNetwork returned true.
        val numberOfDisabledNetworks = wifiManager.configuredNetworks
            .filter { it.SSID != quotedSsid }
            .map { it.networkId }
            .count { wifiManager.disableNetwork(it) }

        Timber.i("Disabled %d networks", numberOfDisabledNetworks)

        // The list is read again so that an existing configuration for the SSID is reused; then
        // networkAdded stays false and cleanup will not remove it.
        val configuredNetworks = wifiManager.configuredNetworks
        val existingNetworkId = configuredNetworks.firstOrNull { it.SSID == quotedSsid }?.networkId
        networkAdded = existingNetworkId == null
        val wifiNetworkId = existingNetworkId ?: wifiManager.addNetwork(wifiConfiguration)
        val disconnected = wifiManager.disconnect()
        // With attemptConnect true, the system also disables the other networks and tries to
        // connect to this one.
        val enabledNetwork = wifiManager.enableNetwork(wifiNetworkId, true)
        Timber.i(
            "disconnect: %s, enabledNetwork: %s, networkId: %d",
            disconnected,
            enabledNetwork,
            wifiNetworkId
        )

        networkId = wifiNetworkId

        // The request has no specifier, so it matches whichever Wi-Fi network comes up; the
        // configuration changes above steer which one that is.
        return NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
    }

    private fun String.toQuoted(): String = "\"$this\""

    private fun cleanConfigurationForLolipop() {
        // Only a configuration added by requestNetwork is removed; a reused one stays saved.
        networkId?.takeIf { networkAdded }?.apply { wifiManager.removeNetwork(this) }

        // Re-enables every saved network, with attemptConnect false so no connection is forced.
        val numberOfEnabledNetworks = wifiManager.configuredNetworks
            .map { it.networkId }
            .count { wifiManager.enableNetwork(it, false) }

        Timber.i("Reenabled %d networks", numberOfEnabledNetworks)

        // Clearing this stops a second unbind from repeating the cleanup.
        networkId = null
    }
}

/*
 * Abstracts Wi-Fi control: it reports whether Wi-Fi is on, exposes the current SSID and a stream
 * of scan results, requests a network by SSID and password, and binds or tracks networks through
 * ConnectivityManager callbacks.
 */
package com.zenbetor.vicommunication

import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.ScanResult

import io.reactivex.Observable

interface NetworkConnector {
    fun isWifiEnabled(): Boolean
    fun bindNetwork(network: Network?): Boolean
    val ssid: String
    val wifiScanResults: Observable<List<ScanResult>>

    fun requestNetwork(ssid: String, password: String, networkCallback: ConnectivityManager.NetworkCallback)
    fun registerNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback)
    fun unregisterNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback)
}

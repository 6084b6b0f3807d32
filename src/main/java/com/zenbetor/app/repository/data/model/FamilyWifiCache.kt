/*
 * Pairs a Wi-Fi SSID with its password; id sits outside equality.
 */
package com.zenbetor.app.repository.data.model

data class FamilyWifiCache (
    val wifiSsid: String,
    val wifiPassword: String
) {
    var id: Long = 0
}

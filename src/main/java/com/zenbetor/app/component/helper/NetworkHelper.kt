/*
 * Checks internet reachability, reads and clears Wi-Fi configurations, and turns Wi-Fi on with a
 * fixed blocking wait. The Wi-Fi methods take WifiManager from the application context, so no
 * activity is held.
 */
package com.zenbetor.app.component.helper

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.zenbetor.app.component.ApplicationWrapper

/**
 * 网络与Wi-Fi
 */
object NetworkHelper {

    private const val OPEN_WIFI_WAIT_MS = 60_000L

    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network or no capabilities, the result is false. The INTERNET capability
        // means the network claims internet access, not that access was confirmed.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** 当前连接的Wi-Fi名称（无引号），未连接时为空串 */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getCurrentWifiSsid(context: Context): String {
        val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val ssid = manager.connectionInfo?.ssid ?: return ""
        // Either form of unknown name maps to an empty string, so callers compare against one
        // value.
        if (ssid == WifiManager.UNKNOWN_SSID || ssid == "<unknown ssid>") return ""
        // Quoted names lose their quotes, so "Home" becomes Home; an unquoted name passes through
        // unchanged.
        return ssid.removeSurrounding("\"")
    }

    /** 移除本应用为该Wi-Fi添加的配置并断开 */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun disconnectSpecificWifi(context: Context, ssid: String?) {
        if (ssid.isNullOrEmpty()) return
        val manager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        try {
            // Each configuration whose unquoted name matches is disabled and then removed by its
            // network id.
            manager.configuredNetworks?.filter { it.SSID?.removeSurrounding("\"") == ssid }?.forEach {
                manager.disableNetwork(it.networkId)
                manager.removeNetwork(it.networkId)
            }
            // Disconnects only when the device is still on that network after the removal.
            if (getCurrentWifiSsid(context) == ssid) manager.disconnect()
        } catch (e: SecurityException) {
            // Without location permission the configured list is not readable.
        }
    }

    /**
     * 打开Wi-Fi并等待倒计时结束后回调（阻塞，需在子线程调用）
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun openWifi(callback: Runnable) {
        val manager = ApplicationWrapper.getAppContext().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (!manager.isWifiEnabled) manager.isWifiEnabled = true
        try {
            // Waits the full 60 s even if Wi-Fi comes up sooner. An interrupt ends the wait early
            // and restores the flag, and the callback still runs.
            Thread.sleep(OPEN_WIFI_WAIT_MS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        callback.run()
    }
}

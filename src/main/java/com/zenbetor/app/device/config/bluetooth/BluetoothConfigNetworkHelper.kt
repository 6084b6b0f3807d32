/*
 * Wraps a single process-wide SDK ConfigNetManager for Bluetooth Wi-Fi provisioning. register
 * initialises the SDK with a stored server setting and creates the manager. Scanning forwards
 * found devices to a caller callback, and the chosen device can be parked in a one-element set for
 * later retrieval. Configuration then sends the SSID and password to that device and relays its
 * progress. Each scan and config call only logs and does nothing else until register has run, and
 * again after unregister, because they all go through the nullable manager.
 */
package com.zenbetor.app.device.config.bluetooth

import android.content.Context
import com.galbetia.utils.SPUtils
import com.jd.smartcloudmobilesdk.confignet.ConfigNetManager
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleConfigCallback
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice
import com.jd.smartcloudmobilesdk.confignet.ble.base.BleScanCallback
import com.jd.smartcloudmobilesdk.init.JDSmartSDK
import com.zenbetor.app.common.JDAuthorizeConfig
import com.zenbetor.app.component.logger.logI
import java.util.concurrent.CopyOnWriteArraySet

object BluetoothConfigNetworkHelper {
    /**
     * Prefix added to every log line in this helper, so provisioning messages can be picked out
     * together.
     */
    private const val TAG_BLUETOOTH = "蓝牙配网："

    /**
     * Null before register and after unregister.
     */
    private var configNetManager: ConfigNetManager? = null

    /**
     * Holds at most one device, because setBluetoothResult clears the set before adding.
     * CopyOnWriteArraySet lets it be read and written from different threads without extra
     * locking.
     */
    private val bluetoothResult = CopyOnWriteArraySet<BleDevice>()

    @JvmStatic
    fun register(context: Context) {
        // Reads the saved "server" preference, defaulting to 1; the stored value must be an Int or
        // the cast throws.
        val server = SPUtils.get(context, null, "server", 1) as Int
        JDSmartSDK.getInstance().setServer(server)
        JDSmartSDK.getInstance().setDebug(true)
        JDSmartSDK.getInstance().init(context, JDAuthorizeConfig.appKey)
        this.configNetManager = ConfigNetManager()
    }

    @JvmStatic
    fun unregister() {
        // Stops both any scan and any configuration before the reference is dropped, since the
        // stop methods can no longer reach them once it is null.
        configNetManager?.stopBleScan()
        configNetManager?.stopBleConfig()
        configNetManager = null
    }

    @JvmStatic
    fun setBluetoothResult(result: BleDevice) {
        // Clearing first means only the most recently chosen device is kept.
        bluetoothResult.clear()
        bluetoothResult.add(result)
    }

    /**
     * Returns a freshly constructed BleDevice rather than null when nothing is stored, so callers
     * cannot use a null check to detect that case.
     */
    @JvmStatic
    fun getBluetoothResult() = bluetoothResult.firstOrNull() ?: BleDevice()

    @JvmStatic
    fun startBluetoothScanner(callback: OnBluetoothScannerCallback? = null) {
        logI("${TAG_BLUETOOTH}扫描开始")
        configNetManager?.startBleScan(object : BleScanCallback {
            override fun onScanResult(device: BleDevice?) {
                logI("${TAG_BLUETOOTH}扫描结果：$device")
                // Null results are only logged and the scan keeps running, so the callback
                // receives only non-null devices.
                if (device == null) {
                    logI("${TAG_BLUETOOTH}未扫描到设备信息，继续扫描")
                    return
                }
                callback?.onResult(device)
            }

            override fun onScanFailed(code: Int) {
                logI("${TAG_BLUETOOTH}扫描失败、code：$code")
                // The caller is notified before the scan is stopped.
                callback?.onFailed(code)
                stopBluetoothScanner()
            }
        })
    }

    @JvmStatic
    fun stopBluetoothScanner() {
        logI("${TAG_BLUETOOTH}扫描结束")
        configNetManager?.stopBleScan()
    }

    @JvmStatic
    fun startBluetoothConfigNetwork(
        ssid: String, password: String,
        device: com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice,
        callback: OnBluetoothConfigNetworkCallback? = null,
    ) {
        // The password is masked in the log, while the SSID and device are printed.
        logI("${TAG_BLUETOOTH}开始配网，ssid:$ssid\tpwd:***\tdevice:$device")
        // Only Wi-Fi status, send success and failure reach the caller; the bind, debug and C1
        // events are logged and go nowhere else.
        configNetManager?.startBleConfig(ssid, password, device, object : BleConfigCallback() {
            override fun onWiFiStatus(device: BleDevice?, code: Int) {
                logI("${TAG_BLUETOOTH}设备联网状态：$device\tcode:$code")
                callback?.onConfigNetworkStatus(device, code)
            }

            override fun onWiFiInfoSendSuccess(device: BleDevice?) {
                logI("${TAG_BLUETOOTH}联网信息发送成功：$device")
                callback?.onPostWifiSuccess(device)
            }

            override fun onConfigFailed(msg: String) {
                logI("${TAG_BLUETOOTH}配网失败：$msg")
                callback?.onConfigNetworkFailed(msg)
            }

            override fun onConfigBind(p0: String?, p1: String?, p2: Int) {
                logI("${TAG_BLUETOOTH}配网onConfigBind：p0=$p0\tp1=$p1\tp2=$p2")
            }

            override fun onDebugLog(msg: String?) {
                logI("${TAG_BLUETOOTH}配网日志：$msg")
            }

            override fun onConfigC1WifiStatusCallback(p0: Int, p1: String?, p2: String?, p3: String?) {
                logI("${TAG_BLUETOOTH}配网onConfigC1WifiStatusCallback：p0=$p0\tp1=$p1\tp2=$p2\tp3=$p3")
            }

        })
    }

    @JvmStatic
    fun startBluetoothConfigNetworkDirectly(
        ssid: String, password: String,
        device: com.jd.smartcloudmobilesdk.confignet.ble.base.BleDevice,
        callback: OnBluetoothConfigNetworkCallback? = null,
    ) {
        logI("${TAG_BLUETOOTH}开始配网，ssid:$ssid\tpwd:***\tdevice:$device")
        // Uses the same callback mapping as startBluetoothConfigNetwork; only the manager entry
        // point differs.
        configNetManager?.startBleConfigDirectly(ssid, password, device, object : BleConfigCallback() {
            override fun onWiFiStatus(device: BleDevice?, code: Int) {
                logI("${TAG_BLUETOOTH}设备联网状态：$device\tcode:$code")
                callback?.onConfigNetworkStatus(device, code)
            }

            override fun onWiFiInfoSendSuccess(device: BleDevice?) {
                logI("${TAG_BLUETOOTH}联网信息发送成功：$device")
                callback?.onPostWifiSuccess(device)
            }

            override fun onConfigFailed(msg: String) {
                logI("${TAG_BLUETOOTH}配网失败：$msg")
                callback?.onConfigNetworkFailed(msg)
            }

            override fun onDebugLog(msg: String?) {
                logI("${TAG_BLUETOOTH}配网日志：$msg")
            }

            override fun onConfigBind(p0: String?, p1: String?, p2: Int) {
                logI("${TAG_BLUETOOTH}配网onConfigBind：p0=$p0\tp1=$p1\tp2=$p2")
            }

            override fun onConfigC1WifiStatusCallback(p0: Int, p1: String?, p2: String?, p3: String?) {
                logI("${TAG_BLUETOOTH}配网onConfigC1WifiStatusCallback：p0=$p0\tp1=$p1\tp2=$p2\tp3=$p3")
            }

        })
    }

    @JvmStatic
    fun stopBluetoothConfigNetwork() {
        logI("${TAG_BLUETOOTH}配网结束")
        // Stops configuration only; a running scan continues until stopBluetoothScanner or
        // unregister is called.
        configNetManager?.stopBleConfig()
    }


}

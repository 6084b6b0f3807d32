/*
 * Routes a scanned or typed device code to the matching pairing screen. handlerScannerResult
 * branches on DeviceType. The two boiler types save the device number and a Wi-Fi password taken
 * from the scan text in shared preferences, then open a network-setup screen. The gas water heater
 * saves its code and opens Bluetooth setup, and the VP, gateway, 4G and OT-temperature types open
 * the bind screen with mode 2. inputDeviceId opens the same bind screen with mode 1 and an
 * optional prefilled id. All navigation starts from baseContext, the Context passed to the
 * constructor.
 */
package com.zenbetor.app.device.config

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.galbetia.utils.SPUtils
import com.galbetia.viessmanndemo.LinkNewDeviceActivity
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.device.config.bind.DeviceBindActivity
import com.zenbetor.app.device.config.bluetooth.BluetoothConfigNetworkActivity
import com.zenbetor.app.device.config.boiler.BoilerConfigNetworkActivity
import com.zenbetor.app.repository.data.model.DeviceType

class DeviceScannerResultHandler(context: Context) : ContextWrapper(context) {

    /**
     * 跳转到输入设备编码界面
     * */
    fun inputDeviceId(type: DeviceType, roomId: Int) {
        inputDeviceId(type, roomId, "")
    }

    /**
     * The extras use the same keys as the scan path, so the bind screen sees manual entry (mode 1)
     * and scanned entry (mode 2) in the same form.
     */
    fun inputDeviceId(type: DeviceType, roomId: Int, deviceId: String) {
        RouteHelper.default.with(baseContext, DeviceBindActivity::class.java)
            .withInt("mode", 1)
            .withString("device_type", type.name)
            .withString("device_id", deviceId)
            .withInt("room_id", roomId)
            .navigation()
    }

    fun handlerScannerResult(type: DeviceType, deviceId: String, result: String,roomId: Int) {
        when (type) {
            DeviceType.BOILER_1 -> {

                // The device number is saved before the password is derived, so it is stored even
                // when no password can be taken from the scan text.
                SPUtils.setShareData(baseContext, "device_num", deviceId)
                val wifiPass = getBoilerDeviceWifiPassword(result)
                SPUtils.setShareData(baseContext, "device_key", wifiPass)

                RouteHelper.default.with(baseContext, BoilerConfigNetworkActivity::class.java)
                    .withString("device_wifi_password", wifiPass)
                    .withString("device_type", type.name)
                    .withString("device_id", deviceId)
                    .withInt("room_id", roomId)
                    .navigation()
            }
            DeviceType.BOILER_2 -> {

                SPUtils.setShareData(baseContext, "device_num", deviceId)
                // Takes the text after the first "WPA2:" up to the next "$". For example,
                // "X;WPA2:ab12cd34$Y" gives "ab12cd34". If either marker is missing, that step
                // keeps the whole remaining string.
                val wifiPass = result.substringAfter("WPA2:").substringBefore("$")

                com.galbetia.utils.SPUtils.setShareData(baseContext, "device_key", wifiPass)

                // This branch builds a plain Intent and starts it through this ContextWrapper
                // instead of going through RouteHelper, and adds a "link_first" extra.
                val intent = Intent(baseContext, LinkNewDeviceActivity::class.java)
                intent.putExtra("device_wifi_password", wifiPass)
                intent.putExtra("jump_person_extend", "link_first")
                intent.putExtra("device_type", type.name)
                intent.putExtra("device_id", deviceId)
                intent.putExtra("room_id", roomId)
                startActivity(intent)
            }
            DeviceType.GAS_WATER_HEATER -> {
                SPUtils.setShareData(baseContext,"Waterherterboildcode",deviceId)
                RouteHelper.default.with(baseContext, BluetoothConfigNetworkActivity::class.java)
                    .withString("device_type", type.name)
                    .withString("device_id", deviceId)
                    .withInt("room_id", roomId)
                    .navigation()
            }

            // These four types skip the Wi-Fi password and preference steps and go straight to
            // binding. Any type not listed falls to the empty branch and nothing opens.
            DeviceType.BOILER_VP,DeviceType.GATEWAYS,DeviceType.BOILER_4G,DeviceType.OT_TEMPERATURE -> {
                RouteHelper.default.with(baseContext, DeviceBindActivity::class.java)
                    .withInt("mode", 2)
                    .withString("device_type", type.name)
                    .withString("device_id", deviceId)
                    .withInt("room_id", roomId)
                    .navigation()
            }
            else -> {}
        }
    }

    /**
     * 获取锅炉配网WIFI密码
     * */
    private fun getBoilerDeviceWifiPassword(result: String): String {
        var wifiPass = ""

        // Text that parses as a number is cut directly. Text that is neither numeric nor contains
        // "#" returns "".
        if (result.toDoubleOrNull() != null) {
            // 文本为纯数字类型
            wifiPass = splitDeviceWifiPassword(result)
        } else if (result.contains("#")) {

            // 按#分割，段数不少于3时取第3段，否则取第1段
            val dislodged = result.split("#")
            // For example, "A#B#XY12345678#D" splits into 4 parts, so part 2, "XY12345678", is
            // used and becomes "12345678". "AB12345678#x" has only 2 parts, so "AB12345678" is
            // used and gives the same result.
            wifiPass = dislodged[ if (dislodged.size >= 3) 2 else 0 ]

            wifiPass = splitDeviceWifiPassword(wifiPass)
        }

        return wifiPass
    }

    private fun splitDeviceWifiPassword(result: String): String {
        // Keeps the last eight characters, so "123456789012" gives "56789012". Shorter text gives
        // "", which is then stored as device_key.
        return if (result.length >= 8) {
            result.substring(result.length - 8, result.length)
        } else {
            ""
        }
    }
}

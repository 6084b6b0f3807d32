/*
 * Holds process-wide scanner state in one singleton. with() stores the options for a device type,
 * getOptions reads them back, and clear() drops them. A separate in-memory list collects serials
 * between the add and clear calls. The file also holds URL constants and the interface that scan
 * screens use to report results.
 */
package com.zenbetor.app.device.config.scanner

import com.zenbetor.app.repository.data.model.DeviceType
import java.util.concurrent.atomic.AtomicReference

object BarcodeCore {

    private val options: AtomicReference<BarcodeOptions?> = AtomicReference()

    private val newVpBoilerSerial = mutableListOf<String>()

    const val GOODS_URL =
        "https://shop.example/item?id=1"

    const val DEVICE_QR_CODE_HOST = "https://device-qr.example"

    const val DEVICE_USER_CENTER_HTTP = "http://user-center.example"

    const val DEVICE_USER_CENTER_HTTPS = "https://user-center.example"

    const val DEVICE_USER_CENTER_HTTPS_2 = "https://user-center-2.example"

    @JvmStatic
    fun with(deviceType: DeviceType): BarcodeOptions {
        // apply stores the very options object it returns, so settings made on it later are
        // visible through getOptions.
        return BarcodeOptions.builder(deviceType).apply {
            this@BarcodeCore.options.set(this)
        }
    }

    @JvmStatic
    fun getOptions(): BarcodeOptions {
        // When no options are stored, a new default instance is returned on each call without
        // being saved.
        return options.get() ?: BarcodeOptions(DeviceType.DEFAULT)

    }

    @JvmStatic
    fun clear() {
        options.set(null)
        System.gc()
    }

    /**
     * VP版本锅炉序列号存入集合
     *
     * @param serial 序列号
     */
    fun setVpBoilerSerial(serial: String) {
        newVpBoilerSerial.add(serial)
    }

    /**
     * 获取集合中的序列号
     */
    fun getVpBoilerSerial(): MutableList<String> {
        // Returns the live list rather than a copy, so callers' changes alter the stored serials.
        return newVpBoilerSerial
    }

    fun clearVpBoilerSerialData() {
        newVpBoilerSerial.clear()
    }

    interface OnBarcodeScannerResultCallbacks {
        /**
         * Only onResult must be implemented; the other two callbacks default to doing nothing.
         */
        fun onResult(type: DeviceType, deviceId: String, result: String)

        fun onCancelBack() {}

        fun onInputDeviceID(type: DeviceType) {}
    }

}

/*
 * Holds the scanning screen's barcode checks and forwards device binding requests to a
 * BarcodeRepository built in init. verifyDeviceType and
 * findTouchScreenBoilerDeviceIDByBarcodeResult work only on the scanned text. formatNumberValue
 * supplies verifyDeviceType's slices and turns out-of-range slices into empty strings instead of
 * exceptions. getQueryParameter reads a named value from a scanned URL, falling back to a raw text
 * search when Android's parser yields nothing or throws. The binding and status methods pass their
 * arguments and callbacks through unchanged, so their results arrive only through those callbacks.
 */
package com.zenbetor.app.device.config.scanner.viewmodel

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.repository.BarcodeRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBindResult
import com.zenbetor.app.repository.data.model.DeviceType
import java.util.regex.Pattern

class BarcodeViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {
    /**
     * Seven-character prefixes that verifyDeviceType accepts outright. The four prefixes it checks
     * by number range are not in this list, so the list and the range checks never both apply to
     * one code. The list is filled only in init.
     */
    private val onlyHeadA: MutableList<String>
    private val repository: BarcodeRepository
    /**
     * Like the other request methods here, this only delegates to the repository; success or
     * failure is reported through callbacks, not a return value.
     */
    fun getBoilerDeviceBindStatus(
        deviceId: String,
        value: String,
        deviceType: DeviceType,
        callbacks: OnRequestCallbacks<ResultBody<Triple<String, String, DeviceType>>>,
    ) {
        repository.getBoilerDeviceBindStatus(
            deviceId,
            value,
            deviceType,
            callbacks
        )
    }

    fun bindBoilerToOTempDevice(
        deviceId: String,
        boilerPhysicalId: String,
        callbacks: OnRequestCallbacks<ResultBody<String>>,
    ) {
        repository.bindBoilerToOTempDevice(deviceId, boilerPhysicalId, callbacks)
    }

    //校验二维码 燃气壁挂炉类型
    fun checkGasWaterHeaterSerialNumber(
        id: String,
        callbacks: OnRequestCallbacks<ResultBody<String>>,
    ) {
        repository.checkGasWaterHeaterSerialNumber(id, callbacks)
    }

    /**
     * Returns true when the first seven characters are in onlyHeadA. It also returns true for one
     * of four prefixes whose five-character number at indices 8-12 falls outside that prefix's
     * range; index 7 is skipped. Any other prefix, or input shorter than seven, gives false.
     * Example: "7639525" + any character + "01200" gives 1200, inside 1001..1608, so false; with
     * "01700" it is true.
     */
    fun verifyDeviceType(result: String): Boolean {
        var onlyHeadBokeep = false
        if (result.length >= 7) {
            val deviceNumberHead = formatNumberValue(result, 0, 7)
            if (onlyHeadA.contains(deviceNumberHead)) {
                onlyHeadBokeep = true
            }
            // 以下型号按第 8-13 位数值区间判断
            if (deviceNumberHead == "7639525") {
                // A ranged prefix with fewer than 13 characters counts as accepted without any
                // parsing.
                onlyHeadBokeep = if (result.length >= 13) {
                    val powerValue =
                        BigDecimalHelper.format(formatNumberValue(result, 8, 13)).toInt()
                    !(powerValue in 1001..1608)
                } else {
                    true
                }
            }
            if (deviceNumberHead == "7639526") {
                onlyHeadBokeep = if (result.length >= 13) {
                    val powerValue =
                        BigDecimalHelper.format(formatNumberValue(result, 8, 13)).toInt()
                    !(powerValue in 1001..2735)
                } else {
                    true
                }
            }
            if (deviceNumberHead == "7639527") {
                onlyHeadBokeep = if (result.length >= 13) {
                    val powerValue =
                        BigDecimalHelper.format(formatNumberValue(result, 8, 13)).toInt()
                    !(powerValue in 1001..1641)
                } else {
                    true
                }
            }
            if (deviceNumberHead == "7639528") {
                onlyHeadBokeep = if (result.length >= 13) {
                    val powerValue =
                        BigDecimalHelper.format(formatNumberValue(result, 8, 13)).toInt()
                    !(powerValue in 1001..1310)
                } else {
                    true
                }
            }
        }
        return onlyHeadBokeep
    }

    /**
     * Returns "" instead of throwing when the indices fall outside the string, e.g. ("abc", 0, 7)
     * gives "".
     */
    private fun formatNumberValue(value: String, startIndex: Int, endIndex: Int): String {
        var valueNumber = ""
        try {
            valueNumber = value.substring(startIndex, endIndex)
        } catch (exception: StringIndexOutOfBoundsException) {

        }
        return valueNumber
    }


    fun bindGatewaysDevice(
        roomId: Int,
        uniqueId: String,
        callbacks: OnRequestCallbacks<ResultBody<Pair<String, String>>>,
    ) {
        repository.bindGatewaysDevice(roomId, uniqueId, callbacks)
    }

    fun bind4GBoilerDevice(
        mobileSerial: String,
        callbacks: OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>>,
    ) {
        repository.bind4GBoilerDevice(mobileSerial, callbacks)
    }

    fun bindVpBoilerDevice(
        mobileSerial: String,
        boilerSerial: String,
        callbacks: OnRequestCallbacks<ResultBody<Boiler4GDeviceBindResult>>,
    ) {
        repository.bindVpBoilerDevice(mobileSerial, boilerSerial, callbacks)
    }

    /**
     * 通过二维码，查询设备ID
     */
    fun findTouchScreenBoilerDeviceIDByBarcodeResult(value: String): String {
        // Only the length of the prefix (19) is skipped; its text is never compared. With a `\^^`
        // or U+001E delimiter, the ID runs from index 19 up to the delimiter, and is "" if the
        // delimiter comes before index 19. Without a delimiter, the ID is the
        // 16 characters at indices 19-34, or "" if the value is shorter than 35.
        var deviceId = ""
        // The backslash-caret delimiter is checked first, so when both delimiters appear the
        // U+001E one is ignored.
        if (value.contains("\\^^")) {
            val serialLastIndex = value.substringBefore("\\^^")
            val startPosition = "https://q.example#S".length
            val endPosition = serialLastIndex.length
            if (endPosition >= startPosition) deviceId = value.subSequence(startPosition, endPosition).toString()
        } else if (value.contains("\u001E")) {
            val serialLastIndex = value.substringBefore("\u001E")
            val startPosition = "https://q.example#S".length
            val endPosition = serialLastIndex.length
            if (endPosition >= startPosition) deviceId = value.subSequence(startPosition, endPosition).toString()
        } else {
            if (value.length >= "https://q.example#S".length + 16) {
                val serialLastIndex =
                    "https://q.example#S".length + 16
                deviceId = value.subSequence(
                    "https://q.example#S".length,
                    serialLastIndex
                ).toString()
            }
        }
        return deviceId
    }

    fun getQueryParameter(url: String, paramName: String): String {
        return try {
            val uri = Uri.parse(url)
            // try to parse normal parameter
            uri.getQueryParameter(paramName) ?: substringAfter(url, paramName)
        } catch (e: Exception) {
            substringAfter(url, paramName)
        }
    }

    /**
     * Takes everything after the first "name=" in the raw text, including any later parameters,
     * and returns "" when that text is absent. The match can also start inside a longer name that
     * ends the same way.
     */
    private fun substringAfter(url: String, paramName: String): String {
        var value = ""
        try {
            value = url.substringAfter("$paramName=", "")
        } catch (e: Exception) {
        }
        return value
    }

    /**
     * Both vals are assigned here because they have no initializers; the repository is built with
     * lifecycleOwner.
     */
    init {
        onlyHeadA = ArrayList()
        onlyHeadA.add("7571348")
        onlyHeadA.add("7571349")
        onlyHeadA.add("7571350")
        onlyHeadA.add("7571351")

        onlyHeadA.add("7571344")
        onlyHeadA.add("7571345")
        onlyHeadA.add("7571346")
        onlyHeadA.add("7571347")

        onlyHeadA.add("7639516")
        onlyHeadA.add("7639517")
        onlyHeadA.add("7639518")
        onlyHeadA.add("7639519")
        onlyHeadA.add("7639520")

        onlyHeadA.add("7639521")
        onlyHeadA.add("7639529")

        onlyHeadA.add("7639523")
        onlyHeadA.add("7639524")

        repository = BarcodeRepository(lifecycleOwner)
    }

    /**
     * Matches only when the whole value consists of the ASCII digits 0-9. Because the pattern
     * allows zero digits, an empty string also returns true.
     */
    fun verifySignificantDigits(value: String): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        val isNum = pattern.matcher(value)
        if (isNum.matches()) {
            return true
        }
        return false
    }


}

/*
 * Backs a 4G boiler device screen by passing detail, run-mode, water-temperature, water-tank,
 * heating-switch, travel-mode and nickname requests to repositories, and by turning raw run-info
 * and time values into display text. Every request method hands the view model's lifecycle owner
 * and the caller's callback to the shared BoilerDeviceRepository or CommonRepository, so results
 * arrive only through that callback. getLastRunMode and getStopTravelModeNoticeMessage work as a
 * pair: the first folds a raw mode code into a known mode, and the second names that mode in the
 * end-travel-mode notice.
 */
package com.zenbetor.app.device.boiler.viewmodel

import androidx.lifecycle.LifecycleOwner
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBody
import com.zenbetor.app.repository.data.model.DeviceType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class Boiler4GDeviceViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * One repository instance is shared by all the request methods of this view model.
     */
    private val _repository = BoilerDeviceRepository()

    /** The selected family's heating type (1 = floor heating), 0 without a family. */
    suspend fun loadHeatingType(): Int = com.zenbetor.app.device.boiler.loadHeatingType()

    fun getBoiler4GDeviceDetail(deviceId: String, callback: OnRequestCallbacks<Boiler4GDeviceBody>) {
        _repository.getBoiler4GDeviceDetail(lifecycleOwner, deviceId, callback)
    }

    fun getBoiler4GDeviceDetailList(deviceId: String, callback: OnRequestCallbacks<List<Boiler4GDeviceBody>>) {
        _repository.getBoiler4GDeviceDetailList(lifecycleOwner, deviceId, callback)
    }

    /**
     * Shows the heating water probe reading with a degree sign only when heatingWaterStatus
     * formats to 0 and a probe value exists; any other status, or a null or empty probe, gives an
     * empty string.
     */
    fun buildHeatingWaterTemp(data: Boiler4GDeviceBody.BoilerRunInfo): String {
        val chProbe = data.chProbe ?: ""
        return if (BigDecimalHelper.format(data.heatingWaterStatus).toInt() == 0 && chProbe.isNotEmpty()) {
            "${chProbe}℃"
        } else {
            ""
        }
    }

    /**
     * Same rule as buildHeatingWaterTemp, but for domestic water: domesticWaterStatus must be 0
     * and dhwProbe must be non-empty.
     */
    fun buildLivingWaterTemp(data: Boiler4GDeviceBody.BoilerRunInfo): String {
        val dhwProbe = data.dhwProbe ?: ""
        return if (BigDecimalHelper.format(data.domesticWaterStatus).toInt() == 0 && dhwProbe.isNotEmpty()) {
            "${dhwProbe}℃"
        } else {
            ""
        }
    }

    /**
     * Strips whitespace and Unicode punctuation, then scores the rest by the share of characters
     * that are neither a letter, a digit nor Chinese; for example, "ab©©©" keeps all five
     * characters, three of which count, so 3/5 = 0.6 > 0.4 gives true.
     */
    fun isMessyCode(strName: String?): Boolean {
        val p: Pattern = Pattern.compile("\\s*|t*|r*|n*")
        val m: Matcher? = strName?.let { p.matcher(it) }
        val afterReplace: String? = m?.replaceAll("")?.replace("\\p{P}".toRegex(), "")
        var count = 0f
        // The trim drops control and space characters at both ends before counting.
        val chars: CharArray = afterReplace?.trim { it <= ' ' }?.toCharArray() ?: CharArray(0)
        for (c in chars) {
            if (!c.isLetterOrDigit() && !TextHelper.isChinese(c)) {
                count++
            }
        }
        // Null or empty input gives false; text that is only whitespace and punctuation (such as
        // "????") gives true.
        val result = count / chars.size.toFloat()
        // The && binds before ||, so input that is non-empty but strips down to nothing counts as
        // messy; for empty chars the ratio is 0/0 = NaN, and NaN > 0.4 is false.
        return chars.isEmpty() && !strName.isNullOrEmpty() || result > 0.4
    }

    /**
     * Codes 0 and 10 both map to 20, the code that getStopTravelModeNoticeMessage names as winter
     * mode; any other code, such as 15, passes through unchanged.
     */
    fun getLastRunMode(mode: String?): Int {
        val code = BigDecimalHelper.format(mode).toInt()
        return when (code) {
            0,
            10 -> 20
            else -> code
        }
    }

    /**
     * Builds the notice that ending travel mode will switch to winter mode (20) or summer mode
     * (15); any other code falls back to naming travel mode itself.
     */
    fun getStopTravelModeNoticeMessage(mode: Int): String {
        val modeName = when (mode) {
            20 -> "冬季模式"
            15 -> "夏季模式"
            else -> "出行模式"
        }
        return "结束出行模式，将会切换至${modeName}"
    }

    /**
     * Drops the last three characters, so a value in the yyyy-MM-dd HH:mm:ss shape loses its
     * ":ss"; three characters or fewer show the dash placeholder.
     */
    fun getBoiler4GTravelModeTime(time: String): String {
        return if (time.isNotEmpty() && time.length > 3) {
            time.dropLast(3)
        } else {
            "---- -- --"
        }
    }

    fun switchBoiler4GDeviceRunMode(deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        _repository.setBoiler4GDeviceRunMode(lifecycleOwner, deviceId, mode, callbacks)
    }

    fun modifyBoiler4GSystemWaterTemp(deviceId: String, temp: String, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        _repository.modifyBoiler4GSystemWaterTemp(lifecycleOwner, deviceId, temp, callbacks)
    }

    fun modifyBoiler4GHotWaterTemp(deviceId: String, temp: String, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        _repository.modifyBoiler4GHotWaterTemp(lifecycleOwner, deviceId, temp, callbacks)
    }

    fun setBoiler4GDeviceWaterTank(deviceId: String, mode: Int, callbacks: OnRequestCallbacks<ResultBody<Int>>) {
        _repository.setBoilerDeviceWaterTank(lifecycleOwner, deviceId, mode, callbacks)
    }

    fun setBoiler4GDeviceHeatingSwitch(deviceId: String, code: Int, temp: String, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        _repository.setBoilerDeviceHeatingSwitch(lifecycleOwner, deviceId, code, temp, callbacks)
    }

    fun stopBoiler4GTravelMode(deviceId: String, callbacks: OnRequestCallbacks<ResultBody<Any>>) {
        _repository.stopBoilerTravelMode(lifecycleOwner, deviceId, callbacks)
    }

    fun setBoiler4GDeviceName(deviceId: String, name: String, callbacks: OnRequestCallbacks<ResultBody<String>>) {
        // Renaming goes through CommonRepository, with the device type code fixed to BOILER_4G.
        CommonRepository.modifyDeviceNickname(lifecycleOwner, DeviceType.BOILER_4G.code, deviceId, name, callbacks)
    }

    fun createBoiler4GDeviceTravelTime(
        deviceId: String,
        mode: Int,
        time: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.createBoilerDeviceTravelTime(lifecycleOwner, deviceId, mode, time, callbacks)
    }

    /**
     * Returns the current time one day ahead, formatted as yyyy-MM-dd HH:mm:ss in the default
     * locale and time zone; Calendar.add carries the change over month and year ends.
     */
    fun getTomorrowTimestamp(): String {
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.add(Calendar.DAY_OF_YEAR, 1)

        val millisecond: Long = calendar.timeInMillis
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(millisecond)
    }

}

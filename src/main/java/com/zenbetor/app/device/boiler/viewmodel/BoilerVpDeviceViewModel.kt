/*
 * Supports the VP boiler detail screen with two kinds of methods: helpers that turn raw device
 * fields (mode, status, probe readings, time strings, nicknames) into display text or flags, and
 * request methods that forward commands to a repository. The request methods keep no state. Each
 * one passes the lifecycleOwner from BaseViewModel, the device id and any setting to
 * BoilerDeviceRepository, or to CommonRepository for renaming. Results reach the screen only
 * through the caller's OnRequestCallbacks. getLastRunMode produces mode numbers that
 * getStopTravelModeNoticeMessage can name: its fallback of 20 maps to the winter label.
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
import com.zenbetor.app.repository.data.model.BoilerVpDeviceBody
import com.zenbetor.app.repository.data.model.DeviceType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

class BoilerVpDeviceViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    /**
     * A single repository instance lives as long as this view model and is shared by every device
     * request below.
     */
    private val _repository = BoilerDeviceRepository()

    /** The selected family's heating type (1 = floor heating), 0 without a family. */
    fun getHeatingMode(): Int = com.zenbetor.app.device.boiler.selectedHeatingType()


    // 模式转换
    fun getLastRunMode(mode: String?): Int {
        // A parsed value of 0 or 10 becomes 20, and any other value passes through unchanged. For
        // example, "15" returns 15 and "10" returns 20.
        val curModeType = BigDecimalHelper.format(mode).toInt()
        return if (curModeType == 0 || curModeType == 10)
            20
        else
            curModeType
    }

    // 格式化日期
    fun getBoilerVpTravelModeTime(time: String): String {
        // Strings longer than three characters lose their last three: a 19-character timestamp
        // comes back as 16 characters. Empty input and inputs of up to three characters get the
        // dashed placeholder.
        return if (time.isNotEmpty() && time.length>3) {
            time.dropLast(3)
        } else {
            "---- -- --"
        }
    }

    fun getStopTravelModeNoticeMessage(mode: Int): String {
        // Only 15 and 20 have their own labels. Every other mode, including 0, falls back to the
        // travel-mode name.
        val modeName = when (mode) {
            15 -> "夏季模式"
            20 -> "冬季模式"
            else -> "出行模式"
        }

        return "结束出行模式，将会切换至$modeName"
    }

    // 获得当前时间往后一天的时间文本
    fun getTomorrowTimestamp(): String {
        //定义日期格式为yyyy-MM-dd HH:mm:ss
        val calendar = Calendar.getInstance(Locale.getDefault())
        // Calendar.add carries over into month and year, so the result is one calendar day after
        // now in the default time zone, not just the day number plus one.
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        val tomorrowTime = calendar.timeInMillis
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(tomorrowTime)
    }


    // 获取锅炉设备详情
    fun getBoilerVpDeviceDetail(
        deviceId: String,
        callbacks: OnRequestCallbacks<BoilerVpDeviceBody>
    ) {
        // No response is returned here. The BoilerVpDeviceBody arrives only through callbacks.
        _repository.getBoilerVpDeviceDetail(lifecycleOwner, deviceId, callbacks)
    }

    // 获得采暖水温度（采暖水状态为0且探头温度不为空时显示，否则为空）
    fun buildHeatingWaterTemp(data: BoilerVpDeviceBody.BoilerRunningInfo): String {
        // A null probe reading counts as empty, so it yields "" just like a non-zero status does.
        // With status 0 and chProbe "45", the result is "45℃".
        val chProbeTxt = data.chProbe ?: ""
        return if (BigDecimalHelper.format(data.heatingWaterStatus).toInt() == 0 && chProbeTxt.isNotEmpty()) {
            "$chProbeTxt℃"
        } else {
            ""
        }
    }

    // 获得生活热水温度（生活热水状态为0且探头温度不为空时显示，否则为空）
    fun buildLivingWaterTemp(data: BoilerVpDeviceBody.BoilerRunningInfo): String {
        // Uses the same rule as the heating-water text but with the domestic-water status and
        // probe. For example, status 0 with dhwProbe "50" gives "50℃".
        val dhwProbeTxt = data.dhwProbe ?: ""
        return if (BigDecimalHelper.format(data.domesticWaterStatus).toInt() == 0 && dhwProbeTxt.isNotEmpty()) {
            "${dhwProbeTxt}℃"
        } else {
            ""
        }
    }

    // 去除空白和标点后，非字母数字且非中文的字符占比超过40%时认定为乱码
    fun isMessyCode(strName: String?): Boolean {
        val regex = "\\s*|t*|r*|n*"
        val p = Pattern.compile(regex)
        val m = strName?.let{ p.matcher(it)}
        var after  = m?.replaceAll("")
        after = after?.replace("\\p{P}".toRegex(), "")
        // The trim removes control characters and spaces from both ends. A null name leaves an
        // empty array, so the ratio below is never divided with a non-zero count.
        val chars = after?.trim { it <= ' ' }?.toCharArray() ?: charArrayOf()
        val originLen = chars.size.toFloat()

        var otherLen = 0f
        // A character counts as odd only when it is neither a letter or digit nor accepted by
        // TextHelper.isChinese.
        for (v in chars) {
            if (!Character.isLetterOrDigit(v) && !TextHelper.isChinese(v)) otherLen++
        }

        // Null or empty input returns false; text that is only whitespace and punctuation (such
        // as "????") returns true. Example: 5 odd characters out of 10 gives 0.5, which is true; 4
        // out of 10 gives exactly 0.4, which is false.
        return originLen == 0f && !strName.isNullOrEmpty() || otherLen / originLen > 0.4
    }

    // 修改设备昵称
    fun modifyDeviceNickname(
        deviceId: String,
        name: String,
        callbacks: OnRequestCallbacks<ResultBody<String>>
    ) {
        // Renaming uses the shared CommonRepository, and the device type code tells it this is a
        // BOILER_VP device.
        CommonRepository.modifyDeviceNickname(lifecycleOwner, DeviceType.BOILER_VP.code, deviceId, name, callbacks)
    }

    // 启用/停用水箱保护开关
    fun setBoilerVpDeviceWaterTank(
        deviceId: String,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Int>>
    ) {
        _repository.setBoilerDeviceWaterTank(lifecycleOwner, deviceId, mode, callbacks)
    }

    // 切换模式
    fun switchBoilerVpDeviceRunMode(
        deviceId: String,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.setBoilerVpDeviceRunMode(lifecycleOwner, deviceId, mode, callbacks)
    }

    // 设置指示灯
    fun setBoilerVpDeviceIndicatorLight(
        deviceId: String,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.setBoilerVpDeviceIndicatorLight(lifecycleOwner, deviceId, mode, callbacks)
    }

    // 控制采暖开关
    fun setBoilerVpDeviceHeatingSwitch(
        deviceId: String,
        mode: Int,
        value: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        // Unlike the other switches, this call sends both a mode and a string value to the
        // repository.
        _repository.setBoilerDeviceHeatingSwitch(lifecycleOwner, deviceId, mode, value, callbacks)
    }

    // 修改采暖温度
    fun modifyBoilerVpSystemWaterTemp(
        deviceId: String,
        value: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.modifyBoilerVpSystemWaterTemp(lifecycleOwner, deviceId, value, callbacks)
    }

    // 控制热水开关
    fun setBoilerVpDeviceHotWaterSwitch(
        deviceId: String,
        mode: Int,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.setBoilerVpDeviceHotWaterSwitch(lifecycleOwner, deviceId, mode, callbacks)
    }

    // 修改热水温度
    fun modifyBoilerVpHotWaterTemp(
        deviceId: String,
        value: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.modifyBoilerVpHotWaterTemp(lifecycleOwner, deviceId, value, callbacks)
    }

    // 结束出行模式
    fun stopBoilerVpTravelMode(
        deviceId: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.stopBoilerTravelMode(lifecycleOwner, deviceId, callbacks)
    }

    // 设置出行时间和返回模式
    fun createBoilerVpDeviceTravelTime(
        deviceId: String,
        lastRunMode: Int,
        time: String,
        callbacks: OnRequestCallbacks<ResultBody<Any>>
    ) {
        _repository.createBoilerDeviceTravelTime(lifecycleOwner, deviceId, lastRunMode, time, callbacks)
    }

    // 获得系统状态
    fun getBoilerVpDeviceSystemStatus(systemStatus: String?): String {
        val curStatusType = BigDecimalHelper.format(systemStatus).toInt()
        val curStatusName: String
        // Only 1, 2 and 3 have their own labels. Every other parsed value, including 0, shows the
        // shutdown-with-frost-protection text.
        when (curStatusType) {
            1 -> curStatusName = "待机"
            2 -> curStatusName = "燃烧"
            3 -> curStatusName = "故障"
            else -> curStatusName = "关机（带防冻）"
        }
        return curStatusName
    }

    // 控制方式为3时显示系统温度提示
    fun isVisibleSystemTempTips(controlMethod: String?): Boolean {
        val curStatusType = BigDecimalHelper.format(controlMethod).toInt()

        return curStatusType == 3
    }
}

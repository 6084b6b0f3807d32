/*
 * Backs the screen for an OT temperature device: each request method hands its arguments and a
 * private ResultLiveData to OTTempDeviceRepository. The matching read-only property exposes that
 * same LiveData, so observers receive the result. Temperature adjustment differs by taking caller
 * callbacks, and the nickname change goes through CommonRepository with this device type's code.
 * The other members are pure helpers that map a scheduled-task model string to a mode label or a
 * tinted rounded background, and blank out text judged garbled. Each result holder is reused
 * across calls, so observers see the latest response for each request type.
 */
package com.zenbetor.app.device.ottemp.viewmodel

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import com.galbetia.viessmanndemo.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.arch.BaseViewModel
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.OTTempDeviceRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.api.ResultLiveData
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.OTTempDeviceBody
import com.zenbetor.app.repository.data.model.OTTempDeviceSeasonMode
import java.util.regex.Pattern

class OTTempDeviceViewModel(owner: LifecycleOwner) : BaseViewModel(owner) {

    private val _repository = OTTempDeviceRepository(owner)

    /**
     * Each holder is filled only by the repository call that receives it and is read through the
     * getter declared after its request method.
     */
    private val _otTempDeviceDetailResult = ResultLiveData<ResultBody<OTTempDeviceBody>>()

    private val _otTempDeviceValueResult = ResultLiveData<ResultBody<Int>>()

    private val _otTempDeviceSwitchResult = ResultLiveData<ResultBody<Int>>()

    private val _otTempDeviceSwitchAwayHomeModeResult = ResultLiveData<ResultBody<Boolean>>()

    private val _otTempBoilerSwitchModeResult = ResultLiveData<ResultBody<Int>>()

    private val _otTempBindBoilerDetailResult = ResultLiveData<ResultBody<OTTempDeviceSeasonMode>>()

    private val _otTempHotWaterSwitchResult = ResultLiveData<ResultBody<Boolean>>()

    private val _modifyDeviceNicknameResult = ResultLiveData<ResultBody<String>>()
    /**
     * 获取OTTemp设备详情
     */
    fun getOTTempDeviceDetail(deviceId: String) {
        _repository.getOTTempDetail(deviceId, _otTempDeviceDetailResult)
    }

    val oTTempDeviceDetailResult: ResultLiveData<ResultBody<OTTempDeviceBody>>
        get() = _otTempDeviceDetailResult

    /**
     * 切换OTTemp设备开关
     */
    fun setOTTempDeviceSwitch(deviceId: String, power: Int) {
        _repository.setOTTempSwitchChanged(deviceId, power, _otTempDeviceSwitchResult)
    }

    val oTTempDeviceSwitchResult: ResultLiveData<ResultBody<Int>>
    get() = _otTempDeviceSwitchResult

    /**
     * 设置OTTemp温度
     */
    fun setOTTempDeviceTempValue(deviceId: String, newValue: Int) {
        _repository.setOTTempValue(deviceId, newValue, _otTempDeviceValueResult)
    }

    val oTTempDeviceValueResult: ResultLiveData<ResultBody<Int>>
    get() = _otTempDeviceValueResult

    /**
     * 设置离家/在家
     */
    fun setOTTempDeviceSwitchAwayHomeMode(deviceId: String, isSelected: Boolean) {
        _repository.switchOTTempAwayHomeMode(deviceId, isSelected, _otTempDeviceSwitchAwayHomeModeResult)
    }

    val otTempDeviceSwitchAwayHomeModeResult: ResultLiveData<ResultBody<Boolean>>
    get() = _otTempDeviceSwitchAwayHomeModeResult

    /**
     * Used by setOTTempTaskSwitch like the other holders, and exposed as otTempTaskSwitchResult.
     */
    private val _otTempTaskSwitchResult = ResultLiveData<ResultBody<Int>>()

    /**
     * 切换OTTemp智能任务开关
     */
    fun setOTTempTaskSwitch(deviceId: String, code: Int) {
        _repository.switchOTTempTask(deviceId, code, _otTempTaskSwitchResult)
    }

    val otTempTaskSwitchResult: ResultLiveData<ResultBody<Int>>
        get() = _otTempTaskSwitchResult

    /**
     * 获取模式
     */
    fun getScheduledTaskMode(model: String): String {
        // The comfort label is the default, so an empty or unrecognised model gives the same
        // result as one containing normal. The checks run in order, so a model containing both
        // reduced and sleep yields the energy-saving label.
        var mode = "舒适模式"
        if (model.contains("normal")) mode = "舒适模式"
        else if (model.contains("reduced")) mode = "节能模式"
        else if (model.contains("sleep")) mode = "睡眠模式"
        return mode
    }

    /**
     * 创建智能任务背景
     */
    fun createScheduledTaskBackground(context: Context, isOnOff: Boolean, model: String = ""): Drawable {
        // The corner radius comes from a dimension resource in pixels and is applied to all four
        // corners.
        val radius = context.resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        // A mode tint needs the task switched on and a non-empty model; otherwise grey is used.
        // reduced is tested before sleep, and anything else, including normal, gets the comfort
        // tint.
        var color = if (isOnOff && model.isNotEmpty()) {
            if (model.contains("reduced")) {
                Color.parseColor("#51A7E2")//节能
            } else if (model.contains("sleep")) {
                Color.parseColor("#6DD579")//睡眠
            } else {
                Color.parseColor("#FE9140")//舒适
            }
        } else {
            Color.parseColor("#ADADB0")//灰色
        }
        val roundShapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius)
                .build()
        )
        // A new drawable is built on every call, so callers never share one instance.
        roundShapeDrawable.setTint(color)
        return roundShapeDrawable
    }

    /**
     * 获取关联锅炉设备详情
     */
    fun getOTTempBindBoilerDetail(boilerDeviceId: String) {
        _repository.getOTTempBindBoilerDetail(boilerDeviceId, _otTempBindBoilerDetailResult)
    }

    val oTTempBindBoilerDetailResult: ResultLiveData<ResultBody<OTTempDeviceSeasonMode>>
        get() = _otTempBindBoilerDetailResult

    fun switchOTTempSeasonMode(deviceId: String, mode: Int) {
        // The response lands in the holder exposed as switchBoilerModeResult.
        _repository.switchOTTempSeasonMode(deviceId, mode, _otTempBoilerSwitchModeResult)
    }

    val switchBoilerModeResult: ResultLiveData<ResultBody<Int>>
    get() = _otTempBoilerSwitchModeResult

    /**
     * 设置OTTemp热水开关
     */
    fun setOTTempHotWaterSwitch(deviceId: String, mode: Int, isSwitch: Boolean) {
        _repository.setOTTempHotWaterSwitch(deviceId, mode, isSwitch, _otTempHotWaterSwitchResult)
    }

    val oTTempHotWaterSwitchResult: ResultLiveData<ResultBody<Boolean>>
    get() = _otTempHotWaterSwitchResult

    /**
     * 设置加热温度
     */
    fun adjustingOTTempValue(
        action: Boolean,
        deviceId: String,
        value: Int,
        callbacks: OnRequestCallbacks<ResultBody<Int>>
    ) {
        // Unlike the other requests, the outcome goes to the caller's callbacks and is not stored
        // in this view model.
        _repository.adjustingOTTempValue(action, deviceId, value, callbacks)
    }

    fun formaterText(text: String): String {
        // The text is returned unchanged only when it is non-empty and passes the garble check;
        // otherwise an empty string is returned, so callers can display the result directly.
        return if (text.isNotEmpty() && !isMessyCode(text)) {
            text
        } else {
            ""
        }
    }

    /**
     * 判断文本是否为乱码：非字母、数字、中文的字符占比超过0.4
     */
    private fun isMessyCode(strName: String?): Boolean {
        // Whitespace is stripped before counting, so spaces never count as garbled characters.
        val p = Pattern.compile("\\s*|t*|r*|n*")
        val m = strName?.let { p.matcher(it) }
        val after = m?.replaceAll("")
        val temp = after?.replace(Regex("\\p{P}"), "")//去掉标点符号
        // A null input ends up here as an empty array, which the final check treats as garbled.
        val ch = temp?.trim { it <= ' ' }?.toCharArray() ?: CharArray(0)
        val length = ch.size
        var count = 0f
        for (i in ch.indices) {
            val c = ch[i]
            // A character counts as garbled only if it is neither a letter or digit nor in one of
            // the blocks that isChinese accepts.
            if (!Character.isLetterOrDigit(c)) {
                if (!isChinese(c)) {
                    count += 1f
                }
            }
        }
        // For example, ab$$$ gives 3 of 5 = 0.6 and is garbled, while abc$ gives 1 of 4 = 0.25 and
        // is kept. With length 0 the float division yields NaN, so the explicit length check is
        // what makes empty input count as garbled.
        val result = count / length
        return length == 0 || result > 0.4
    }

    private fun isChinese(c: Char): Boolean {
        val ub = Character.UnicodeBlock.of(c)
        // Besides CJK ideographs, this accepts general punctuation, CJK symbols and punctuation,
        // and halfwidth and fullwidth forms, so such characters never raise the garble ratio.
        return ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub === Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub === Character.UnicodeBlock.GENERAL_PUNCTUATION || ub === Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub === Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    /**
     * 修改设备nickName
     */
    fun modifyDeviceNickname(deviceId: String, nickname: String) {
        // Unlike the other requests, this goes through CommonRepository instead of _repository,
        // passing the lifecycle owner and this device type's code along with the id.
        CommonRepository.modifyDeviceNickname(lifecycleOwner, DeviceType.OT_TEMPERATURE.code, deviceId, nickname, _modifyDeviceNicknameResult)
    }

    val modifyDeviceNicknameResult: ResultLiveData<ResultBody<String>>
        get() = _modifyDeviceNicknameResult

}

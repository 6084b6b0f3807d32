/*
 * Shows and adjusts a wall-mounted boiler linked to an OT thermostat: a winter/summer button pair,
 * a heating temperature card and a hot-water card with its own switch. onInitData reads the IDs
 * and temperature ranges from the arguments, then starts the view model's boiler-detail request,
 * whose observed result fills every view through setOTTempBindBoilerDetailResult. Pull-to-refresh
 * and a successful mode switch run that same request again. Mode confirms, hot-water toggles and
 * seek-bar releases each call the view model. Their results either store the new value in the
 * current* fields or roll the views back to those fields.
 */
package com.zenbetor.app.device.ottemp

import android.graphics.Color
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras

import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentOtTempDeviceBoilerControlBinding
import com.galbetia.widget.SwitchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.getResDrawable
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logE
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.ottemp.viewmodel.OTTempDeviceViewModel
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.OTTempDeviceBody
import com.zenbetor.app.repository.data.model.OTTempDeviceSeasonMode

import java.math.RoundingMode

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * OT温控器壁挂炉设置
 */
class OTTempDeviceBoilerControlFragment : BaseFragment<FragmentOtTempDeviceBoilerControlBinding>(), OnRefreshListener {

    /**
     * Built on first access and only on the main thread; any other thread gets a RuntimeException.
     * The extras pass this fragment to the factory under LIFECYCLE_OWNER_KEY.
     */
    private val viewModel: OTTempDeviceViewModel by lazy {
        // ViewModel 只能在主线程创建
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(OTTempDeviceViewModel::class.java, extras)
    }

    // 房间ID
    private var roomId: Int = 0

    // 设备ID
    var deviceId: String = ""

    // 设备名称
    private var deviceName: String = ""

    // 壁挂炉设备ID
    var boilerDeviceId: String = ""

    // 在线状态
    private var isOnline: Boolean = false

    // 冬夏模式
    private var currentSeasonMode: Int = 0

    // 地暖温度最大值
    var tempMaxValue = 0.0

    // 地暖温度最小值
    var tempMinValue = 0.0

    // 当前温度
    var currentTemp = 0.0

    // 初始温度等尺
    var startTempProgress = 0.0

    // 热水温度最大值
    var hotWaterTempMaxValue = 0.0

    // 热水温度最小值
    var hotWaterTempMinValue = 0.0

    // 当前热水温度
    var currentHotWaterTemp = 0.0

    // 初始热水温度
    var startHotWaterTempProgress = 0.0

    // 热水开关状态
    private var isHotWaterTempSwitch = false

    // OT温控器详情
    private var otTempDetail: OTTempDeviceBody? = null

    // refresh刷新状态
    private var viewRefreshState = ViewRefreshState.Default

    /**
     * attachToParent is false, so the root view is returned without being added to container.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentOtTempDeviceBoilerControlBinding {
        return FragmentOtTempDeviceBoilerControlBinding.inflate(inflater, container, false)
    }

    /**
     * Both seek bars share one listener factory: true selects the heating range and label, false
     * the hot-water ones. Both switch directions call the same method, which acts on
     * isHotWaterTempSwitch rather than on the switch's new state.
     */
    override fun onInitView() {
        setOnHandleBackPressed { super.onBackStack() }

        binding.otTempDeviceRefresh.setOnRefreshListener(this)

        // 地暖采暖卡片背景色
        binding.otTempDeviceControl.background = createItemCardBackground()
        // 地暖温度拖动条监听
        binding.otTempDeviceProgress.setOnSeekBarChangeListener(createOnTempSeekBar(true))

        // 生活热水卡片背景色
        binding.otTempDeviceHotWaterControl.background = createItemCardBackground()
        // 生活热水温度拖动条监听
        binding.otTempDeviceHotWaterTemp.setOnSeekBarChangeListener(createOnTempSeekBar(false))

        // 冬季模式
        binding.otTempDeviceWinterMode.setSingleClick { showBoilerSeasonModeAlert(true) }

        // 夏季模式
        binding.otTempDeviceSummerMode.setSingleClick { showBoilerSeasonModeAlert(false) }

        // 生活热水切换
        binding.otTempDeviceHotWaterSwitch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                setHotWaterTempSwitch()
            }

            override fun toggleToOff(view: SwitchView?) {
                setHotWaterTempSwitch()
            }
        })

    }

    /**
     * 创建卡片背景色
     */
    private fun createItemCardBackground(): MaterialShapeDrawable {
        // The heating and hot-water cards each get their own rounded white drawable, with the
        // corner radius taken from the x16 dimension.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(resources.getDimensionPixelSize(R.dimen.x16).toFloat())
            .build()
        return MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(Color.WHITE)
        }
    }

    /**
     * Arguments and ranges are read here before the first detail request, because every percent
     * conversion below depends on the min and max fields.
     */
    override fun onInitData() {
        // 获取页面参数
        val arguments = arguments ?: Bundle.EMPTY
        // Missing keys leave roomId at 0 and the string IDs empty.
        roomId = arguments.getInt("room_id", 0)
        deviceId = arguments.getString("device_id", "")
        deviceName = arguments.getString("device_name", "")
        boilerDeviceId = arguments.getString("boiler_physical_id", "")

        // From API 33 the typed getParcelable is used; older versions cast with as?, so a value of
        // another type gives null, and any exception is printed and also gives null.
        val detail: OTTempDeviceBody? = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("device_body", OTTempDeviceBody::class.java)
            } else {
                arguments.getParcelable<Parcelable>("device_body") as? OTTempDeviceBody
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        otTempDetail = detail

        // The title falls back to 壁挂炉 when the detail or its boiler name is null or empty.
        setTitle(detail?.boilerDeviceName.orEmpty().ifEmpty { "壁挂炉" })
        // isOnline is true only when the status equals 3; a missing detail or deviceInfo gives
        // false.
        isOnline = detail?.deviceInfo?.status == 3

        // With no deviceInfo, a default DeviceInfo supplies the ranges.
        val deviceBodyServer = detail?.deviceInfo ?: OTTempDeviceBody.DeviceInfo()
        PlatformSdkCore.postEvent("event_ot_temp_device_boiler_setup", mapOf(
            "mobile" to UserDatabase.with().mobile,
            "device_id" to deviceId,
            "boiler_device_id" to boilerDeviceId,
        ))
        // These four bounds drive every percent conversion. If a max equals its min, the Double
        // division gives NaN or infinity, and toInt turns NaN into 0.
        tempMaxValue = deviceBodyServer.heatSetmax
        tempMinValue = deviceBodyServer.heatSetmin
        hotWaterTempMaxValue = deviceBodyServer.dhwSetmax
        hotWaterTempMinValue = deviceBodyServer.dhwSetmin

        // The request is started before the observers are attached; its outcome reaches this
        // screen only through the observed result below.
        viewModel.getOTTempBindBoilerDetail(boilerDeviceId)
        viewModel.oTTempBindBoilerDetailResult.observe(this) { setOTTempBindBoilerDetailResult(it) }

        viewModel.switchBoilerModeResult.observe(this) { setSwitchBoilerModeResult(it) }

        viewModel.oTTempHotWaterSwitchResult.observe(this) { setOTTempHotWaterSwitchResult(it) }

    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The Refresh state tells finish() which indicator to close when the result comes back;
        // mode switches use Append instead.
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getOTTempBindBoilerDetail(boilerDeviceId)
    }

    /**
     * 获取OT温控器绑定壁挂炉详情结果
     */
    private fun setOTTempBindBoilerDetailResult(requestBody: RequestBody<ResultBody<OTTempDeviceSeasonMode>>) {
        // LOADING is ignored; SUCCEED and FAILED both close the refresh indicator using the stored
        // viewRefreshState.
        when (requestBody.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                binding.otTempDeviceRefresh.finish(viewRefreshState)

                requestBody.result?.result?.also { entity ->
                    val deviceBody = entity.boilerRequestData ?: OTTempDeviceSeasonMode.BoilerRequestData()
                    // faultStatus is formatted and truncated to an Int; only 1 shows the fault
                    // text, and any other value shows the normal text.
                    val faultStatus = BigDecimalHelper.format(entity.faultStatus).toInt()
                    binding.otTempDeviceDeviceStatus.text = if (faultStatus == 1) {
                        "设备状态故障"
                    } else {
                        "设备状态正常"
                    }

                    // 冬夏模式
                    currentSeasonMode = deviceBody.mode
                    // Stores the server mode before styling, so a later failed switch can restore
                    // it.
                    setBoilerSeasonMode(currentSeasonMode)

                    val chSet = deviceBody.chSet ?: 0.0
                    // 当前温度
                    currentTemp = chSet
                    // Maps the temperature onto 0–100. Example: min 30, max 80, chSet 55 gives
                    // (55−30)/50×100 = 50. A null chSet becomes 0.0, which is below min and gives
                    // a negative progress that SeekBar clamps to 0.
                    startTempProgress = 1 * (currentTemp - tempMinValue) / (tempMaxValue - tempMinValue) * 100
                    binding.otTempDeviceProgress.progress = startTempProgress.toInt()
                    // The label drops the fraction, so 55.7 shows as 55℃.
                    binding.otTempDeviceValue.text = formaterTempValue(currentTemp.toInt())

                    // 当前热水温度
                    val dhwSet = deviceBody.dhwSet ?: 0.0
                    currentHotWaterTemp = dhwSet
                    // Only dhwStatus 1 counts as on. The flag then sets the bar colours, its
                    // touchability and the switch state.
                    isHotWaterTempSwitch = entity.dhwStatus == 1
                    setHotWaterProgress(isHotWaterTempSwitch)
                    binding.otTempDeviceHotWaterTemp.setTouch(isHotWaterTempSwitch)
                    binding.otTempDeviceHotWaterSwitch.setOpened(isHotWaterTempSwitch)
                    // Same mapping for hot water. Example: range 35–60 and dhwSet 45 give
                    // 10/25×100 = 40.
                    startHotWaterTempProgress = 1 * (currentHotWaterTemp - hotWaterTempMinValue) /
                            (hotWaterTempMaxValue - hotWaterTempMinValue) * 100
                    binding.otTempDeviceHotWaterTemp.progress = startHotWaterTempProgress.toInt()
                    binding.otTempDeviceHotWaterValue.text = formaterTempValue(currentHotWaterTemp.toInt())

                    try {
                        // Analytics is wrapped in try so that a failure only logs and never
                        // interrupts the view update above. The season label is chosen by mode ==
                        // 15.
                        PlatformSdkCore.postEvent(
                            "event_ot_temp_device_boiler_setup_control",
                            mapOf(
                                "mobile" to UserDatabase.with().mobile,
                                "device_id" to deviceId,
                                "boiler_device_id" to boilerDeviceId,
                                "season_mode" to if (deviceBody.mode == 15) "冬季模式" else "夏季模式",
                                "heating_temperature" to currentTemp.toString(),
                                "hot_water_temperature" to currentHotWaterTemp.toString()
                            )
                        )
                    } catch (e: Exception) {
                        logE("OT温控器壁挂炉设置切换模式统计异常：${e.message}")
                    }
                }
            }
            State.FAILED -> {
                binding.otTempDeviceRefresh.finish(viewRefreshState)
                // Falls back to 获取信息失败 when no throwable message is present.
                val msg = requestBody.throwable?.msg ?: "获取信息失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    /**
     * 设置壁挂炉模式
     */
    private fun setBoilerSeasonMode(mode: Int) {
        // Gray is used for one button and the theme's colorAccent for the other; the branch
        // decides which button gets which.
        val grayColorList = ColorStateList.valueOf(Color.parseColor("#999999"))
        val primaryColorList = ColorStateList.valueOf(
            ColorHelper.getAttrColorValue(requireActivity(), com.bumptech.glide.R.attr.colorAccent)
        )

        // Mode 15 gives the winter button gray text and icon on white and the summer button white
        // on the accent colour, and hides the heating card. Any other mode swaps the styling and
        // shows both cards.
        if (mode == 15) {
            binding.otTempDeviceWinterMode.apply {
                isSelected = true
                iconTint = grayColorList
                setTextColor(grayColorList)
                backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            }
            binding.otTempDeviceSummerMode.apply {
                isSelected = false
                setTextColor(Color.WHITE)
                iconTint = ColorStateList.valueOf(Color.WHITE)
                backgroundTintList = primaryColorList
            }

            binding.otTempDeviceControl.visibility = View.GONE
            binding.otTempDeviceHotWaterControl.visibility = View.VISIBLE
        } else {
            binding.otTempDeviceWinterMode.apply {
                isSelected = true
                iconTint = ColorStateList.valueOf(Color.WHITE)
                setTextColor(Color.WHITE)
                backgroundTintList = primaryColorList
            }
            binding.otTempDeviceSummerMode.apply {
                isSelected = true
                iconTint = grayColorList
                setTextColor(grayColorList)
                backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            }

            binding.otTempDeviceControl.visibility = View.VISIBLE
            binding.otTempDeviceHotWaterControl.visibility = View.VISIBLE
        }
    }

    /**
     * 壁挂炉模式切换
     */
    private fun showBoilerSeasonModeAlert(isWinter: Boolean) {
        // Builds the title and message for the confirmation; nothing is sent until 确定 is pressed.
        val title = if (isWinter) "确认改为冬季模式？" else "确认改为夏季模式？"
        val msg = if (isWinter) {
            "选择冬季模式，供暖和生活热水功能将会开启"
        } else {
            "选择夏季模式，供暖功能将会关闭，生活热水仍正常供应"
        }
        showMsgAlert {
            setTitle(title)
            setMessage(msg)
            setMessageGravity(Gravity.CENTER)
            setOnCancelListener("取消")

            setOnConfirmListener("确定") {
                it.dismissAllowingStateLoss()
                // Choosing winter sends 20 and summer sends 15. The buttons are restyled at once,
                // before the request; setSwitchBoilerModeResult restores currentSeasonMode if the
                // request fails.
                val winterMode = if (isWinter) 20 else 15
                // 设置壁挂炉模式
                setBoilerSeasonMode(winterMode)
                viewModel.switchOTTempSeasonMode(deviceId, winterMode)
            }
        }
    }

    /**
     * 设置壁挂炉模式返回
     */
    private fun setSwitchBoilerModeResult(body: RequestBody<ResultBody<Int>>) {
        // LOADING is ignored here as well.
        when (body.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                // The mode the server returns replaces currentSeasonMode; a null result keeps the
                // old value.
                currentSeasonMode = body.result?.result ?: currentSeasonMode
                // After a 500 ms delay the detail is fetched again with the Append state so the
                // whole screen reflects the new mode. Running in lifecycleScope cancels the
                // refetch if the fragment is destroyed first.
                lifecycleScope.launch {
                    delay(500)
                    viewRefreshState = ViewRefreshState.Append
                    viewModel.getOTTempBindBoilerDetail(boilerDeviceId)
                }
            }
            State.FAILED -> {
                // Rolls the buttons back to the last stored mode, undoing the styling applied on
                // confirm.
                setBoilerSeasonMode(currentSeasonMode)
                // 设置壁挂炉模式失败
                val msg = body.result?.message ?: "切换模式失败"
                ToastUtil.showErrorToast(msg)
            }
        }
    }

    /**
     * 热水温度开关
     */
    private fun setHotWaterTempSwitch() {
        // Picks the temperature from the mode and the current (pre-toggle) flag. Mode 15 gives 30
        // when on and 15 when off; any other mode gives 25 when on and 20 when off.
        var hotWaterTemp = 15
        if (currentSeasonMode == 15) {
            hotWaterTemp = if (isHotWaterTempSwitch) 30 else hotWaterTemp
        } else {
            hotWaterTemp = if (isHotWaterTempSwitch) 25 else 20
        }
        // 生活热水切换
        binding.otTempDeviceHotWaterSwitch.toggleSwitch(!isHotWaterTempSwitch)
        viewModel.setOTTempHotWaterSwitch(deviceId, hotWaterTemp, isHotWaterTempSwitch)
    }

    /**
     * 设置OT热水开关返回
     */
    private fun setOTTempHotWaterSwitchResult(body: RequestBody<ResultBody<Boolean>>) {
        // LOADING is ignored.
        when (body.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                // The flag is set to the negation of the returned Boolean, and a null result
                // counts as false. Example: result true makes the flag false, and the bar turns
                // gray and stops taking touches.
                val isTouch = body.result?.result ?: false
                isHotWaterTempSwitch = !isTouch
                setHotWaterProgress(isHotWaterTempSwitch)
                binding.otTempDeviceHotWaterTemp.setTouch(!isTouch)
            }
            State.FAILED -> {
                // Puts the switch back to the unchanged flag. The toast waits 500 ms in
                // lifecycleScope, so it is dropped if the fragment goes away.
                binding.otTempDeviceHotWaterSwitch.toggleSwitch(isHotWaterTempSwitch)

                // 设置OT温控器热水开关失败
                lifecycleScope.launch {
                    delay(500)
                    val msg = body.throwable?.msg ?: "设置失败"
                    ToastUtil.showToast(msg)
                }
            }
        }
    }

    /**
     * 设置热水开关拖动条颜色
     */
    private fun setHotWaterProgress(isOpen: Boolean) {
        // Touch is enabled or disabled first, then the thumb and track drawables are swapped
        // between the normal and gray resources.
        binding.otTempDeviceHotWaterTemp.setTouch(isOpen)
        // The track's bounds are saved before the swap and copied onto the new drawable so that it
        // keeps the current track size.
        val progress = binding.otTempDeviceHotWaterTemp.progressDrawable.bounds

        if (isOpen) {
            // 拖动条thumb
            binding.otTempDeviceHotWaterTemp.thumb =
                getResDrawable(R.drawable.layer_list_seekbar_thumb)
            // 拖动条progress
            binding.otTempDeviceHotWaterTemp.progressDrawable =
                getResDrawable(R.drawable.layer_list_progress_line)
        } else {
            // 拖动条thumb
            binding.otTempDeviceHotWaterTemp.thumb =
                getResDrawable(R.drawable.layer_list_seekbar_thumb_gray)
            // 拖动条progress
            binding.otTempDeviceHotWaterTemp.progressDrawable =
                getResDrawable(R.drawable.layer_list_progress_line_gray)
        }
        binding.otTempDeviceHotWaterTemp.progressDrawable.bounds = progress
    }

    /**
     * OT温控器温度拖动条
     */
    private fun createOnTempSeekBar(action: Boolean): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            /**
             * While dragging, only the label changes, and only for user moves. The request goes
             * out in onStopTrackingTouch, and programmatic progress changes do not touch the
             * label.
             */
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                if (action) {
                    // Converts percent back to degrees. Example: range 30–80 and progress 40 give
                    // 30 + 50×40/100 = 50.
                    val value = tempMinValue + (tempMaxValue - tempMinValue).times(progress).div(100)
                    binding.otTempDeviceValue.text = formaterTempValue(value.toInt())
                } else {
                    val value = hotWaterTempMinValue + (hotWaterTempMaxValue - hotWaterTempMinValue).times(progress).div(100)
                    binding.otTempDeviceHotWaterValue.text = formaterTempValue(value.toInt())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null SeekBar falls back to progress 1.
                val progress = seekBar?.progress ?: 1
                if (action) {
                    val value = tempMinValue + (tempMaxValue - tempMinValue).times(progress).div(100)
                    setOnTempSeekBarValue(action, value)
                } else {
                    val value = hotWaterTempMinValue + (hotWaterTempMaxValue - hotWaterTempMinValue).times(progress).div(100)
                    // Hot-water values of 50 or more first go through the verification dialog.
                    // Example: range 35–65 and progress 50 give 50, which opens the dialog. Lower
                    // values are sent at once.
                    if (value >= 50) {
                        // 温度高于50度，弹框验证
                        showHotWaterHighTempAlert(value)
                    } else {
                        setOnTempSeekBarValue(action, value)
                    }
                }
            }
        }
    }

    /**
     * 温度高于50度，弹框提醒
     */
    private fun showHotWaterHighTempAlert(value: Double) {
        // The dialog is shown through childFragmentManager before its callbacks are attached.
        // Confirming sends the held value as hot water; cancelling restores the views from
        // currentHotWaterTemp.
        val editorDialog = HotWaterTempVerifyCodeAlert()
        editorDialog.showDialog(childFragmentManager, editorDialog.javaClass.simpleName)
        editorDialog.setOnEditorResultCallback { password ->
            ToastUtil.showToast("验证通过")
            setOnTempSeekBarValue(false, value)
        }
        editorDialog.setOnCancelCallback {
            binding.otTempDeviceHotWaterTemp.progress = currentHotWaterTemp.toInt()
            binding.otTempDeviceHotWaterValue.text = formaterTempValue(currentHotWaterTemp.toInt())
        }

    }

    /**
     * 获取进度条上的数据
     */
    private fun setOnTempSeekBarValue(action: Boolean, progress: Double) {
        // The value is a temperature, not a percent. It is truncated with RoundingMode.DOWN, so
        // 49.8 becomes 49 before being sent.
        val value = BigDecimalHelper.format(progress, 0, RoundingMode.DOWN).toInt()
        viewModel.adjustingOTTempValue(action, deviceId, value,
            object : OnRequestCallbacks<ResultBody<Int>> {
                override fun onSuccess(result: ResultBody<Int>) {
                    // The temperature the server echoes back becomes the new current value and the
                    // seek bar is re-synced from it. A null result becomes 0.
                    val temp = result.result ?: 0
                    if (action) {
                        // 地暖采暖
                        // 当前温度
                        currentTemp = temp.toDouble()
                        startTempProgress = 1 * (currentTemp - tempMinValue) / (tempMaxValue - tempMinValue) * 100
                        binding.otTempDeviceProgress.progress = startTempProgress.toInt()
                        binding.otTempDeviceValue.text = formaterTempValue(currentTemp.toInt())
                    } else {
                        // 生活热水温度
                        // 当前温度
                        currentHotWaterTemp = temp.toDouble()
                        startHotWaterTempProgress = 1 * (currentHotWaterTemp - hotWaterTempMinValue) /
                                (hotWaterTempMaxValue - hotWaterTempMinValue) * 100
                        binding.otTempDeviceHotWaterTemp.progress =
                            startHotWaterTempProgress.toInt()
                        binding.otTempDeviceHotWaterValue.text =
                            formaterTempValue(currentHotWaterTemp.toInt())
                    }
                    try {
                        // Analytics reads the state back from the views: the season comes from the
                        // winter button's isSelected, and each temperature drops its last
                        // character, so 55℃ is sent as 55. The try keeps any error to a log line.
                        val winterMode = binding.otTempDeviceWinterMode.isSelected // 冬夏季模式
                        val zonTemp = binding.otTempDeviceValue.text ?: "0℃" // 地暖采暖温度
                        val hotWaterTemp = binding.otTempDeviceHotWaterValue.text ?: "0℃" // 生活热水温度
                        PlatformSdkCore.postEvent(
                            "event_ot_temp_device_boiler_setup_control",
                            mapOf(
                                "mobile" to UserDatabase.with().mobile,
                                "device_id" to deviceId,
                                "boiler_device_id" to boilerDeviceId,
                                "season_mode" to if (winterMode) "冬季模式" else "夏季模式",
                                "heating_temperature" to zonTemp.subSequence(0, zonTemp.length - 1).toString(),
                                "hot_water_temperature" to hotWaterTemp.subSequence(0, hotWaterTemp.length - 1).toString()
                            )
                        )
                    } catch (e: Exception) {
                        logE("OT温控器壁挂炉设置温度异常：${e.message}")
                    }
                }

                override fun onFailure(e: ResponseException?) {
                    if (action) {
                        // Failure returns the drawn views to the last stored temperature. The
                        // toast is scheduled 500 ms later through CountDownTimeTask, which is tied
                        // to viewLifecycleOwner.
                        binding.otTempDeviceProgress.progress = currentTemp.toInt()
                        binding.otTempDeviceValue.text = formaterTempValue(currentTemp.toInt())
                    } else {
                        binding.otTempDeviceHotWaterTemp.progress = currentHotWaterTemp.toInt()
                        binding.otTempDeviceHotWaterValue.text =
                            formaterTempValue(currentHotWaterTemp.toInt())
                    }

                    CountDownTimeTask.startCountDownTimeTask(
                        viewLifecycleOwner, 500
                    ) {
                        // 设置OT温控器温度失败
                        val msg = e?.msg ?: "设置失败"
                        ToastUtil.showToast(msg)
                    }
                }
            })
    }

    /**
     * Builds the temperature label and colours only the digits. For 45 the text is 45℃ and the
     * span covers indices 0 to length−1, which leaves ℃ in its default colour.
     */
    private fun formaterTempValue(value: Int): SpannableString {
        val text = "${value}℃"
        val valueSpannable = SpannableString(text)

        // 数字部分颜色
        val digitColor = ForegroundColorSpan(Color.parseColor("#FF3E17"))
        valueSpannable.setSpan(digitColor, 0, text.length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        return valueSpannable
    }
}

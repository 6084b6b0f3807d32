/*
 * Shows one wall-hung boiler's state on a single screen and lets the user control it. Device
 * details are loaded through BoilerVpDeviceViewModel and then kept current by pull-to-refresh, a
 * shared refresh event and DeviceSocketHelper push updates. setDeviceDetail and
 * onDeviceStateChanged write the same cached fields: power, online, mode, switch states,
 * temperature ranges and set points. setBoilerDeviceRunMode then redraws the mode buttons and
 * panels from those fields, so they must be set before it runs. Mode changes and the two switches
 * check the powered-off and online flags first, then call the view model and bring the cache and
 * widgets back in line on success or failure. lastRunMode remembers the non-travel mode to return
 * to when travel mode ends.
 */
package com.zenbetor.app.device.boiler

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SeekBar
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.GetTimeUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoilerVpDeviceBinding
import com.galbetia.widget.DateChooseDialog
import com.galbetia.widget.SwitchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.getResDrawable
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.boiler.viewmodel.BoilerVpDeviceViewModel
import com.zenbetor.app.device.ottemp.HotWaterTempVerifyCodeAlert
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData
import com.zenbetor.app.repository.data.model.BoilerVpDeviceBody
import com.zenbetor.app.repository.data.model.DeviceBodyCompat
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.socket.DeviceSocketHelper
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the pull-to-refresh listener and as a device socket listener. The socket registration is
 * added in onInitView and removed in onDestroyView, so pushes only reach this fragment while its
 * view exists.
 */
class BoilerVpDeviceFragment : BaseFragment<FragmentBoilerVpDeviceBinding>(), OnRefreshListener,
    DeviceSocketHelper.OnDeviceSocketResultListener {

    // 壁挂炉设备详情数据
    private var deviceBody: BoilerVpDeviceBody? = null

    /**
     * Read from the "device_id" argument and empty when that is missing. Every request sends it,
     * and socket callbacks are matched against it, so pushes for other devices are ignored.
     */
    internal var deviceId: String = ""
    /**
     * Mirrors the server's online status, where 1 means online. isOnline is derived from it and
     * starts false, so guarded actions show the offline toast until details or a socket push
     * report the device online.
     */
    private var onlineStatus = 0
    private var isOnline = false
    /**
     * A system status of 0 means powered off. isOff starts true, so every guarded action shows the
     * powered-off toast until the first detail load or push reports a non-zero status.
     */
    private var systemStatus = 0
    internal var isOff = true

    // 设备运行模式
    private var lastRunMode = 20
    /**
     * Holds 10 (travel), 15 (summer) or 20 (winter) and starts at 20. A user switch only changes
     * it after the request succeeds, which lets a failed switch redraw the previous mode.
     * lastRunMode above keeps the last non-travel mode for leaving travel mode.
     */
    internal var runningMode = 20
    /**
     * Starts from the "device_run_mode" argument and is replaced by sysPattern from the details.
     * An empty value is shown as the default label.
     */
    private var devicePatternMode = ""

    // 供暖模式，为 1 时冬季模式下显示供暖开关
    private var heatingMode = 0

    // 是否为 SE 设备
    private var isSeDevice = false

    // 生活热水开关
    private var isHotWaterSwitch = false

    // 供暖开关
    private var isHeatModeSwitch = false

    // 出行返家时间是否正在设置
    private var isTravelTimeSetCompleted = false

    // 是否显示夏季模式
    private var isVisibleSummerMode = false

    // 是否显示系统供暖调节提示
    private var isVisibleSystemTempTips = false

    // 系统水温 最大值
    internal var systemWaterTempMaxValue = 0.0

    // 系统水温 最小值
    internal var systemWaterTempMinValue = 0.0

    // 生活热水温度 最大值
    internal var lifeHotWaterTempMaxValue = 0.0

    // 生活热水温度 最小值
    internal var lifeHotWaterTempMinValue = 30.0

    // 系统水温 当前值
    private var currentSystemTempValue = 0.0

    // 系统水温开始进度
    private var startSystemTempProgress = 0.0

    // 生活热水温度 开始进度
    private var startLifeHotWaterTempProgress = 0.0

    // 生活热水温度 当前值
    private var currentLifeHotWaterTempValue = 0.0

    // 出行返家时间
    internal var travelModeBackHomeTime = ""

    /**
     * Created once on first use and reused, so the isShowing checks elsewhere can stop a second
     * date picker from opening on top of the first.
     */
    private val travelTimeDialog: DateChooseDialog by lazy { DateChooseDialog(requireContext()) }

    /**
     * Only set when the host activity implements the interface. Otherwise the description links do
     * nothing, because of the safe calls.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * Passed to the refresh layout's finish on every detail result. onRefresh switches it to
     * Refresh, and nothing here sets it back.
     */
    internal var viewRefreshState = ViewRefreshState.Default

    /**
     * The lazy block throws unless it first runs on the main thread. Any first access from a
     * background coroutine would crash, which is why onInitData reads it before switching to IO.
     */
    private val viewModel: BoilerVpDeviceViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        // The creation extras carry this fragment under the factory's lifecycle-owner key, and the
        // factory is built with this fragment as well.
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BoilerVpDeviceViewModel::class.java, extras)
    }

    /**
     * Stores the host as the navigation callback only when the attaching context implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) onFragmentNavigationCallbacks = context
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentBoilerVpDeviceBinding {
        return FragmentBoilerVpDeviceBinding.inflate(inflater, parent, false)
    }

    /**
     * Wires every control once. Each handler reads the cached fields at tap time, so the handlers
     * rely on later detail loads and socket pushes to keep those fields current.
     */
    override fun onInitView() {
        binding.boilerDeviceRefresh.setOnRefreshListener(this)

        // Paired with the removal in onDestroyView, so pushes never touch a destroyed binding.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)

        // Each call to createItemCardBackground builds a new drawable, so no two cards share one
        // drawable instance.
        binding.boilerDeviceHeatingContainer.background = createItemCardBackground()
        binding.boilerDeviceModeContainer.background = createItemCardBackground()
        binding.boilerDeviceEnergyControl.background = createItemCardBackground()
        binding.boilerDeviceSystemControl.background = createItemCardBackground()
        binding.boilerDeviceHotWaterControl.background = createItemCardBackground()

        binding.boilerDeviceTravelContainer.background = createItemCardBackground()
        binding.boilerDeviceTravelDescContainer.background = createItemCardBackground()

        // 定时任务按钮圆角
        binding.boilerDeviceEnergyEditor.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()
        // 修改返家时间按钮圆角
        binding.boilerDeviceTravelModify.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()

        // 是否有水箱
        binding.boilerDeviceWaterBoxText.setSingleClick {
            // Opens the yes/no tank list anchored under the tank text. This path has no power or
            // online check.
            showWaterBoxSelector(binding.boilerDeviceWaterBoxText)
        }

        // 供暖控制说明
        binding.boilerDeviceHeatingDesc.setSingleClick {
            // Forwards a fixed id to the host. Nothing happens when the host has no callbacks.
            onFragmentNavigationCallbacks?.onNavigation(2)
        }

        // 节能运行说明
        binding.boilerDeviceEnergyDesc.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(3)
        }

        // 冬季模式
        binding.boilerDeviceWinterMode.setSingleClick { switchBoilerDeviceWinterMode() }

        // 生活热水开关
        binding.boilerDeviceHotWaterSwitch.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                // Both switch directions go through setLifeHotWaterSwitch, which flips the switch
                // first and sets it back if the request fails.
                setLifeHotWaterSwitch(1)
            }

            override fun toggleToOff(view: SwitchView?) {
                setLifeHotWaterSwitch(0)
            }
        })

        // 夏季模式
        binding.boilerDeviceSummerMode.setSingleClick { switchBoilerDeviceSummerMode() }

        // 出行模式
        binding.boilerDeviceTravelMode.setSingleClick { switchBoilerDeviceTravelMode() }

        // Finishing travel checks only the power flag here. showStopDeviceTravelModeAlert checks
        // power and online again before the confirm dialog.
        binding.boilerDeviceTravelFinish.setSingleClick {
            if (isOff) {
                ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
                return@setSingleClick
            }

            showStopDeviceTravelModeAlert()
        }

        // 定时任务
        binding.boilerDeviceEnergyEditor.setSingleClick {
            if (isOff) {
                ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
                return@setSingleClick
            }

            // Passes the cached system water range and online flag as they are at tap time. Before
            // the first detail load the range is still 0.0 to 0.0.
            BoilerDeviceScheduledTasksActivity.start(
                requireContext(),
                DeviceType.BOILER_VP,
                isSeDevice,
                deviceId,
                systemWaterTempMaxValue,
                systemWaterTempMinValue,
                isOnline
            )
        }

        // 修改出行返家时间
        binding.boilerDeviceTravelModify.setSingleClick {
            if (isOff) {
                ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
                return@setSingleClick
            }

            // Editing the return time is blocked while powered off, but not while offline.
            // showModifyDeviceTravelTime also returns early unless the mode is travel (10).
            showModifyDeviceTravelTime()
        }

        // 供暖开关
        binding.boilerDeviceHeatingSwitch.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                // Goes through setDeviceHeatingSwitch, which sends the current system water
                // temperature with the switch code.
                setDeviceHeatingSwitch(1)
            }

            override fun toggleToOff(view: SwitchView) {
                setDeviceHeatingSwitch(0)
            }
        })

        // 设置系统热水 seek bar
        binding.boilerDeviceSystemProgress.setOnSeekBarChangeListener(
            createOnTempSeekBar(true)
        )

        // 设置生活热水 seek bar
        binding.boilerDeviceHotWaterProgress.setOnSeekBarChangeListener(
            createOnTempSeekBar(false)
        )
    }

    // 设置 item 卡片 圆角背景
    private fun createItemCardBackground(): MaterialShapeDrawable {
        // Takes the corner radius from the x16 dimension, so all cards share one radius, and tints
        // the shape white.
        val cornerSize = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(cornerSize)
                .build()
        ).apply { setTint(Color.WHITE) }
    }

    /**
     * Fills the screen from the arguments first, then asks for fresh details. The values shown
     * before the request returns come from what the previous screen passed.
     */
    override fun onInitData() {
        val args = arguments ?: Bundle.EMPTY
        // A missing argument leaves deviceId empty, and the detail request is still sent with it.
        deviceId = args.getString("device_id", "")

        val deviceNick = args.getString("device_name", "")
        setTitle(deviceNick)

        // The tank flag from the arguments picks the first hot water maximum: 57 with a tank, 60
        // without. Socket dhwSet values can therefore be mapped even before details arrive.
        devicePatternMode = args.getString("device_run_mode", "")
        val hasWaterBox = args.getInt("boiler_external_water_tank", 0)
        binding.boilerDeviceWaterBoxText.text = if (hasWaterBox == 1) "有" else "无"

        lifeHotWaterTempMaxValue = if (hasWaterBox == 1) 57.0 else 60.0

        // The launch runs on the main thread, so the lazy ViewModel is created there. Only
        // getHeatingMode moves to IO, and its result lands in heatingMode later. Code that runs
        // earlier still sees 0.
        lifecycleScope.launch {
            // The ViewModel is taken here, on the main thread, as its lazy creation requires.
            val vm = viewModel
            heatingMode = withContext(context = Dispatchers.IO) { vm.getHeatingMode() }
        }

        // 接收刷新数据 event
        val refreshActionEvent = LiveEventTask.getRefreshAction()
        // The observer is bound to the view's lifecycle. Only the "refresh_boiler_device_info"
        // action reloads the details.
        refreshActionEvent.observe(viewLifecycleOwner) { act ->
            if (act == "refresh_boiler_device_info") getBoilerVpDeviceDetail(deviceId)
        }

        // Shows the pattern text from the arguments right away. setDeviceDetail replaces it with
        // the server value.
        setBoilerDevicePatternMode(devicePatternMode)

        // First detail load, done without the stop-travel flag, so the full mode redraw runs.
        getBoilerVpDeviceDetail(deviceId)
    }

    /**
     * Marks the load as a pull refresh so finish can end the pull animation, then reloads the
     * details.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        getBoilerVpDeviceDetail(deviceId)
    }

    /**
     * The listener is removed before super, while the binding still exists.
     */
    override fun onDestroyView() {
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onDestroyView()
    }

    /**
     * Only acts on BOILER_1 pushes for this deviceId that carry a non-empty nickname. The fragment
     * title is always updated. The activity toolbar is only updated when this fragment is the last
     * one in its parent manager and the activity is a BoilerVpDeviceActivity.
     */
    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        if (deviceType != DeviceType.BOILER_1) return

        if (this.deviceId == deviceId && nickname.isNotEmpty()) {
            val deviceNick = nickname.ifEmpty { title } ?: "壁挂炉"
            setTitle(deviceNick)

            val tail = parentFragmentManager.fragments.lastOrNull()
            if (tail is BoilerVpDeviceFragment && requireActivity() is BoilerVpDeviceActivity) {
                (requireActivity() as BoilerVpDeviceActivity).setToolBarTitle(deviceNick)
            }
        }
    }

    /**
     * Applies a partial state push. Each numeric field is -1 when it did not change, so only the
     * fields present overwrite the cache, and the matching widgets are redrawn in the same pass.
     */
    override fun onDeviceStateChanged(
        familyId: Int,
        deviceType: DeviceType,
        deviceId: String,
        result: OnDeviceSocketBody?
    ) {
        // Pushes of any other device type, or for another deviceId, or whose body is not
        // BoilerDeviceSocketData, fall through without changes.
        if (deviceType != DeviceType.BOILER_1) return

        if (this.deviceId == deviceId && result is BoilerDeviceSocketData) {
            // A running status of 1 counts as online, and any other value that is not -1 counts as
            // offline.
            if (result.runningStatus != -1) {
                this.onlineStatus = result.runningStatus
                this.isOnline = this.onlineStatus == 1
            }

            // A system status of 0 means powered off, which blocks all guarded actions.
            if (result.systemStatus != -1) {
                systemStatus = result.systemStatus
                isOff = systemStatus == 0
            }

            // The heating card is only shown in winter mode (20) with heatingMode 1. A heating
            // change also reloads the details 0.5 s later, because the system water maximum
            // depends on the heating switch.
            if (result.floorHeating != -1) {
                isHeatModeSwitch = result.floorHeating == 1
                binding.boilerDeviceHeatingContainer.visibility =
                    if (runningMode == 20 && heatingMode == 1) View.VISIBLE else View.GONE
                binding.boilerDeviceHeatingSwitch.toggleSwitch(isHeatModeSwitch)

                delayRequestDeviceDetail()
            }

            // Only updates the flag here. The switch and the hot water bar are redrawn further
            // down, whether or not this field was present.
            if (result.dhwStatus != -1) isHotWaterSwitch = result.dhwStatus == 1

            // Control method 3 turns on the system temperature tip, and setTouch then gets false
            // for the system bar. Any other value clears the tip.
            if (result.controlMethod != -1) {
                isVisibleSystemTempTips = result.controlMethod == 3
                binding.boilerDeviceSystemProgress.setTouch(!isVisibleSystemTempTips)
            }

            // 设置运行模式
            if (result.boilerMode != -1) {
                // A pushed mode redraws the buttons and panels through setBoilerDeviceRunMode.
                // lastRunMode is left as it is.
                runningMode = result.boilerMode
                setBoilerDeviceRunMode(runningMode)
            }

            logD(
                "VP-详情-socket-数据\t运行模式=${runningMode}\t最后一次运行模式=${lastRunMode}\t" +
                "生活热水开关=${isHotWaterSwitch}"
            )

            // 设置系统水温
            if (!result.chSet.isNullOrEmpty() && systemWaterTempMaxValue > 0 &&
                systemWaterTempMinValue >= 0 && systemWaterTempMaxValue > systemWaterTempMinValue) {
                // The system value is only mapped once a valid range exists. The maximum starts at
                // 0.0, so pushed chSet values are ignored until the first detail load fills the
                // range. For example, with min 30, max 80 and chSet 55, progress = 25 / 50 × 100 =
                // 50.
                currentSystemTempValue = BigDecimalHelper.format(result.chSet).toDouble()

                // 计算进度条
                startSystemTempProgress =
                    (currentSystemTempValue - systemWaterTempMinValue) /
                    (systemWaterTempMaxValue - systemWaterTempMinValue) * 100

                binding.boilerDeviceSystemProgress.progress = startSystemTempProgress.toInt()
                binding.boilerDeviceSystemValue.text = String.format("%s℃", currentSystemTempValue.toInt())
            }

            // 生活热水开关 同步
            binding.boilerDeviceHotWaterSwitch.toggleSwitch(isHotWaterSwitch)

            // Runs on every matching push, whatever fields it carries, so the hot water bar's
            // touch state and style always follow the cached switch flag.
            binding.boilerDeviceHotWaterProgress.setTouch(isHotWaterSwitch)
            setLifeHotWaterProgressState(isHotWaterSwitch)

            // 设置生活热水温度
            if (!result.dhwSet.isNullOrEmpty() && lifeHotWaterTempMaxValue > 0 &&
                lifeHotWaterTempMinValue >= 0 && lifeHotWaterTempMaxValue > lifeHotWaterTempMinValue) {
                // A pushed set point of zero or less is shown as 40. For example, with min 30 and
                // max 60, 40 gives progress 10 / 30 × 100 = 33.3, which toInt truncates to 33.
                currentLifeHotWaterTempValue = BigDecimalHelper.format(result.dhwSet).toDouble()
                if (currentLifeHotWaterTempValue <= 0.0) currentLifeHotWaterTempValue = 40.0

                startLifeHotWaterTempProgress =
                    (currentLifeHotWaterTempValue - lifeHotWaterTempMinValue) /
                    (lifeHotWaterTempMaxValue - lifeHotWaterTempMinValue) * 100

                binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
                binding.boilerDeviceHotWaterValue.text = String.format("%s℃", currentLifeHotWaterTempValue.toInt())
            }

            // 出行模式未设置返家时间时，弹出时间选择
            if (travelModeBackHomeTime.isEmpty() && runningMode == 10 &&
                !isTravelTimeSetCompleted && !travelTimeDialog.isShowing) {
                // Prompts for the missing return time 300 ms later, and the finish button cannot
                // be clicked meanwhile. isTravelTimeSetCompleted is true while a time request is
                // running, so the prompt is skipped then.
                lifecycleScope.launch {
                    binding.boilerDeviceTravelFinish.isClickable = false
                    delay(300L)
                    showModifyDeviceTravelTime()
                    binding.boilerDeviceTravelFinish.isClickable = true
                }
            }
        }
    }

    /**
     * Waits 500 ms before reloading the details, giving the device time to apply the change it
     * just pushed.
     */
    private fun delayRequestDeviceDetail() {
        lifecycleScope.launch {
            delay(1000 / 2)  // 延迟 0.5s
            getBoilerVpDeviceDetail(deviceId)
        }
    }

    /**
     * 获取设备详情
     */
    internal fun getBoilerVpDeviceDetail(deviceId: String, isStopBoilerTravelMode: Boolean = false) {
        // The refresh layout is finished on both success and failure, so a pull refresh never
        // stays spinning. Only a success updates the screen. The flag decides whether
        // setDeviceDetail redraws everything or only syncs the switches after leaving travel mode.
        viewModel.getBoilerVpDeviceDetail(deviceId, object : OnRequestCallbacks<BoilerVpDeviceBody> {
            override fun onSuccess(result: BoilerVpDeviceBody) {
                binding.boilerDeviceRefresh.finish(viewRefreshState)
                setDeviceDetail(result, isStopBoilerTravelMode)
            }

            override fun onFailure(e: ResponseException?) {
                binding.boilerDeviceRefresh.finish(viewRefreshState)
            }
        })
    }

    /**
     * Rebuilds the whole cache from a detail body. The flags read by setBoilerDeviceRunMode
     * (summer visibility, tips, hot water switch) are assigned before it is called, so the redraw
     * sees the new values. The temperature ranges are computed after that.
     */
    private fun setDeviceDetail(body: BoilerVpDeviceBody, isStopBoilerTravelMode: Boolean = false) {
        deviceBody = body

        val boilerAlias = body.boilerAlias
        setTitle(boilerAlias.ifEmpty { "壁挂炉" })

        onlineStatus = body.onlineStatus
        isOnline = body.onlineStatus == 1

        // Converts the system status text through BigDecimalHelper to an integer. Zero means
        // powered off.
        systemStatus = BigDecimalHelper.format(body.boilerRunningInfo.systemStatus).toInt()
        isOff = systemStatus == 0

        // 设备运行模式
        runningMode = body.boilerRequestData.mode ?: 20
        // The view model derives the mode to return to from lastMode. This overwrites any
        // lastRunMode kept from an earlier switch.
        lastRunMode = viewModel.getLastRunMode(body.lastMode)

        // 系统运行方式
        devicePatternMode = body.sysPattern ?: ""
        // Shows the server's pattern. A null pattern becomes empty and is shown as the default
        // label.
        setBoilerDevicePatternMode(devicePatternMode)

        // 是否有水箱 0-没有，1-有
        binding.boilerDeviceWaterBoxText.text = if (body.haveCylinder == 1) "有" else "无"

        // 是否为 SE 设备 1-是
        isSeDevice = body.isSe() == 1

        // 单供暖机型不显示夏季模式
        isVisibleSummerMode = !body.isSingleHeating()
        // Single-heating models hide the summer button and its spacer, so summer mode (15) cannot
        // be chosen there.
        binding.boilerDeviceSummerMode.visibility = if (isVisibleSummerMode) View.VISIBLE else View.GONE
        binding.boilerDeviceSummerModeSpace.visibility = if (isVisibleSummerMode) View.VISIBLE else View.GONE

        isHotWaterSwitch = body.dhwStatus == 1
        isHeatModeSwitch = body.floorHeating == 1
        // The view model decides from the control method whether the system temperature tip is
        // shown and the system bar is locked.
        isVisibleSystemTempTips = viewModel.isVisibleSystemTempTips(body.boilerRunningInfo.controlMethod)

        // On a normal load, the switches are set directly and the full mode redraw runs. After
        // stopping travel mode, switchBoilerVpDeviceRunMode has already redrawn the mode, so the
        // else branch only brings the switches and bars in line with the new flags.
        if (!isStopBoilerTravelMode) {
            binding.boilerDeviceHeatingSwitch.isOpened = isHeatModeSwitch
            binding.boilerDeviceHotWaterSwitch.isOpened = isHotWaterSwitch

            // 运行模式 10-出行，15-夏季，20-冬季
            setBoilerDeviceRunMode(runningMode)
        } else {
            // In winter mode both switches and both bars are synced. In summer mode (15) only the
            // hot water bar is enabled, because the summer layout hides the switch and always
            // allows the hot water bar.
            if (runningMode == 20) {
                binding.boilerDeviceHeatingSwitch.toggleSwitch(isHeatModeSwitch)
                binding.boilerDeviceSystemProgress.setTouch(!isVisibleSystemTempTips)

                binding.boilerDeviceHotWaterSwitch.toggleSwitch(isHotWaterSwitch)

                setSystemWaterProgressState(!isVisibleSystemTempTips)
                binding.boilerDeviceHotWaterProgress.setTouch(isHotWaterSwitch)
                setLifeHotWaterProgressState(isHotWaterSwitch)
            } else if (runningMode == 15) {
                binding.boilerDeviceHotWaterProgress.setTouch(true)
                setLifeHotWaterProgressState(true)
            }
        }

        // 系统水温最大值与供暖开关状态相关
        systemWaterTempMaxValue = DeviceBodyCompat.getBoilerSystemWaterMaxValue(
            isHeatModeSwitch, body.boilerRequestData.chMax
        )
        // The maximum comes from DeviceBodyCompat using the heating switch state and chMax, so it
        // changes whenever heating is toggled. The minimum comes from chMin alone.
        systemWaterTempMinValue = DeviceBodyCompat.getBoilerSystemWaterMinValue(
            body.boilerRequestData.chMin
        )

        // 系统水温 当前值
        currentSystemTempValue = BigDecimalHelper.format(body.boilerRequestData.chSet).toDouble()

        // 计算 SeekBar 进度
        if (systemWaterTempMaxValue > systemWaterTempMinValue) {
            // Progress is only recomputed when max is above min, which avoids dividing by zero.
            // The label is updated either way. For example, min 30, max 60, set 45: progress = 15
            // / 30 × 100 = 50.
            startSystemTempProgress = (currentSystemTempValue - systemWaterTempMinValue) /
                    (systemWaterTempMaxValue - systemWaterTempMinValue) * 100

            binding.boilerDeviceSystemProgress.progress = startSystemTempProgress.toInt()
        }
        binding.boilerDeviceSystemValue.text = String.format("%s℃", currentSystemTempValue.toInt())

        // 生活热水温度 最大值，未返回时有水箱默认 57，无水箱默认 60
        lifeHotWaterTempMaxValue = if (
            !body.boilerRequestData.dhwMaxSet.isNullOrEmpty()) {
            // A server maximum takes priority. Otherwise the tank flag picks 57 (tank) or 60 (no
            // tank), the same defaults as onInitData.
            BigDecimalHelper.format(body.boilerRequestData.dhwMaxSet).toDouble()
        } else {
            if (body.haveCylinder == 1) 57.0 else 60.0
        }

        // 生活热水温度 最小值
        lifeHotWaterTempMinValue = if (!body.boilerRequestData.dhwMinSet.isNullOrEmpty())
            // Without a server minimum, 30 is used, which matches the field's starting value.
            BigDecimalHelper.format(body.boilerRequestData.dhwMinSet).toDouble() else 30.0

        // 生活热水温度 当前值
        currentLifeHotWaterTempValue = BigDecimalHelper.format(body.boilerRequestData.dhwSet).toDouble()
        // A set point of zero or less, for example from an empty or unset value, is shown and
        // mapped as 40.
        if (currentLifeHotWaterTempValue <= 0.0) currentLifeHotWaterTempValue = 40.0

        // 计算生活热水进度
        if (lifeHotWaterTempMaxValue > lifeHotWaterTempMinValue) {
            // Same linear mapping as the system bar. For example, min 30, max 57, set 50: 20 / 27
            // × 100 = 74.07, shown as 74.
            startLifeHotWaterTempProgress = (currentLifeHotWaterTempValue -
                    lifeHotWaterTempMinValue) / (lifeHotWaterTempMaxValue -
                    lifeHotWaterTempMinValue) * 100

            binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
        }

        binding.boilerDeviceHotWaterValue.text = String.format("%s℃", currentLifeHotWaterTempValue.toInt())

        // 出行模式结束时间
        travelModeBackHomeTime = body.leaveModeEndtime ?: ""
        // In travel mode without a return time, the "not set" hint and label are shown. Otherwise
        // the view model formats the stored time for display.
        if (travelModeBackHomeTime.isEmpty() && runningMode == 10) {
            binding.boilerDeviceTravelDesc.visibility = View.VISIBLE
            binding.boilerDeviceTravelTime.text = "未设置"
        } else {
            binding.boilerDeviceTravelDesc.visibility = View.GONE
            binding.boilerDeviceTravelTime.text = viewModel.getBoilerVpTravelModeTime(travelModeBackHomeTime)
        }

        logD(
            "VP-详情-数据\t运行模式=${runningMode}\t最后一次运行模式=${lastRunMode}\t" +
            "生活热水开关=${isHotWaterSwitch}\t出行时间=${travelModeBackHomeTime}\t" +
            "是否切换模式=${isStopBoilerTravelMode}"
        )

        // 检测是否有出行模式结束时间
        if (!isStopBoilerTravelMode && travelModeBackHomeTime.isEmpty() && runningMode == 10) {
            // A normal load in travel mode with no return time opens the date picker after 300 ms,
            // with the finish button unclickable until then. The stop-travel reload skips this.
            lifecycleScope.launch {
                binding.boilerDeviceTravelFinish.isClickable = false
                delay(300L)
                showModifyDeviceTravelTime()
                binding.boilerDeviceTravelFinish.isClickable = true
            }
        }
    }

    /**
     * Empty text and the default text both show the default label. Any other pattern is shown as
     * it is.
     */
    private fun setBoilerDevicePatternMode(deviceMode: String) {
        binding.boilerDeviceRunModeText.text =
            if (deviceMode == "独立运行" || deviceMode.isEmpty()) "独立运行" else deviceMode
    }

    /**
     * The arrow points up while the list is open and is set back down by the dismiss listener,
     * whether the list closes by a pick or by tapping outside.
     */
    private fun showWaterBoxSelector(view: View) {
        // 设置小箭头朝上
        binding.boilerDeviceWaterBoxText.icon = getResDrawable(R.drawable.svg_arrow_up)

        // The list order makes the item position equal the tank state sent to the server: position
        // 0 is "none" and 1 is "has".
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.window_water_box_selector,
            R.id.water_box_state,
            listOf("无", "有")
        )

        // The modal popup is anchored to the tapped view and consumes outside touches while open.
        val popup = ListPopupWindow(requireContext()).apply {
            setAdapter(adapter)
            anchorView = view
            isModal = true
            setOnDismissListener {
                // 恢复小箭头朝下
                binding.boilerDeviceWaterBoxText.icon = getResDrawable(R.drawable.svg_arrow_down)
            }
            // The chosen position goes straight to setBoilerDeviceWaterTank, and the list closes,
            // which also restores the arrow.
            setOnItemClickListener { _, _, position, _ ->
                setBoilerDeviceWaterTank(position)
                dismiss()
            }
        }

        popup.show()
    }

    /**
     * The tank text is unclickable while the request runs. On success, the label follows the
     * server's returned state, not the picked position, and a null result counts as 0, shown as
     * "none". On failure, the old label stays and the server message, or a default, is shown.
     */
    private fun setBoilerDeviceWaterTank(containState: Int) {
        viewModel.setBoilerVpDeviceWaterTank(deviceId, containState, object : OnRequestCallbacks<ResultBody<Int>> {
            override fun onLoading() {
                binding.boilerDeviceWaterBoxText.isClickable = false
            }

            override fun onSuccess(result: ResultBody<Int>) {
                binding.boilerDeviceWaterBoxText.isClickable = true
                val state = result.result ?: 0
                binding.boilerDeviceWaterBoxText.text = if (state == 0) "无" else "有"
            }

            override fun onFailure(e: ResponseException?) {
                binding.boilerDeviceWaterBoxText.isClickable = true
                ToastUtil.showToast(e?.msg ?: "切换失败")
            }
        })
    }

    /**
     * 切换至冬季模式
     */
    private fun switchBoilerDeviceWinterMode() {
        // Mode changes need the device powered on and online. Travel mode (10) must be ended
        // first, so these checks run before any dialog.
        if (isOff) {
            ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
            return
        }

        if (!isOnline) {
            ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
            return
        }

        // 出行模式下需先终止出行模式
        if (runningMode == 10) {
            // Only a notice with a dismiss button. Nothing is sent, and the mode stays as it is.
            showMsgAlert {
                setTitle("提示")
                setMessage("请先终止出行模式，再进行模式变更操作")
                setOnNeutralListener("我知道了")
            }
            return
        }

        // The winter switch (20) is only sent after the user dismisses the notice through its
        // button.
        showMsgAlert {
            setTitle("提示")
            setMessage("选择冬季模式，供暖和生活热水功能将会开启")
            setOnNeutralListener("我知道了") {
                it.dismissAllowingStateLoss()
                switchBoilerVpDeviceRunMode(20)
            }
        }
    }

    /**
     * 切换至夏季模式
     */
    private fun switchBoilerDeviceSummerMode() {
        // Same checks as the winter switch. Confirming sends mode 15.
        if (isOff) {
            ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
            return
        }

        if (!isOnline) {
            ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
            return
        }

        // 出行模式下需先终止出行模式
        if (runningMode == 10) {
            showMsgAlert {
                setTitle("提示")
                setMessage("请先终止出行模式，再进行模式变更操作")
                setOnNeutralListener("我知道了")
            }
            return
        }

        showMsgAlert {
            setTitle("提示")
            setMessage("选择夏季模式，供暖功能将会关闭，生活热水仍正常供应")
            setOnNeutralListener("我知道了") {
                it.dismissAllowingStateLoss()
                switchBoilerVpDeviceRunMode(15)
            }
        }
    }

    /**
     * 切换至出行模式
     */
    private fun switchBoilerDeviceTravelMode() {
        // Unlike winter and summer, this has no travel-mode check. While travel mode is active,
        // though, setBoilerDeviceRunMode has made the travel button unclickable.
        if (isOff) {
            ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
            return
        }

        if (!isOnline) {
            ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
            return
        }

        // Confirming sends mode 10. switchBoilerVpDeviceRunMode then shows "not set" for the
        // return time until one is chosen.
        showMsgAlert {
            setTitle("提示")
            setMessage("选择出行模式，供暖和生活热水将会关闭，但会开启防冻模式保护壁挂炉")
            setOnNeutralListener("确认改为出行模式？") {
                it.dismissAllowingStateLoss()
                switchBoilerVpDeviceRunMode(10)
            }
        }
    }

    /**
     * 设置设备运行模式
     */
    private fun setBoilerDeviceRunMode(mode: Int) {
        // Builds the three tints once per call: white for the selected button's icon and text,
        // gray for the others, and the theme accent for the selected button's background.
        val whiteList = ColorStateList.valueOf(Color.WHITE)
        val grayList = ColorStateList.valueOf(Color.parseColor("#999999"))
        val theme = ColorStateList.valueOf(
            ColorHelper.getAttrColorValue(requireActivity(), com.bumptech.glide.R.attr.colorAccent)
        )

        val gone = View.GONE
        val visible = View.VISIBLE

        when (mode) {
            // Winter: the winter button is highlighted and unclickable, so tapping it again does
            // nothing. The heating, energy, system and hot water sections are shown, and the
            // travel sections are hidden.
            20 -> {
                binding.boilerDeviceWinterMode.iconTint = whiteList
                binding.boilerDeviceWinterMode.setTextColor(Color.WHITE)
                binding.boilerDeviceWinterMode.backgroundTintList = theme
                binding.boilerDeviceWinterMode.isClickable = false

                binding.boilerDeviceSummerMode.iconTint = grayList
                binding.boilerDeviceSummerMode.setTextColor(grayList)
                binding.boilerDeviceSummerMode.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                binding.boilerDeviceSummerMode.isClickable = true

                binding.boilerDeviceTravelMode.iconTint = grayList
                binding.boilerDeviceTravelMode.setTextColor(grayList)
                binding.boilerDeviceTravelMode.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                binding.boilerDeviceTravelMode.isClickable = true

                // The heating card needs heatingMode 1. The hot water card is hidden for
                // single-heating models, which uses the same flag as the summer button.
                binding.boilerDeviceHeatingContainer.visibility = if (heatingMode == 1) visible else gone
                binding.boilerDeviceEnergyControl.visibility = visible
                binding.boilerDeviceSystemControl.visibility = visible
                binding.boilerDeviceHotWaterSwitch.visibility = visible
                binding.boilerDeviceHotWaterControl.visibility = if (isVisibleSummerMode) visible else gone
                binding.boilerDeviceSystemTempTips.visibility = if (isVisibleSystemTempTips) visible else gone

                // Both bars get their touch state and style from the cached flags: the system bar
                // is locked while the tip shows, and the hot water bar follows the hot water
                // switch.
                binding.boilerDeviceSystemProgress.setTouch(!isVisibleSystemTempTips)
                setSystemWaterProgressState(!isVisibleSystemTempTips)
                binding.boilerDeviceHotWaterProgress.setTouch(isHotWaterSwitch)
                setLifeHotWaterProgressState(isHotWaterSwitch)

                // The travel cards are hidden, so the finish and modify buttons cannot be reached
                // outside travel mode.
                binding.boilerDeviceTravelContainer.visibility = gone
                binding.boilerDeviceTravelDescContainer.visibility = gone
                binding.boilerDeviceTravelFinish.visibility = gone
            }

            // Summer: only the hot water temperature card is left, with its bar always enabled.
            // Heating, energy, system and the hot water switch are hidden.
            15 -> {
                binding.boilerDeviceWinterMode.iconTint = grayList
                binding.boilerDeviceWinterMode.setTextColor(grayList)
                binding.boilerDeviceWinterMode.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                binding.boilerDeviceWinterMode.isClickable = true

                binding.boilerDeviceSummerMode.iconTint = whiteList
                binding.boilerDeviceSummerMode.setTextColor(Color.WHITE)
                binding.boilerDeviceSummerMode.backgroundTintList = theme
                binding.boilerDeviceSummerMode.isClickable = false

                binding.boilerDeviceTravelMode.iconTint = grayList
                binding.boilerDeviceTravelMode.setTextColor(grayList)
                binding.boilerDeviceTravelMode.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                binding.boilerDeviceTravelMode.isClickable = true

                binding.boilerDeviceHeatingContainer.visibility = gone
                binding.boilerDeviceEnergyControl.visibility = gone
                binding.boilerDeviceSystemControl.visibility = gone
                binding.boilerDeviceHotWaterSwitch.visibility = gone
                binding.boilerDeviceHotWaterControl.visibility = visible

                binding.boilerDeviceHotWaterProgress.setTouch(true)
                setLifeHotWaterProgressState(true)

                binding.boilerDeviceSystemTempTips.visibility = gone
                binding.boilerDeviceTravelContainer.visibility = gone
                binding.boilerDeviceTravelDescContainer.visibility = gone
                binding.boilerDeviceTravelFinish.visibility = gone
            }

            // Travel: all heating and hot water sections are hidden. Only the travel cards and the
            // finish button are shown.
            10 -> {
                binding.boilerDeviceWinterMode.iconTint = grayList
                binding.boilerDeviceWinterMode.setTextColor(grayList)
                binding.boilerDeviceWinterMode.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                binding.boilerDeviceWinterMode.isClickable = true

                binding.boilerDeviceSummerMode.iconTint = grayList
                binding.boilerDeviceSummerMode.setTextColor(grayList)
                binding.boilerDeviceSummerMode.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                binding.boilerDeviceSummerMode.isClickable = true

                binding.boilerDeviceTravelMode.iconTint = whiteList
                binding.boilerDeviceTravelMode.setTextColor(Color.WHITE)
                binding.boilerDeviceTravelMode.backgroundTintList = theme
                binding.boilerDeviceTravelMode.isClickable = false

                // Any mode value other than 10, 15 or 20 falls to the empty else branch and leaves
                // the screen unchanged.
                binding.boilerDeviceHeatingContainer.visibility = gone
                binding.boilerDeviceEnergyControl.visibility = gone
                binding.boilerDeviceSystemControl.visibility = gone
                binding.boilerDeviceSystemTempTips.visibility = gone
                binding.boilerDeviceHotWaterSwitch.visibility = gone
                binding.boilerDeviceHotWaterControl.visibility = gone

                binding.boilerDeviceTravelContainer.visibility = visible
                binding.boilerDeviceTravelDescContainer.visibility = visible
                binding.boilerDeviceTravelFinish.visibility = visible
            }

            else -> {}
        }
    }

    /**
     * 切换模式
     */
    private fun switchBoilerVpDeviceRunMode(mode: Int, isStopBoilerTravelMode: Boolean = false) {
        // The screen shows the target mode before the request is sent. runningMode keeps the old
        // value, so a failure can redraw the previous mode.
        if (isOff) {
            ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
            return
        }

        if (!isOnline) {
            ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
            return
        }

        setBoilerDeviceRunMode(mode)
        // The stored return time is cleared for every switch, so after entering travel mode the
        // socket handler and setDeviceDetail see no return time and prompt for one.
        travelModeBackHomeTime = ""

        // 如果切换到出行模式，设置出行返家时间
        if (mode == 10) {
            binding.boilerDeviceTravelDesc.visibility = View.VISIBLE
            binding.boilerDeviceTravelTime.text = "未设置"
        }

        logD("设置运行模式：mode=${mode}\tlastMode=${lastRunMode}")

        // On success, lastRunMode takes the new mode only when the mode actually changed and the
        // new mode is not travel (10). For example, going from winter to travel keeps lastRunMode
        // at 20, ready for leaving travel. The details reload 500 ms later with the stop-travel
        // flag passed through.
        viewModel.switchBoilerVpDeviceRunMode(deviceId, mode, object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onSuccess(result: ResultBody<Any>) {
                if (runningMode != mode && mode != 10) lastRunMode = mode

                runningMode = mode
                lifecycleScope.launch {
                    delay(500L)
                    getBoilerVpDeviceDetail(deviceId, isStopBoilerTravelMode)
                }
            }

            // Redraws the mode that was active before and shows the server message, or a default
            // if it is empty.
            override fun onFailure(e: ResponseException?) {
                setBoilerDeviceRunMode(runningMode)
                val err = e?.msg ?: ""
                ToastUtil.showToast(err.ifEmpty { "切换失败" })
            }
        })
    }

    /**
     * 供暖开关
     */
    private fun setDeviceHeatingSwitch(code: Int) {
        // The switch is flipped to the requested state before the request and set back to the
        // cached isHeatModeSwitch on failure.
        if (isOff) {
            ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
            return
        }

        if (!isOnline) {
            ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
            return
        }

        binding.boilerDeviceHeatingSwitch.toggleSwitch(code == 1)

        // 开关提交时带上当前系统水温
        val value = currentSystemTempValue.toInt().toString()

        // Sends the switch code together with the current system temperature, truncated to a whole
        // number as text.
        viewModel.setBoilerVpDeviceHeatingSwitch(deviceId, code, value, object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onSuccess(result: ResultBody<Any>) {
                isHeatModeSwitch = code == 1
                binding.boilerDeviceHeatingSwitch.toggleSwitch(isHeatModeSwitch)

                /**
                 * [开启供暖] 系统水温最大值不超过 60°
                 * [关闭供暖] 恢复设备的系统水温最大值，当前温度不低于 60° 时设为 60°
                 **/
                if (code == 1) {
                    // Turning heating on caps the system maximum at 60. For example, with max 80
                    // and current 70, max becomes 60 and a request lowers the set point to 60.
                    // With max 55, nothing changes.
                    if (systemWaterTempMaxValue > 60.0) {
                        systemWaterTempMaxValue = 60.0
                        if (currentSystemTempValue > 60.0) {
                            modifyBoilerVpSystemWaterTemp(60)
                        }
                    }
                } else {
                    // Turning heating off takes the maximum again from DeviceBodyCompat with
                    // heating off and the cached chMax. A current value of 60 or more is set to
                    // 60.
                    systemWaterTempMaxValue =
                        DeviceBodyCompat.getBoilerSystemWaterMaxValue(false, deviceBody?.boilerRequestData?.chMax)
                    if (currentSystemTempValue >= 60.0) {
                        modifyBoilerVpSystemWaterTemp(60)
                    }
                }
            }

            override fun onFailure(e: ResponseException?) {
                // 设置失败,重置选择器
                binding.boilerDeviceHeatingSwitch.toggleSwitch(isHeatModeSwitch)
            }
        })
    }

    /**
     * 设置 seek bar 监听器
     *
     * @param action true-设置系统水温，false-设置热水温度
     */
    private fun createOnTempSeekBar(action: Boolean): SeekBar.OnSeekBarChangeListener {
        // One listener type serves both bars: action true maps through the system range and false
        // through the hot water range, both read when each event arrives.
        return object : SeekBar.OnSeekBarChangeListener {
            // 进度换算为温度
            private fun toTempValue(progress: Int): Double {
                val min = if (action) systemWaterTempMinValue else lifeHotWaterTempMinValue
                val max = if (action) systemWaterTempMaxValue else lifeHotWaterTempMaxValue
                // Linear mapping from progress to temperature. For example, min 30, max 60,
                // progress 50 gives 30 + 30 × 50 / 100 = 45.
                return min + (max - min) * progress / 100
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags update the label while moving. Progress set from code is ignored
                // here, so programmatic updates do not trigger requests.
                if (!fromUser) return
                val valueView = if (action) binding.boilerDeviceSystemValue else binding.boilerDeviceHotWaterValue
                valueView.text = String.format("%s℃", toTempValue(progress).toInt())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            /**
             * A request is sent only when the drag ends, with the temperature mapped from the
             * final progress.
             */
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (seekBar == null) return
                setOnTempSeekBarValue(action, toTempValue(seekBar.progress))
            }
        }
    }

    /**
     * 按选定的温度设置水温
     *
     * @param action true-设置系统水温，false-设置热水温度
     */
    internal fun setOnTempSeekBarValue(action: Boolean, progress: Double) {
        // The temperature is rounded down to a whole number before sending, with RoundingMode.DOWN
        // and zero decimals.
        val roundedProgress = BigDecimalHelper.format(progress, 0, RoundingMode.DOWN).toInt()
        if (action) modifyBoilerVpSystemWaterTemp(roundedProgress)
        else modifyBoilerVpHotWaterTemp(roundedProgress)
    }

    /**
     * 设置壁挂炉系统水温
     */
    private fun modifyBoilerVpSystemWaterTemp(value: Int) {
        // On success, the sent value becomes the cached temperature and the bar and label are
        // recomputed from the current range.
        viewModel.modifyBoilerVpSystemWaterTemp(deviceId, value.toString(), object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onSuccess(result: ResultBody<Any>) {
                currentSystemTempValue = value.toDouble()
                startSystemTempProgress = (value - systemWaterTempMinValue) /
                        (systemWaterTempMaxValue - systemWaterTempMinValue) * 100

                binding.boilerDeviceSystemProgress.progress = startSystemTempProgress.toInt()

                binding.boilerDeviceSystemValue.text = String.format("%s℃", currentSystemTempValue.toInt())
            }

            override fun onFailure(e: ResponseException?) {
                // On failure, the bar and label go back to the cached progress and temperature.
                // The error toast is shown 0.5 s later, tied to the view's lifecycle.
                binding.boilerDeviceSystemProgress.progress = startSystemTempProgress.toInt()
                binding.boilerDeviceSystemValue.text = String.format("%s℃", currentSystemTempValue.toInt())

                CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1000 / 2) {
                    val err = e?.msg ?: ""
                    ToastUtil.showToast(err.ifEmpty { "设置失败" })
                }
            }
        })
    }

    /**
     * 设置系统水温 进度条样式
     *
     * @param enable true-启用，false-禁用
     */
    private fun setSystemWaterProgressState(enable: Boolean) {
        // Keeps the old drawable's bounds and applies them to the replacement, so the new track is
        // drawn at the bar's current size without waiting for a new layout.
        val bounds = binding.boilerDeviceSystemProgress.progressDrawable.bounds

        if (enable) {
            binding.boilerDeviceSystemProgress.thumb = getResDrawable(
                R.drawable.layer_list_seekbar_thumb
            )

            binding.boilerDeviceSystemProgress.progressDrawable = getResDrawable(
                R.drawable.layer_list_progress_line
            )
        } else {
            binding.boilerDeviceSystemProgress.thumb = getResDrawable(
                R.drawable.layer_list_seekbar_thumb_gray
            )

            binding.boilerDeviceSystemProgress.progressDrawable = getResDrawable(
                R.drawable.layer_list_progress_line_gray
            )
        }
        // The enabled and gray variants differ only in which thumb and track drawables are used.
        binding.boilerDeviceSystemProgress.progressDrawable.bounds = bounds
    }

    /**
     * 生活热水开关
     */
    private fun setLifeHotWaterSwitch(status: Int) {
        if (isOff) {
            ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
            return
        }

        if (!isOnline) {
            ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
            return
        }

        // The switch is flipped before the request. On success, the cached flag is set from
        // status and the bar's enabled style follows it. On failure, both return to the cached
        // value.
        binding.boilerDeviceHotWaterSwitch.toggleSwitch(status == 1)
        // On success, the cached flag takes the requested status and the bar style follows it. On
        // failure, the switch and bar style go back to the cached flag. The bar's touch state is
        // not changed here.
        viewModel.setBoilerVpDeviceHotWaterSwitch(deviceId, status, object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onSuccess(result: ResultBody<Any>) {
                isHotWaterSwitch = status == 1
                binding.boilerDeviceHotWaterSwitch.toggleSwitch(isHotWaterSwitch)

                setLifeHotWaterProgressState(isHotWaterSwitch)

                ToastUtil.showToast("设置成功")
            }

            override fun onFailure(e: ResponseException?) {
                // 重置选择状态
                binding.boilerDeviceHotWaterSwitch.toggleSwitch(isHotWaterSwitch)
                setLifeHotWaterProgressState(isHotWaterSwitch)

                val err = e?.msg ?: ""
                ToastUtil.showToast(err.ifEmpty { "设置失败" })
            }
        })
    }

    /**
     * 设置生活热水温度 进度条样式
     *
     * @param enable true-启用，false-禁用
     */
    private fun setLifeHotWaterProgressState(enable: Boolean) {
        // Same bounds handling as the system bar, here for the hot water bar.
        val bounds = binding.boilerDeviceHotWaterProgress.progressDrawable.bounds
        if (enable) {
            binding.boilerDeviceHotWaterProgress.thumb = getResDrawable(
                R.drawable.layer_list_seekbar_thumb
            )

            binding.boilerDeviceHotWaterProgress.progressDrawable = getResDrawable(
                R.drawable.layer_list_progress_line
            )
        } else {
            binding.boilerDeviceHotWaterProgress.thumb = getResDrawable(
                R.drawable.layer_list_seekbar_thumb_gray
            )

            binding.boilerDeviceHotWaterProgress.progressDrawable = getResDrawable(
                R.drawable.layer_list_progress_line_gray
            )
        }
        binding.boilerDeviceHotWaterProgress.progressDrawable.bounds = bounds
    }

    /**
     * 设置生活热水温度
     */
    private fun modifyBoilerVpHotWaterTemp(value: Int) {
        // Same flow as the system temperature request, using the hot water range and cache. For
        // example, sending 50 with min 30 and max 60 sets progress to 66.
        viewModel.modifyBoilerVpHotWaterTemp(deviceId, value.toString(), object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onSuccess(result: ResultBody<Any>) {
                currentLifeHotWaterTempValue = value.toDouble()
                startLifeHotWaterTempProgress = (currentLifeHotWaterTempValue -
                    lifeHotWaterTempMinValue) / (lifeHotWaterTempMaxValue -
                    lifeHotWaterTempMinValue) * 100
                binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
                binding.boilerDeviceHotWaterValue.text = String.format("%s℃", currentLifeHotWaterTempValue.toInt())
            }

            override fun onFailure(e: ResponseException?) {
                // On failure, the bar and label go back to the last accepted hot water
                // temperature, and the error toast is shown 0.5 s later.
                binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
                binding.boilerDeviceHotWaterValue.text = String.format("%s℃", currentLifeHotWaterTempValue.toInt())

                CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1000 / 2) {
                    val err = e?.msg ?: ""
                    ToastUtil.showToast(err.ifEmpty { "设置失败" })
                }
            }
        })
    }

    /**
     * 显示生活热水高温验证提示
     */
    internal fun showLifeHotWaterHighTempAlert(progress: Double) {
        // The verification dialog is shown under its class name as the tag. Passing it sends the
        // chosen temperature through setOnTempSeekBarValue. Cancelling puts the bar and label back
        // to the last accepted hot water value.
        val dialog = HotWaterTempVerifyCodeAlert()
        dialog.showDialog(childFragmentManager, dialog::class.java.simpleName)
        dialog.setOnEditorResultCallback {
            ToastUtil.showToast("验证通过")
            setOnTempSeekBarValue(false, progress)
        }
        dialog.setOnCancelCallback {
            binding.boilerDeviceHotWaterProgress.progress = startLifeHotWaterTempProgress.toInt()
            binding.boilerDeviceHotWaterValue.text =
                String.format("%s℃", currentLifeHotWaterTempValue.toInt())
        }
    }

    /**
     * 显示修改壁挂炉出行时间
     */
    internal fun showModifyDeviceTravelTime() {
        // Returns early when the picker is already showing or the mode is not travel (10), so
        // repeated prompts from socket pushes and detail loads never stack.
        if (travelTimeDialog.isShowing || runningMode != 10) return

        travelTimeDialog.show()
        travelTimeDialog.setOnDateChooseListener(object : DateChooseDialog.OnDateChooseListener {
            override fun onCancel() {
                // Cancelling still sets a return time while in travel mode, using the value from
                // the view model's getTomorrowTimestamp.
                travelTimeDialog.dismiss()

                if (runningMode == 10) {
                    val lastTime = viewModel.getTomorrowTimestamp()
                    createTravelScheduleTime(lastTime)
                }
            }

            // The chosen time must be more than one hour and one second after now. For example, at
            // 12:00:00, 13:00:00 is rejected with the one-hour toast, while 13:00:02 is accepted.
            // Past times get the not-earlier toast.
            override fun onConfirm(dateTimeStamp: Long) {
                travelTimeDialog.dismiss()

                val selectedTime = GetTimeUtil.getYMDHMSTime(dateTimeStamp)  // 所选时间
                val now = System.currentTimeMillis()                       // 当前时间
                // minSelectTime is only used in the log line. The check below uses its own offset.
                val minSelectTime = now + 60 * 60 * 1000L        // 可选最小时间

                logD("所选时间：${selectedTime}\t当前时间：\t${GetTimeUtil.getYMDHMSTime(minSelectTime)}")

                if (dateTimeStamp > System.currentTimeMillis()) {
                    // The label drops the last three characters, the seconds of the formatted
                    // time, before the request is sent. createTravelScheduleTime puts the label
                    // right again whether the request succeeds or fails.
                    if (dateTimeStamp > System.currentTimeMillis() + 1000 + 60 * 60 * 1000L) {
                        val time = GetTimeUtil.getYMDHMSTime(dateTimeStamp)
                        // 设置文本视图：显示，格式 yyyy-MM-dd HH:mm:ss 转换为 yyyy-MM-dd HH:mm
                        binding.boilerDeviceTravelTime.text = time.dropLast(3)

                        // 设置返回时间
                        createTravelScheduleTime(time)
                    } else {
                        ToastUtil.showToast("所选时间须大于当前时间一小时及以后")
                    }
                } else {
                    ToastUtil.showToast("所设置时间不能早于当前时间")
                }
            }
        })
    }

    /**
     * 设置壁挂炉出行模式时间
     *
     * @param time 时间，格式 yyyy-MM-dd HH:mm:ss
     */
    private fun createTravelScheduleTime(time: String) {
        // Sends lastRunMode with the return time. isTravelTimeSetCompleted is true while the
        // request runs, which keeps the socket handler from opening another prompt.
        viewModel.createBoilerVpDeviceTravelTime(deviceId, lastRunMode, time, object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onLoading() {
                isTravelTimeSetCompleted = true
            }

            // On success, the time is kept as the return time, the hint is hidden and the view
            // model formats the time for display.
            override fun onSuccess(result: ResultBody<Any>) {
                isTravelTimeSetCompleted = false

                travelModeBackHomeTime = time
                binding.boilerDeviceTravelDesc.visibility = View.GONE
                binding.boilerDeviceTravelTime.text = viewModel.getBoilerVpTravelModeTime(time)
            }

            // On failure, when travel mode still has no stored time, the "not set" hint comes back
            // and the picker opens again. Otherwise the previously stored time is shown again.
            override fun onFailure(e: ResponseException?) {
                isTravelTimeSetCompleted = false

                // 设置出行模式失败
                if (travelModeBackHomeTime.isEmpty() && runningMode == 10) {
                    binding.boilerDeviceTravelDesc.visibility = View.VISIBLE
                    binding.boilerDeviceTravelTime.text = "未设置"

                    showModifyDeviceTravelTime()
                } else {
                    binding.boilerDeviceTravelDesc.visibility = View.GONE
                    binding.boilerDeviceTravelTime.text = viewModel.getBoilerVpTravelModeTime(travelModeBackHomeTime)
                }

                val err = e?.msg ?: ""
                ToastUtil.showToast(err.ifEmpty { "设置返家时间失败" })
            }
        })
    }

    /**
     * 显示 停止 壁挂炉出行模式 提示
     */
    private fun showStopDeviceTravelModeAlert() {
        // Checks power and online before the confirm dialog. Tapping the finish button has already
        // checked power once.
        if (isOff) {
            ToastUtil.showToast("设备已关机，请在设备端开机后再进行操作。")
            return
        }

        if (!isOnline) {
            ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
            return
        }

        // The view model builds the notice from lastRunMode, the mode the device will go back to.
        val message = viewModel.getStopTravelModeNoticeMessage(lastRunMode)

        showMsgAlert {
            setTitle("确认结束出行模式？")
            setMessage(message)
            setOnCancelListener("取消")
            // Only the confirm button stops travel mode. Cancel just closes the alert.
            setOnConfirmListener("确认") {
                it.dismissAllowingStateLoss()
                stopBoilerVpTravelMode()
            }
        }
    }

    /**
     * 退出 壁挂炉出行模式
     */
    private fun stopBoilerVpTravelMode() {
        // The finish button is unclickable while the request runs and becomes clickable again on
        // either result.
        viewModel.stopBoilerVpTravelMode(deviceId, object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onLoading() {
                binding.boilerDeviceTravelFinish.isClickable = false
            }

            override fun onSuccess(result: ResultBody<Any>) {
                binding.boilerDeviceTravelFinish.isClickable = true

                // 设置设备运行模式
                logD("终止出行模式：lastMode=${lastRunMode}")
                // After travel mode ends, the device is switched back to lastRunMode with the
                // stop-travel flag set, so the following detail reload only syncs the switches and
                // does not repeat the full mode redraw.
                switchBoilerVpDeviceRunMode(lastRunMode, true)
            }

            // Travel mode stays active, and the server message, or a default, is shown.
            override fun onFailure(e: ResponseException?) {
                binding.boilerDeviceTravelFinish.isClickable = true
                val err = e?.msg ?: ""
                ToastUtil.showToast(err.ifEmpty { "终止出行模式失败" })
            }
        })
    }

}

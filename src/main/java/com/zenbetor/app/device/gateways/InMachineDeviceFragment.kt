/*
 * Shows the live state of one IN_MACHINE device and sends its control commands for power, target
 * temperature, running mode, fan speed and child lock. State arrives from two sources that write
 * the same fields. A detail request through InMachineDeviceViewModel runs on start, on
 * pull-to-refresh and on an "in_machine_detail" fragment result. Socket pushes from
 * DeviceSocketHelper overwrite only the values they carry. Every control handler checks isOnline,
 * devicePower and isChildLockOpen before acting, then updates the view at once and lets the
 * matching LiveData observer confirm the server's value or restore the stored one on failure.
 */
package com.zenbetor.app.device.gateways

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.transition.TransitionManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.MaterialFadeThrough
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.WheelSelector
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.JSONHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.ControllerPanelView
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.gateways.viewmodel.InMachineDeviceViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.InMachineDetail
import com.zenbetor.app.repository.data.model.InMachineDeviceSocketData
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.socket.DeviceSocketHelper
import java.math.RoundingMode

/**
 * Hosts the device screen and also listens to pull-to-refresh and to device socket pushes, so it
 * is registered as a listener in onInitView and must be removed again in onDestroyView.
 */
class InMachineDeviceFragment : BaseFragment<FragmentInMachineDeviceBinding>(),
    OnRefreshListener, DeviceSocketHelper.OnDeviceSocketResultListener {

    /**
     * Created on first access, so the first use of viewModel decides the thread; any first access
     * off the main thread throws instead of building the ViewModel.
     */
    private val viewModel: InMachineDeviceViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        // The extras pass this fragment under LIFECYCLE_OWNER_KEY so the factory can tie the
        // ViewModel to it.
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineDeviceViewModel::class.java, extras)
    }

    /**
     * Read from the "room_id" argument and only sent back out in navigation bundles.
     */
    private var roomId: Int = 0
    /**
     * Every request and every socket or nickname callback is matched against this id; it stays ""
     * when the "device_id" argument is missing.
     */
    internal var deviceId: String = ""

    /**
     * True only when the device status equals 3, from the detail response or a socket push; every
     * control except the refresh is refused while false.
     */
    private var isOnline: Boolean = false
    /**
     * Normalised by getDevicePower to 0 or 1, so comparisons against 1 and 0 cover every value.
     */
    private var devicePower: Int = 0

    /**
     * Mode and fan codes compared with the selector entries; a selection equal to the stored code
     * sends no request.
     */
    internal var runningMode: Int = 0
    internal var windSpeedMode: Int = 0

    /**
     * Blocks the power, temperature, mode, fan, detail and task controls while true; it flips only
     * after the server confirms a lock change.
     */
    private var isChildLockOpen: Boolean = false
    /**
     * Comes from ctcType in the detail response and, together with the four system fields below,
     * decides which modes the running mode selector offers.
     */
    private var inMachineModel: Int = 0

    /**
     * Custom name when the detail response has a non-empty one, otherwise the device name; read
     * from outside but written only here.
     */
    var deviceName: String = ""
        private set

    /**
     * Copied from the detail response (sysOnoff, sysStat, sysPid, sysMode) and used only as input
     * to getRunningModeDataSource.
     */
    private var systemOnOff: Int? = 0
    private var systemState: Int? = 0
    private var systemPid: Int? = 0
    private var systemMode: Int? = 0

    /**
     * Set only when the host context implements the callbacks; while null, the detail and task
     * buttons do nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * Text of the target temperature before the latest change, used to restore the panel when a
     * temperature request fails.
     */
    internal var lastTempValue = ""

    /**
     * Passed to the refresh layout's finish; Refresh after a pull, Append after a reload triggered
     * from the detail screen, Default before either.
     */
    private var viewRefreshState = ViewRefreshState.Default

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement OnFragmentNavigationCallbacks is silently accepted,
        // leaving navigation disabled.
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInMachineDeviceBinding {
        return FragmentInMachineDeviceBinding.inflate(inflater, container, false)
    }

    /**
     * Wires every control to its handler; each handler repeats its own online, power and lock
     * checks rather than relying on disabled views.
     */
    override fun onInitView() {
        // The offline card gets a white background with all corners rounded by the x16 dimension.
        val radius = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
        val drawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius)
                .build()
        )
        drawable.setTint(Color.WHITE)
        binding.inMachineDeviceOffline.background = drawable

        with(binding.inMachineDeviceRefresh) {
            setOnRefreshListener(this@InMachineDeviceFragment)
        }

        // Paired with the removal in onDestroyView so pushes stop touching the binding once the
        // view is gone.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)

        binding.inMachineSwitch.setSingleClick {
            switching()
        }

        binding.inMachineDeviceController.setOnActionClickListener(object :
            ControllerPanelView.OnActionClickListener {
            override fun onActionClick(view: View, type: Boolean) {
                setTargetTemperatureValue(type)
            }
        })

        // The centre of the panel opens the wheel selector, while the plus and minus actions step
        // the target by 0.5 through setTargetTemperatureValue.
        binding.inMachineDeviceController.setOnCenterClickListener(object :
            ControllerPanelView.OnCenterClickListener {
            override fun onCenterClick() {
                val tempValue = binding.inMachineDeviceController.tempValue
                // A panel showing "--" or nothing counts as no current value, so the selector
                // receives "" and every choice differs from it.
                val currentValue = if (tempValue.isNotEmpty() && tempValue != "--") {
                    tempValue
                } else {
                    ""
                }
                showTemperatureSelector(currentValue)
            }
        })

        binding.inMachineDeviceRunningMode.setSingleClick {
            showRunningModeSelector()
        }

        binding.inMachineDeviceWindSpeed.setSingleClick {
            showWindSpeedSelector()
        }

        binding.inMachineDeviceLock.setSingleClick {
            setChildLockMode()
        }

        binding.inMachineDeviceMore.setSingleClick {
            showInMachineMoreDetail()
        }

        binding.inMachineDeviceTask.setSingleClick {
            setTimeTaskWork()
        }
    }

    /**
     * Arguments are read before the first request so that deviceId is already set when the detail
     * is fetched.
     */
    override fun onInitData() {
        this.arguments?.let {
            roomId = it.getInt("room_id")
            deviceId = it.getString("device_id") ?: ""
        }
        this.viewModel.getInMachineDeviceDetail(deviceId)

        // One observer per request type; each maps LOADING, SUCCEED and FAILED of its RequestBody
        // to view changes in the matching set...Result method.
        with(this.viewModel.getInMachineDeviceDetailResult()) {
            observe(this@InMachineDeviceFragment) {
                setInMachineDeviceDetailResult(it)
            }
        }
        with(this.viewModel.getInMachineDeviceSwitchResult()) {
            observe(this@InMachineDeviceFragment) {
                setInMachineDeviceSwitchResult(it)
            }
        }
        with(this.viewModel.getInMachineDeviceTempResult()) {
            observe(this@InMachineDeviceFragment) {
                setInMachineDeviceTempResult(it)
            }
        }
        with(this.viewModel.getInMachineDeviceRunningResult()) {
            observe(this@InMachineDeviceFragment) {
                setInMachineDeviceRunningResult(it)
            }
        }
        with(this.viewModel.getInMachineDeviceWindSpeedResult()) {
            observe(this@InMachineDeviceFragment) {
                setInMachineDeviceWindSpeedResult(it)
            }
        }
        with(this.viewModel.getInMachineDeviceChildLookResult()) {
            observe(this@InMachineDeviceFragment) {
                setInMachineDeviceChildLookResult(it)
            }
        }
        // The listener is registered on the activity's fragment manager with this fragment as
        // lifecycle owner, so a result under "in_machine_detail" reloads the detail only while
        // this fragment is active.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "in_machine_detail",
            this
        ) { _, _ ->
            viewRefreshState = ViewRefreshState.Append
            this.viewModel.getInMachineDeviceDetail(deviceId)
        }
    }

    /**
     * Pull-to-refresh reloads the full detail; the state chosen here is what the refresh layout is
     * finished with.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        this.viewModel.getInMachineDeviceDetail(deviceId)
    }

    /**
     * Applies a socket push to this screen only when type, id and payload class all match; every
     * other push is ignored.
     */
    override fun onDeviceStateChanged(
        familyId: Int,
        deviceType: DeviceType,
        deviceId: String,
        result: OnDeviceSocketBody?
    ) {
        if (deviceType == DeviceType.IN_MACHINE && this.deviceId == deviceId && result is InMachineDeviceSocketData) {
            // A status of -1 means the push carries no status, so the previous state is kept
            this.isOnline = if (result.status != -1) {
                result.status == 3
            } else {
                this.isOnline
            }
            // Called on every matching push, so the offline alert and control clickability follow
            // the latest isOnline even when status was -1.
            setInMachineDeviceOfflineState(!this.isOnline)
            // ctcOnOff is a string that the payload converts to a power code; a result of -1 keeps
            // the previous power, any other value is normalised to 0 or 1.
            result.ctcOnOff?.let {
                if (it.isNotEmpty()) {
                    val power = result.getDevicePower(it)
                    this.devicePower =
                        if (power != -1) getDevicePower(power) else this.devicePower
                    binding.inMachineSwitchIcon.setImageResource(
                        getSwitchIconRes(
                            this.devicePower
                        )
                    )
                }
            }

            // Icon tints follow the same rule as in setInMachineDetail; when not online and
            // powered the panel scale is also cleared to 0.
            if (isOnline && devicePower == 1) {
                binding.inMachineDeviceTemp.iconTint =
                    ColorStateList.valueOf(Color.parseColor("#F31B13"))
                binding.inMachineDeviceHumidity.iconTint =
                    ColorStateList.valueOf(Color.parseColor("#3183E1"))
            } else {
                binding.inMachineDeviceTemp.iconTint =
                    ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
                binding.inMachineDeviceHumidity.iconTint =
                    ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
                binding.inMachineDeviceController.setScale(0)
            }

            // Temperature and humidity texts only change for a positive reading, so an empty or
            // non-positive value leaves the last text in place; e.g. "23.46" shows as 23.4℃
            // because the value is cut to one decimal rounding down.
            result.rtFloat?.let {
                if (it.isNotEmpty()) {
                    val temp = BigDecimalHelper.format(it).toDouble()
                    if (temp > 0.0) {
                        val decentCur = BigDecimalHelper.formatAmount(temp, 1, RoundingMode.DOWN)
                        binding.inMachineDeviceTemp.text =
                            String.format("${decentCur.toDouble()}℃")
                    }
                }
            }
            result.humRms?.let {
                if (it.isNotEmpty()) {
                    val humidity = BigDecimalHelper.format(it).toDouble()
                    if (humidity > 0.0) {
                        val decentCur = BigDecimalHelper.formatAmount(humidity, 1, RoundingMode.DOWN)
                        binding.inMachineDeviceHumidity.text =
                            String.format("${decentCur.toDouble()}%%")
                    }
                }
            }
            result.ctcMode?.let {
                if (it.isNotEmpty()) {
                    // Push updates for mode and fan set both the label and the stored value
                    // (runningMode, windSpeedMode).
                    val modeValue = BigDecimalHelper.format(it).toInt()
                    if (modeValue > 0) {
                        this.runningMode = modeValue
                        binding.inMachineDeviceRunningMode.text =
                            this.viewModel.getRunningModeName(modeValue)
                    }
                }
            }
            result.ctcFan?.let {
                if (it.isNotEmpty()) {
                    val windSpeedMode = BigDecimalHelper.format(it).toInt()
                    if (windSpeedMode > 0) {
                        this.windSpeedMode = windSpeedMode
                        binding.inMachineDeviceWindSpeed.text =
                            this.viewModel.getWindSpeedModeName(windSpeedMode)
                    }
                }
            }
            // A positive setpoint is drawn through setDeviceControllerTempValue, which picks the
            // scale only while online and powered, and becomes the new rollback value.
            result.ctcSetpoint?.let {
                if (it.isNotEmpty()) {
                    val temperature = BigDecimalHelper.format(it).toFloat()
                    if (temperature > 0) {
                        setDeviceControllerTempValue(temperature)
                        lastTempValue = temperature.toString()
                    }
                }
            }
            // ctcLock uses -1 as "not present", like status; 0 means unlocked and any other value
            // locked.
            this.isChildLockOpen = if (result.ctcLock != -1) result.ctcLock != 0 else isChildLockOpen
            binding.inMachineDeviceLock.setChildLookButtonStyle(isChildLockOpen)
        }
    }

    /**
     * Updates the stored name for this device, but the toolbar only when this fragment is the
     * topmost one in its manager and the host is InMachineDeviceActivity.
     */
    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        if (deviceType == DeviceType.IN_MACHINE && this.deviceId == deviceId) {
            if (nickname.isNotEmpty()) {
                deviceName = nickname.ifEmpty {
                    deviceName
                }
                val fragments =
                    parentFragmentManager.fragments
                if (fragments.lastOrNull() is InMachineDeviceFragment) {
                    if (requireActivity() is InMachineDeviceActivity)
                        (requireActivity() as InMachineDeviceActivity).setToolBarTitle(
                            deviceName
                        )
                }
            }
        }
    }

    /**
     * Freezes the controls during loading and frees them again on either outcome; only a success
     * with a non-null body redraws the screen.
     */
    private fun setInMachineDeviceDetailResult(request: RequestBody<ResultBody<InMachineDetail>>) {
        logD("南方机内机-请求详情：" + JSONHelper.toJson(request))
        when (request.state) {
            State.LOADING -> {
                binding.inMachineDeviceController.getPlusView().isClickable = false
                binding.inMachineDeviceController.getMinusView().isClickable = false
                binding.inMachineDeviceController.getCenterView().isClickable = false

                binding.inMachineDeviceRunningMode.isClickable = false
                binding.inMachineDeviceWindSpeed.isClickable = false
                binding.inMachineDeviceLock.isClickable = false

                binding.inMachineDeviceMore.isClickable = false
            }
            State.SUCCEED -> {
                binding.inMachineDeviceController.getPlusView().isClickable = true
                binding.inMachineDeviceController.getMinusView().isClickable = true
                binding.inMachineDeviceController.getCenterView().isClickable = true

                binding.inMachineDeviceRunningMode.isClickable = true
                binding.inMachineDeviceWindSpeed.isClickable = true
                binding.inMachineDeviceLock.isClickable = true

                binding.inMachineDeviceMore.isClickable = true
                // The refresh layout is finished with whatever state started this load, so a pull
                // and a background reload end their animations differently.
                binding.inMachineDeviceRefresh.finish(viewRefreshState)
                request.result?.result?.let {
                    setInMachineDetail(it)
                }
            }
            State.FAILED -> {
                binding.inMachineDeviceController.getPlusView().isClickable = true
                binding.inMachineDeviceController.getMinusView().isClickable = true
                binding.inMachineDeviceController.getCenterView().isClickable = true

                binding.inMachineDeviceRunningMode.isClickable = true
                binding.inMachineDeviceWindSpeed.isClickable = true
                binding.inMachineDeviceLock.isClickable = true

                binding.inMachineDeviceMore.isClickable = true

                binding.inMachineDeviceRefresh.finish(viewRefreshState)

                // Shows the server message when present, otherwise a fixed failure text.
                ToastUtil.showToast(request.throwable?.msg ?: "获取内机信息失败")
            }
        }
    }

    /**
     * Redraws every part of the screen from a detail response; isOnline and devicePower are
     * assigned first because the switch icon, the temperature scale and the task style all read
     * them.
     */
    private fun setInMachineDetail(device: InMachineDetail) {
        // An empty custom name falls back to deviceName, as does a null one.
        deviceName = device.customerDeviceName?.ifEmpty {
            device.deviceName
        } ?: device.deviceName

        if (requireActivity() is InMachineDeviceActivity)
            (requireActivity() as InMachineDeviceActivity).setToolBarTitle(deviceName)

        this.isOnline = device.status == 3
        this.setInMachineDeviceOfflineState(!this.isOnline)

        // Any non-zero ctcOnOff counts as on, e.g. 2 becomes 1.
        this.devicePower = getDevicePower(device.ctcOnOff)

        this.windSpeedMode = device.ctcFan

        this.isChildLockOpen = device.ctcLock != 0

        this.inMachineModel = device.ctcType

        this.runningMode = device.ctcMode

        this.systemOnOff = device.sysOnoff
        this.systemState = device.sysStat
        this.systemPid = device.sysPid
        this.systemMode = device.sysMode

        binding.inMachineSwitchIcon.setImageResource(getSwitchIconRes(this.devicePower))

        // formatValue turns a missing or non-positive reading into "--", e.g. humidity null shows
        // "--%".
        binding.inMachineDeviceTemp.text = String.format("${formatValue(device.rtFloat)}℃")
        binding.inMachineDeviceHumidity.text = String.format("${formatValue(device.humRms)}%%")

        binding.inMachineDeviceRunningMode.text =
            this.viewModel.getRunningModeName(device.ctcMode)

        binding.inMachineDeviceWindSpeed.text =
            this.viewModel.getWindSpeedModeName(device.ctcFan)

        // Tints and scale depend on both flags; a powered but offline device is drawn like a
        // switched-off one.
        if (isOnline && devicePower == 1) {
            binding.inMachineDeviceTemp.iconTint =
                ColorStateList.valueOf(Color.parseColor("#F31B13"))
            binding.inMachineDeviceHumidity.iconTint =
                ColorStateList.valueOf(Color.parseColor("#3183E1"))
        } else {
            binding.inMachineDeviceTemp.iconTint =
                ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
            binding.inMachineDeviceHumidity.iconTint =
                ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
            binding.inMachineDeviceController.setScale(0)
        }

        // The setpoint is converted to a float before drawing, and its string form becomes the
        // first rollback value for temperature requests.
        val targetTempValue = BigDecimalHelper.format(device.ctcSetpoint).toFloat()

        setDeviceControllerTempValue(targetTempValue)
        lastTempValue = targetTempValue.toString()

        binding.inMachineDeviceLock.setChildLookButtonStyle(this.isChildLockOpen)

        // A null task in the response shows the "no plan set" prompt instead of the task line.
        this.setScheduledTaskData(device.iduTask)
    }

    /**
     * Returns "--" for null, zero or negative values, otherwise the value cut to one decimal, e.g.
     * 26.99f gives "26.9".
     */
    private fun formatValue(value: Float?): String {
        return value?.let {
            if (it <= 0f) {
                return "--"
            }
            val decentCur = BigDecimalHelper.formatAmount(it, 1, RoundingMode.DOWN)
            return@let "${decentCur.toDouble()}".toString()
        } ?: "--"
    }

    /**
     * The lit icon needs both online and power 1; offline always gives the grey icon whatever the
     * power code.
     */
    private fun getSwitchIconRes(power: Int): Int {
        return if (this.isOnline && power == 1) R.drawable.wkq_kaiguan else R.drawable.wkq_kaiguan_hui
    }

    /**
     * Shows or hides the offline alert and sets every control's clickability to the opposite, so
     * an offline device cannot be tapped at all.
     */
    private fun setInMachineDeviceOfflineState(isShowing: Boolean) {
        val transition = MaterialFadeThrough()
        transition.addTarget(binding.inMachineDeviceOfflineAlert)
        binding.inMachineDeviceOfflineAlert.visibility = if (isShowing) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.inMachineSwitch.isClickable = !isShowing

        binding.inMachineDeviceController.getPlusView().isClickable = !isShowing
        binding.inMachineDeviceController.getMinusView().isClickable = !isShowing
        binding.inMachineDeviceController.getCenterView().isClickable = !isShowing

        binding.inMachineDeviceRunningMode.isClickable = !isShowing
        binding.inMachineDeviceWindSpeed.isClickable = !isShowing
        binding.inMachineDeviceLock.isClickable = !isShowing
        binding.inMachineDeviceMore.isClickable = !isShowing
        binding.inMachineDeviceTask.isClickable = !isShowing

        TransitionManager.beginDelayedTransition(
            binding.root as ViewGroup,
            transition
        )
    }

    /**
     * A negative value shows "--" with scale 0; otherwise the value is cut to one decimal and
     * shown, and the scale is changed only while online and powered.
     */
    internal fun setDeviceControllerTempValue(tempValue: Float) {
        if (tempValue < 0) {
            binding.inMachineDeviceController.tempValue = "--"
            binding.inMachineDeviceController.setScale(0)
        } else {
            // The panel scale follows the temperature band of the target value
            if (this.isOnline && this.devicePower == 1) {
                // Both ends are inclusive: 15.0 and 20.0 give scale 1, 20.5 and 27.0 give scale 2,
                // 27.5 gives scale 3.
                if (tempValue in 15.0..20.0) {
                    binding.inMachineDeviceController.setScale(1)
                } else if (tempValue > 20.0 && tempValue <= 27.0) {
                    binding.inMachineDeviceController.setScale(2)
                } else {
                    binding.inMachineDeviceController.setScale(3)
                }
            }
            val decentCur = BigDecimalHelper.format(tempValue, 1, RoundingMode.DOWN).toDouble()
            binding.inMachineDeviceController.tempValue = decentCur.toString()
        }
    }

    /**
     * Fills the scheduled task card; the card style is set first so it reflects the current power
     * state even when there is no task.
     */
    private fun setScheduledTaskData(task: InMachineDetail.IduTask?) {
        this.setScheduledTaskViewStyle()
        // Without a task, title and content are INVISIBLE so they keep their space, while the dot
        // and arrow are GONE and only the prompt shows.
        if (task == null) {
            binding.inMachineDeviceTaskDot.visibility = View.GONE
            binding.inMachineDeviceTaskTitle.visibility = View.INVISIBLE
            binding.inMachineDeviceTaskContent.visibility = View.INVISIBLE
            binding.inMachineDeviceTaskNext.visibility = View.GONE
            binding.inMachineDeviceTaskTips.visibility = View.VISIBLE
            binding.inMachineDeviceTaskTips.text = "暂未设置计划，请前往设置"
            return
        } else {
            binding.inMachineDeviceTaskDot.visibility = View.VISIBLE
            binding.inMachineDeviceTaskTitle.visibility = View.VISIBLE
            binding.inMachineDeviceTaskContent.visibility = View.VISIBLE
            binding.inMachineDeviceTaskNext.visibility = View.VISIBLE
            binding.inMachineDeviceTaskTips.visibility = View.GONE
        }
        binding.inMachineDeviceTaskTitle.text = "定时设置"
        // Power 1 shows as on and any other code as off.
        val powerText = if (task.power == 1) "开启" else "关闭"
        val modeText = this.viewModel.getRunningModeName(task.mode)

        // Missing or empty task temperature is shown as 15.0; otherwise it is cut to one decimal,
        // e.g. "22.37" becomes 22.3.
        val temp = task.temp?.let {
            if (it.isEmpty()) {
                "15.0"
            } else {
                BigDecimalHelper.formatAmount(
                    BigDecimalHelper.format(it),
                    1,
                    RoundingMode.DOWN
                )
            }
        } ?: "15.0"
        // The line reads time, then power, then mode and temperature only for a task that switches
        // the device on.
        val contentBuilder = StringBuilder()
        contentBuilder.append("${task.excuteTime}  $powerText  ")
        if (task.power == 1) {
            contentBuilder.append("$modeText  ${temp}℃")
        }
        binding.inMachineDeviceTaskContent.text = contentBuilder.toString()
    }

    /**
     * The task background is "open" only when the device is online and powered; the ViewModel
     * builds the drawable from that flag.
     */
    private fun setScheduledTaskViewStyle() {
        val isOpen = if (this.isOnline) {
            this.devicePower == 1
        } else {
            false
        }
        binding.inMachineDeviceTask.background =
            this.viewModel.createScheduledTaskBackground(requireContext(), isOpen)
    }

    /**
     * Opens a wheel of allowed temperatures preselected at the current value plus "℃", after the
     * same offline, power and lock checks as the step buttons.
     */
    private fun showTemperatureSelector(currentValue: String) {
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }

        if (this.devicePower == 0) {
            ToastUtil.showToast("设备已关闭，无法控制")
            return
        }

        if (this.isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }

        val tempRangeDataSource = this.viewModel.getTempRangeDataSource()

        val selectedTemp = String.format("${currentValue}℃")

        WheelSelector.with(
            childFragmentManager, "温度设置", tempRangeDataSource, selectedTemp
        ).setOnWheelSelectorResultCallbacks(object : WheelSelector.OnWheelSelectorResultCallbacks {
            override fun onSelectorResult(position: Int) {
                // Compares the selection's double text with the current panel text, e.g. selecting
                // 24.5 while "24.5" is shown sends nothing.
                if ("${tempRangeDataSource[position].value.toDouble()}" != currentValue) {
                    val settingTemp = tempRangeDataSource[position].value.toDouble()

                    // The panel text before the change is kept so a failed request can restore it.
                    lastTempValue = binding.inMachineDeviceController.tempValue

                    viewModel.setInMachineDeviceTempValue(deviceId, settingTemp)

                    binding.inMachineDeviceController.tempValue = String.format("$settingTemp")

                    // The panel text set just above is overwritten here with the one-decimal form
                    // and the matching scale.
                    setDeviceControllerTempValue(settingTemp.toFloat())
                }
            }
        })
    }

    /**
     * Requests the opposite power code; only the child lock is checked here, because the switch
     * itself is not clickable while offline.
     */
    private fun switching() {
        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }
        // The icon is switched before the request so the tap shows at once; the observer restores
        // it from devicePower if the request fails.
        val completePowerValue = if (this.devicePower == 0) 1 else 0
        binding.inMachineSwitchIcon.setImageResource(
            getSwitchIconRes(completePowerValue)
        )
        this.viewModel.setInMachineDeviceSwitch(deviceId, completePowerValue)
    }

    /**
     * On success the returned power code becomes the stored value, with a missing body treated as
     * 0 (off).
     */
    private fun setInMachineDeviceSwitchResult(request: RequestBody<ResultBody<Int>>) {
        when (request.state) {
            State.LOADING -> {
                binding.inMachineSwitch.isClickable = false
            }
            State.SUCCEED -> {
                binding.inMachineSwitch.isClickable = true
                this.devicePower = request.result?.result ?: 0
                this.setScheduledTaskViewStyle()
                if (this.devicePower == 0) {
                    binding.inMachineDeviceController.setScale(0)
                    binding.inMachineDeviceTemp.iconTint =
                        ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
                    binding.inMachineDeviceHumidity.iconTint =
                        ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
                } else {
                    binding.inMachineDeviceTemp.iconTint =
                        ColorStateList.valueOf(Color.parseColor("#F31B13"))
                    binding.inMachineDeviceHumidity.iconTint =
                        ColorStateList.valueOf(Color.parseColor("#3183E1"))
                    // Turning on re-derives the scale from the panel text with the same bands as
                    // setDeviceControllerTempValue.
                    val targetTempValue =
                        BigDecimalHelper.format(binding.inMachineDeviceController.tempValue)
                            .toFloat()
                    if (targetTempValue < 0) {
                        binding.inMachineDeviceController.tempValue = "--"
                        binding.inMachineDeviceController.setScale(0)
                    } else {
                        if (targetTempValue in 15.0..20.0) {
                            binding.inMachineDeviceController.setScale(1)
                        } else if (targetTempValue > 20.0 && targetTempValue <= 27.0) {
                            binding.inMachineDeviceController.setScale(2)
                        } else {
                            binding.inMachineDeviceController.setScale(3)
                        }
                    }
                }
            }
            State.FAILED -> {
                ToastUtil.showToast(request.throwable?.msg ?: "切换失败")
                binding.inMachineSwitch.isClickable = true
                // devicePower was not changed by the tap, so redrawing from it undoes the icon set
                // in switching.
                binding.inMachineSwitchIcon.setImageResource(
                    getSwitchIconRes(this.devicePower)
                )
            }
        }
    }

    /**
     * Handles one press of plus (true) or minus (false): the new target is drawn first and then
     * sent, and the observer confirms or reverts it.
     */
    private fun setTargetTemperatureValue(type: Boolean) {
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (this.devicePower == 0) {
            ToastUtil.showToast("设备已关闭，无法控制")
            return
        }

        if (this.isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }

        // The current target is read back from the panel text, with "--" or empty passed to the
        // formatter as "".
        val currentTemperature =
            BigDecimalHelper.format(binding.inMachineDeviceController.tempValue.let {
                if (it.isEmpty() || it == "--") {
                    ""
                } else {
                    it
                }
            }).toDouble()

        // One press moves the target by 0.5. Below 15.0 is refused in both directions (15.0 minus
        // gives 14.5, "--" plus gives 0.5); above 35.0 only in the direction pressed (35.0 plus).
        val value = (if (type) currentTemperature + 0.5 else currentTemperature - 0.5)
        if (value < 15.0) {
            ToastUtil.showToast("无法设置温度到15.0℃以下")
            return
        }
        if (type && value > 35.0) {
            ToastUtil.showToast("无法设置温度到35.0℃以上")
            return
        }

        // Drawn before sending, so repeated presses step from the value already shown, e.g. 24.0
        // pressed twice gives 25.0.
        this.setDeviceControllerTempValue(value.toFloat())
        viewModel.setInMachineDeviceTempValue(deviceId, value)
    }

    /**
     * The step buttons and the centre are locked while a temperature request runs.
     */
    private fun setInMachineDeviceTempResult(request: RequestBody<ResultBody<Double>>) {
        when (request.state) {
            State.LOADING -> {
                binding.inMachineDeviceController.getPlusView().isClickable = false
                binding.inMachineDeviceController.getMinusView().isClickable = false
                binding.inMachineDeviceController.getCenterView().isClickable = false
            }
            State.SUCCEED -> {
                binding.inMachineDeviceController.getPlusView().isClickable = true
                binding.inMachineDeviceController.getMinusView().isClickable = true
                binding.inMachineDeviceController.getCenterView().isClickable = true

                // The confirmed value becomes both the panel value and the new rollback value.
                request.result?.result?.let {
                    lastTempValue = it.toString()
                    setDeviceControllerTempValue(it.toFloat())
                }
            }

            State.FAILED -> {
                ToastUtil.showToast(request.throwable?.msg ?: "设置温度失败")
                binding.inMachineDeviceController.getCenterView().isClickable = true
                binding.inMachineDeviceController.getPlusView().isClickable = true
                binding.inMachineDeviceController.getMinusView().isClickable = true
                // Restores lastTempValue, except that "--" draws 0.
                setDeviceControllerTempValue(
                    if (lastTempValue != "--") {
                        BigDecimalHelper.format(lastTempValue).toFloat()
                    } else {
                        0f
                    }
                )
            }
        }
    }

    /**
     * Offers only the modes the ViewModel derives from the system fields and inMachineModel,
     * preselecting the current mode.
     */
    private fun showRunningModeSelector() {
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (this.devicePower == 0) {
            ToastUtil.showToast("设备已关闭，无法控制")
            return
        }

        if (this.isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }

        val runningModeDataSource = this.viewModel.getRunningModeDataSource(
            this.systemOnOff,
            this.systemState,
            this.systemPid,
            this.systemMode,
            inMachineModel
        )

        val runningModeList = runningModeDataSource.filter {
            it.value.toInt() == runningMode
        }

        // Preselects the entry matching runningMode, else the first entry, else "" for an empty
        // list.
        val runningModeText: String = runningModeList.firstOrNull()?.name
            ?: runningModeDataSource.firstOrNull()?.name
            ?: ""

        WheelSelector.with(
            childFragmentManager, "模式设置", runningModeDataSource, runningModeText
        ).setOnWheelSelectorResultCallbacks(object : WheelSelector.OnWheelSelectorResultCallbacks {
            override fun onSelectorResult(position: Int) {
                if (runningModeDataSource[position].value.toInt() != runningMode) {

                    val selectedResult = runningModeDataSource[position]

                    // The label changes before the request; the result observer either confirms it
                    // or restores it from runningMode.
                    binding.inMachineDeviceRunningMode.text = selectedResult.name

                    this@InMachineDeviceFragment.viewModel.setInMachineDeviceRunningMode(
                        deviceId,
                        selectedResult
                    )
                }
            }
        })
    }

    /**
     * On success both label and runningMode come from the returned pair of code and name.
     */
    private fun setInMachineDeviceRunningResult(request: RequestBody<ResultBody<Pair<Int, String>>>) {
        logD("南方机内机-设置风速度：" + JSONHelper.toJson(request))
        when (request.state) {
            State.LOADING -> {
                binding.inMachineDeviceRunningMode.isClickable = false
            }
            State.SUCCEED -> {
                binding.inMachineDeviceRunningMode.isClickable = true
                request.result?.result?.let {
                    binding.inMachineDeviceRunningMode.text = it.second
                    runningMode = it.first
                }
            }
            State.FAILED -> {
                ToastUtil.showToast(request.throwable?.msg ?: "设置风速失败")
                binding.inMachineDeviceRunningMode.isClickable = true
                // runningMode was left unchanged by the selection, so its name undoes the label
                // set in the selector.
                binding.inMachineDeviceRunningMode.text =
                    this.viewModel.getRunningModeName(runningMode)
            }
        }
    }

    /**
     * Same flow as the running mode selector, but over the full fan list and windSpeedMode.
     */
    private fun showWindSpeedSelector() {
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (this.devicePower == 0) {
            ToastUtil.showToast("设备已关闭，无法控制")
            return
        }

        if (this.isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }

        val windSpeedModeDataSource = this.viewModel.getWindSpeedModeDataSource()
        val windSpeedModeList = windSpeedModeDataSource.filter {
            it.value.toInt() == this.windSpeedMode
        }
        // Preselects the current fan entry, else the first entry, else "".
        val windSpeedText: String =
            windSpeedModeList.firstOrNull()?.name ?: windSpeedModeDataSource.firstOrNull()?.name
        ?: ""

        WheelSelector.with(
            childFragmentManager, "风速设置", windSpeedModeDataSource, windSpeedText
        ).setOnWheelSelectorResultCallbacks(object : WheelSelector.OnWheelSelectorResultCallbacks {
            override fun onSelectorResult(position: Int) {
                if (windSpeedModeDataSource[position].value.toInt() != windSpeedMode) {

                    val selectedResult = windSpeedModeDataSource[position]

                    binding.inMachineDeviceWindSpeed.text = selectedResult.name

                    this@InMachineDeviceFragment.viewModel.setInMachineDeviceWindSpeedMode(
                        deviceId,
                        selectedResult
                    )
                }
            }
        })
    }

    /**
     * Mirrors the running mode result: success stores the returned code and name, failure restores
     * the label from windSpeedMode.
     */
    private fun setInMachineDeviceWindSpeedResult(request: RequestBody<ResultBody<Pair<Int, String>>>) {
        when (request.state) {
            State.LOADING -> {
                binding.inMachineDeviceWindSpeed.isClickable = false
            }
            State.SUCCEED -> {
                binding.inMachineDeviceWindSpeed.isClickable = true
                request.result?.result?.let {
                    binding.inMachineDeviceWindSpeed.text = it.second
                    windSpeedMode = it.first
                }
            }
            State.FAILED -> {
                ToastUtil.showToast(request.throwable?.msg ?: "设置风速失败")
                binding.inMachineDeviceWindSpeed.isClickable = true
                binding.inMachineDeviceWindSpeed.text =
                    this.viewModel.getWindSpeedModeName(windSpeedMode)
            }
        }
    }

    /**
     * Requests the opposite lock state, 1 to lock when unlocked and 0 to unlock; unlike the other
     * controls this works while the device is off.
     */
    private fun setChildLockMode() {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        val lock = if (!isChildLockOpen) 1 else 0

        // The button shows the requested state before the reply; isChildLockOpen keeps the old
        // value until success.
        binding.inMachineDeviceLock.setChildLookButtonStyle(!this.isChildLockOpen)
        viewModel.setInMachineDeviceChildLook(deviceId, lock)
    }

    /**
     * State flips only after success, and a failure redraws the button from the unchanged flag.
     */
    private fun setInMachineDeviceChildLookResult(request: RequestBody<ResultBody<Any>>) {
        when (request.state) {
            State.LOADING -> {
                binding.inMachineDeviceLock.isClickable = false
            }
            State.SUCCEED -> {
                // Drawn from the old flag negated, which equals the new state set on the next
                // line.
                binding.inMachineDeviceLock.setChildLookButtonStyle(!this.isChildLockOpen)
                binding.inMachineDeviceLock.isClickable = true
                this.isChildLockOpen = !this.isChildLockOpen
            }
            State.FAILED -> {
                ToastUtil.showToast(request.throwable?.msg ?: "切换童锁失败")
                binding.inMachineDeviceLock.isClickable = true
                binding.inMachineDeviceLock.setChildLookButtonStyle(this.isChildLockOpen)
            }
        }
    }

    /**
     * A checked button is filled with no stroke and white text; an unchecked one is white with an
     * outline of the x2 dimension.
     */
    private fun MaterialButton.setChildLookButtonStyle(check: Boolean) {
        if (check) {
            strokeWidth = 0
            setTextColor(Color.WHITE)
            strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
            backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF3E17"))
        } else {
            setTextColor(Color.parseColor("#4A4A4A"))
            strokeWidth = resources.getDimensionPixelSize(R.dimen.x2)
            strokeColor = ColorStateList.valueOf(Color.parseColor("#ACB1B9"))
            backgroundTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }

    override fun onMessageBadgeChanged(isShow: Boolean) {
        super.onMessageBadgeChanged(isShow)
    }

    /**
     * Navigates with index 0 carrying device and room ids; refused while offline or locked, but
     * allowed while powered off.
     */
    private fun showInMachineMoreDetail() {
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (this.isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }

        onFragmentNavigationCallbacks?.onNavigation(
            0, bundleOf(
                "device_id" to deviceId,
                "room_id" to roomId
            )
        )
    }

    private fun setTimeTaskWork() {
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }

        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }

        // Navigation index 3 carries is_group false alongside the same ids.
        this.onFragmentNavigationCallbacks?.onNavigation(
            3, bundleOf(
                "device_id" to deviceId,
                "room_id" to roomId,
                "is_group" to false
            )
        )
    }

    /**
     * Removes the socket listener before the view goes away, matching the registration in
     * onInitView.
     */
    override fun onDestroyView() {
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onDestroyView()
    }

    /**
     * Any non-zero code counts as on, so stored power is always 0 or 1.
     */
    private fun getDevicePower(code: Int): Int {
        return if (code == 0) 0 else 1
    }
}

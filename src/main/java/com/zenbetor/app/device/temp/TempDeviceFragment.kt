/*
 * Shows one thermostat device's state and sends its control commands, with pull-to-refresh for the
 * detail load. Each user action first checks the cached state (online, power, modes) and then
 * calls a TempDeviceViewModel setter. A matching observer handles the LOADING, SUCCEED or FAILED
 * state by toggling clickability, updating the cached fields and redrawing. The detail result
 * fills the fields that every click handler and style method reads, and its LOADING state disables
 * all controls until it arrives. Socket nickname events and a LiveEventTask refresh action also
 * feed in; the socket listener is added in onInitView and removed in onDestroyView.
 */
package com.zenbetor.app.device.temp

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.activity.RbWkqTimeSettingActivity
import com.galbetia.utils.SPUtils
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentTempDeviceBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.ControllerPanelView
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.temp.viewmodel.TempDeviceViewModel
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.TempDeviceBody
import com.zenbetor.app.repository.data.model.TempDeviceTask
import com.zenbetor.app.socket.DeviceSocketHelper

class TempDeviceFragment : BaseFragment<FragmentTempDeviceBinding>(), OnRefreshListener,
    DeviceSocketHelper.OnDeviceSocketResultListener {

    private var roomId = 0
    private var deviceId = ""

    /**
     * Set only from the detail result, as true when the reported status equals 3; every control
     * handler refuses to act while it is false.
     */
    private var isOnline: Boolean = false
    /**
     * Treated as 0 for off and anything else as on in most checks, but the icon and task colour
     * turn active only when it is exactly 1.
     */
    private var devicePower = 0

    /**
     * Last temperature confirmed by a detail load or a successful set, kept apart from the value
     * on screen so a failed set can roll back to it.
     */
    private var lastTempValue = 0.0

    private var deviceActionMode: Int = 0
    private var deviceRunMode: Int = 0
    /**
     * Three-character code compared against fixed strings in switchRunMode to decide which run
     * modes may be cycled through.
     */
    private var deviceRunModeCode: String = ""
    private var deviceWindSpeed: Int = 0
    private var scheduledTask: String = ""
    private var scheduledTaskData: TempDeviceTask? = null

    /**
     * Passed to the refresh layout's finish call; it becomes Refresh once the user pulls and is
     * not reset here afterwards.
     */
    private var viewRefreshState = ViewRefreshState.Default

    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    private val viewModel: TempDeviceViewModel by lazy {
        // Guards the lazy creation so the factory is only ever invoked on the UI thread; a
        // background first access throws instead.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // The fragment itself goes into the creation extras under the factory's lifecycle-owner
        // key.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(TempDeviceViewModel::class.java, extras)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTempDeviceBinding {
        return FragmentTempDeviceBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed { requireActivity().finish() }

        // Paired with the removal in onDestroyView, so socket callbacks stop before the binding
        // they touch is gone.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)

        binding.tempDeviceRefresh.setOnRefreshListener(this)
        binding.tempDeviceSwitch.setSingleClick { switching() }
        binding.tempDeviceActionMode.setSingleClick { switchActionMode() }
        binding.tempDeviceRunMode.setSingleClick { switchRunMode() }
        binding.tempDeviceWindSpeed.setSingleClick { switchWindSpeedMode() }
        binding.tempDeviceTask.setSingleClick { setScheduledTask() }

        binding.tempDeviceController.setOnActionClickListener(object :
            ControllerPanelView.OnActionClickListener {
            override fun onActionClick(view: View, type: Boolean) {
                tempAdjustment(type)
            }
        })
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so deviceId becomes "" and the detail
        // request is made with an empty id.
        val arguments = arguments ?: Bundle.EMPTY
        roomId = arguments.getInt("room_id", 0)
        deviceId = arguments.getString("device_id", "")
        val nickname = arguments.getString("device_name", "Vitocal CN温控器")
        setTitle(nickname)

        // The first detail request is sent here, while the observers below are what apply its
        // result.
        viewModel.getTempDeviceDetail(deviceId)
        viewModel.getTempDeviceDetailResult().observe(this) { setTempDeviceDetailResult(it) }
        viewModel.getTempDeviceSwitchResult().observe(this) { setTempDeviceSwitchResult(it) }
        viewModel.getTempDeviceValueResult().observe(this) { setTempDeviceValueResult(it) }
        viewModel.getTempDeviceActionModeResult().observe(this) { setTempDeviceActionModeResult(it) }
        viewModel.getTempDeviceRunModeResult().observe(this) { setTempDeviceRunModeResult(it) }
        viewModel.getTempDeviceWindSpeedModeResult().observe(this) { setTempDeviceWindSpeedModeResult(it) }

        // Other screens can post this action string to force a reload of the detail, for example
        // after the schedule has been edited.
        LiveEventTask.getRefreshAction().observe(this) {
            if (it == "refresh_temp_device_info") {
                viewModel.getTempDeviceDetail(deviceId)
            }
        }
    }

    override fun onDestroyView() {
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)

        super.onDestroyView()
    }

    override fun onDeviceNicknameChanged(
        deviceType: DeviceType,
        deviceId: String,
        nickname: String
    ) {
        // Events for other device types or other ids are ignored, since the socket helper delivers
        // to every registered listener.
        if (deviceType == DeviceType.HEATER_TEMP && this.deviceId == deviceId) {
            if (nickname.isNotEmpty()) {
                val name = if (nickname.isEmpty()) "Vitocal CN温控器" else nickname
                setTitle(name)

                val fragments = parentFragmentManager.fragments
                // The toolbar is retitled only while this fragment is the top fragment of its
                // manager and its host is a TempDeviceActivity.
                if (fragments.lastOrNull() is TempDeviceFragment && requireActivity() is TempDeviceActivity) {
                    val activity: TempDeviceActivity = requireActivity() as TempDeviceActivity
                    activity.setToolBarTitle(name)
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getTempDeviceDetail(deviceId)
    }

    /**
     * LOADING locks every control, including both controller buttons, so no command can be sent
     * from state that is stale or not yet loaded; both SUCCEED and FAILED unlock them and end the
     * refresh animation.
     */
    private fun setTempDeviceDetailResult(it: RequestBody<ResultBody<TempDeviceBody>>) {
        when (it.state) {
            State.LOADING -> {
                binding.tempDeviceSwitch.isClickable = false
                binding.tempDeviceController.getPlusView().isClickable = false
                binding.tempDeviceController.getMinusView().isClickable = false
                binding.tempDeviceActionMode.isClickable = false
                binding.tempDeviceRunMode.isClickable = false
                binding.tempDeviceWindSpeed.isClickable = false
                binding.tempDeviceTask.isClickable = false
            }
            State.SUCCEED -> {
                binding.tempDeviceSwitch.isClickable = true
                binding.tempDeviceController.getPlusView().isClickable = true
                binding.tempDeviceController.getMinusView().isClickable = true
                binding.tempDeviceActionMode.isClickable = true
                binding.tempDeviceRunMode.isClickable = true
                binding.tempDeviceWindSpeed.isClickable = true
                binding.tempDeviceTask.isClickable = true

                binding.tempDeviceRefresh.finish(viewRefreshState)
                // A success without a body leaves the cached fields and the screen unchanged.
                it.result?.result?.run {
                    setTempDeviceDetail(this)
                }
            }
            State.FAILED -> {
                binding.tempDeviceSwitch.isClickable = true
                binding.tempDeviceController.getPlusView().isClickable = true
                binding.tempDeviceController.getMinusView().isClickable = true
                binding.tempDeviceActionMode.isClickable = true
                binding.tempDeviceRunMode.isClickable = true
                binding.tempDeviceWindSpeed.isClickable = true
                binding.tempDeviceTask.isClickable = true

                binding.tempDeviceRefresh.finish(viewRefreshState)
                val msg = it.throwable?.msg ?: "获取温控器信息失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    private fun setTempDeviceDetail(device: TempDeviceBody) {
        val nickname = device.deviceName
        val name = if (nickname.isEmpty()) "Vitocal CN温控器" else nickname
        setTitle(name)
        // The fields are all assigned before the style calls below, because setSwitchViewStyle,
        // setScheduledTaskViewStyle and setTempDeviceController read them rather than the device
        // body.
        this.isOnline = device.status == 3
        this.devicePower = device.power
        this.deviceActionMode = device.mode
        this.deviceRunMode = device.chMode
        this.deviceRunModeCode = device.modeEnable
        this.deviceWindSpeed = device.fanLevel
        this.scheduledTask = device.schedule
        this.scheduledTaskData = device.task
        binding.tempDeviceTemp.text = "%s℃".format(device.roomTemp)
        // The doubled percent sign yields one literal sign, so a humidity of 45 shows as "45%".
        binding.tempDeviceHumidity.text = "%s%%".format(device.humidity)

        setSwitchViewStyle()
        setScheduledTaskViewStyle()

        // An empty desired temperature falls back to "22", so the controller shows 22.0 with scale
        // 2.
        val value = device.desireTemp?.let {
            if (it.isEmpty()) "22" else it
        }.let {
            BigDecimalHelper.format(it).toDouble()
        }
        this.lastTempValue = value
        setTempDeviceController(value)

        // A null work status is passed on as 0.
        binding.tempDeviceWorkState.text =
            viewModel.getTempDeviceWorkState(isOnline, device.workStatus ?: 0)
        binding.tempDeviceActionMode.text = viewModel.getTempDeviceActionMode(device.mode)
        binding.tempDeviceRunMode.text = viewModel.getTempDeviceRunMode(device.chMode)
        binding.tempDeviceWindSpeed.text = viewModel.getTempDeviceWindSpeed(device.fanLevel)
    }

    // 关/开机
    private fun switching() {
        // The requested power is the opposite of the cached one, and the icon changes at once,
        // before the server answers.
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        val type = if (devicePower == 0) 1 else 0
        binding.tempDeviceSwitchIcon.setImageResource(if (type == 1) R.drawable.wkq_kaiguan else R.drawable.wkq_kaiguan_hui)
        viewModel.setTempDeviceSwitch(deviceId, type)
    }

    private fun setTempDeviceSwitchResult(it: RequestBody<ResultBody<Int>>) {
        when (it.state) {
            State.LOADING -> {
                binding.tempDeviceSwitch.isClickable = false
            }
            State.SUCCEED -> {
                binding.tempDeviceSwitch.isClickable = true

                // On success the cached power is flipped locally rather than read from the result,
                // then the task badge and the controller colours are redrawn from it.
                this.devicePower = if (this.devicePower == 0) 1 else 0
                setScheduledTaskViewStyle()
                setTempDeviceController(BigDecimalHelper.format(binding.tempDeviceController.tempValue).toDouble())
            }
            State.FAILED -> {
                val msg = it.throwable?.msg ?: "切换失败"
                ToastUtil.showToast(msg)

                binding.tempDeviceSwitch.isClickable = true
                // devicePower has not changed on failure, so redrawing from it puts back the icon
                // that switching changed ahead of time.
                setSwitchViewStyle()
            }
        }
    }

    // 温度调整
    private fun tempAdjustment(type: Boolean) {
        // Requests are refused when offline, when the power is off, or in action modes 1 and 2;
        // only other modes allow manual temperature steps.
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (devicePower == 0) {
            ToastUtil.showToast("关闭状态不能控制设备")
            return
        }
        if (deviceActionMode == 1 || deviceActionMode == 2) {
            ToastUtil.showToast("自动或外出模式下不能设置温度")
            return
        }
        // This local shadows the field of the same name: it is the value on screen, so repeated
        // taps step from the last shown value even before the server confirms.
        val lastTempValue = binding.tempDeviceController.tempValue.run {
            if (this.isNotEmpty() && this != "--") {
                BigDecimalHelper.format(this).toDouble()
            } else {
                0.0
            }
        }
        // Steps are 0.5 degrees within 10 to 35. For example, 10.0 minus one step gives 9.5, which
        // is rejected, and 35.0 plus one step gives 35.5, which is also rejected. Plus from "--"
        // (0.5) is rejected too; a value below 10 that the device reports can still be stepped up.
        val temp = if (type) lastTempValue + 0.5 else lastTempValue - 0.5

        if ((!type || lastTempValue == 0.0) && temp < 10.0) {
            ToastUtil.showToast("无法设置温度到10°以下")
            return
        }
        if (type && temp > 35.0) {
            ToastUtil.showToast("无法设置温度到35°以上")
            return
        }

        // The new value is shown before the request is sent; setTempDeviceValueResult rolls it
        // back on failure.
        setTempDeviceController(temp)
        viewModel.setTempDeviceValue(deviceId, temp)
    }

    private fun setTempDeviceValueResult(it: RequestBody<ResultBody<Double>>) {
        when (it.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                // A success without a value stores 0.0, so a later failure would roll the display
                // back to "--".
                this.lastTempValue = it.result?.result ?: 0.0
            }
            State.FAILED -> {
                val msg = it.throwable?.msg ?: "操作失败"
                ToastUtil.showToast(msg)

                setTempDeviceController(lastTempValue)
            }
        }
    }

    // 设置开关状态布局样式
    private fun setSwitchViewStyle() {
        // The icon is coloured only when online and the power is exactly 1; any other state shows
        // the grey icon.
        if (this.isOnline && devicePower == 1) {
            binding.tempDeviceSwitchIcon.setImageResource(R.drawable.wkq_kaiguan)
        } else {
            binding.tempDeviceSwitchIcon.setImageResource(R.drawable.wkq_kaiguan_hui)
        }
    }

    // 设置控制器样式
    private fun setTempDeviceController(value: Double) {
        // Maps the value to both the displayed text and a scale step from 0 to 3. For example, 0
        // or below shows "--" with scale 0, 18.0 gives 1 because the first match wins, 25.0 gives
        // 2, and 25.5 gives 3.
        val scale = when {
            value <= 0 -> {
                binding.tempDeviceController.tempValue = "--"
                0
            }
            value <= 18 -> {
                binding.tempDeviceController.tempValue = value.toString()
                1
            }
            value in 18.0..25.0 -> {
                binding.tempDeviceController.tempValue = value.toString()
                2
            }
            else -> {
                binding.tempDeviceController.tempValue = value.toString()
                3
            }
        }
        // When offline or powered off, the scale is forced to 0 and both icons turn grey, whatever
        // the value is.
        if (this.isOnline && devicePower != 0) {
            binding.tempDeviceController.setScale(scale)
            binding.tempDeviceTemp.iconTint = ColorStateList.valueOf(Color.parseColor("#F31B13"))
            binding.tempDeviceHumidity.iconTint = ColorStateList.valueOf(Color.parseColor("#3183E1"))
        } else {
            binding.tempDeviceController.setScale(0)
            binding.tempDeviceTemp.iconTint = ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
            binding.tempDeviceHumidity.iconTint = ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
        }
    }

    // 设置定时任务状态布局样式
    private fun setScheduledTaskViewStyle() {
        val taskContent = viewModel.getTaskContent(scheduledTaskData)
        // The badge is shown only when online, a task exists and the action mode is 2.
        val visibility = isOnline
                && taskContent != null
                && deviceActionMode == 2
        binding.tempDeviceTask.visibility = if (!visibility) View.GONE else View.VISIBLE
        binding.tempDeviceTask.background = createScheduledTaskBackground()
        // The title and content are filled whenever task content exists, even while the badge is
        // hidden, so they are current once it becomes visible.
        if (taskContent != null) {
            binding.tempDeviceTaskTitle.text =
                viewModel.findTaskTitleByIndex(taskContent.first, isOnline)
            binding.tempDeviceTaskContent.text = taskContent.third
        }

        // Online, powered on, in action mode 2 with no task: after 3000 ms the action mode is set
        // back to 0. The timer is bound to the view lifecycle.
        if (isOnline && devicePower == 1 && deviceActionMode == 2 && taskContent == null) {
            CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 3000L) {
                viewModel.setTempDeviceActionMode(deviceId, 0)
            }
        }
    }

    private fun createScheduledTaskBackground(): Drawable {
        val expand = resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        // The background colour follows only the power flag, so an off device keeps a visible
        // badge greyed out.
        val color = if (devicePower == 1) "#FE9140" else "#ADADB0"
        val bgColor = Color.parseColor(color)
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(expand)
                .build()
        ).apply {
            this.setTint(bgColor)
        }
    }

    // 设置定时任务
    private fun setScheduledTask() {
        // The device id is written to shared preferences under a fixed key before the activity
        // starts; it is not passed as an Intent extra.
        SPUtils.setShareData(requireContext(), "device_id_wkq", deviceId)
        startActivity(Intent(requireContext(), RbWkqTimeSettingActivity::class.java))
    }

    // 工作模式
    private fun switchActionMode() {
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (devicePower == 0) {
            ToastUtil.showToast("关闭状态不能控制设备")
            return
        }

        // Cycles 1 to 2 to 0 and back to 1; any other value also goes to 1.
        val mode = when (deviceActionMode) {
            1 -> 2
            2 -> 0
            else -> 1
        }

        viewModel.setTempDeviceActionMode(deviceId, mode)
    }

    private fun setTempDeviceActionModeResult(it: RequestBody<ResultBody<Int>>) {
        when (it.state) {
            State.LOADING -> {
                binding.tempDeviceActionMode.isClickable = false
            }
            State.SUCCEED -> {
                binding.tempDeviceActionMode.isClickable = true

                // A success without a value is cached as mode 0.
                this.deviceActionMode = it.result?.result ?: 0
                binding.tempDeviceActionMode.text = viewModel.getTempDeviceActionMode(deviceActionMode)
                setScheduledTaskViewStyle()

                // The badge redraw above can itself start the 3000 ms reset timer; the detail
                // reload after 2000 ms then brings the rest of the screen in line with the device.
                CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 2000L) {
                    viewModel.getTempDeviceDetail(deviceId)
                }
            }
            State.FAILED -> {
                binding.tempDeviceActionMode.isClickable = true

                val msg = it.throwable?.msg ?: "操作失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    // 运行模式
    private fun switchRunMode(){
        // Besides the online and power checks, codes "000" and those with a single "1" are
        // rejected with a toast, so only codes that allow two or more modes reach the switch.
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (devicePower == 0) {
            ToastUtil.showToast("关闭状态不能控制设备")
            return
        }
        if (deviceRunModeCode == "000") {
            ToastUtil.showToast("该设备不支持此模式")
            return
        }
        if (deviceRunModeCode == "100" || deviceRunModeCode == "010" || deviceRunModeCode == "001") {
            ToastUtil.showToast("当前为单模式状态")
            return
        }

        // Codes with two enabled positions toggle between their pair: "110" switches between 0 and
        // 1, "101" between 0 and 2, and "011" between 1 and 2. Any other code cycles 1 to 2 to 0
        // to 1.
        val mode = when (deviceRunModeCode) {
            "110" -> {
                if (deviceRunMode == 0) 1 else 0
            }
            "101" -> {
                if (deviceRunMode == 0) 2 else 0
            }
            "011" -> {
                if (deviceRunMode == 1) 2 else 1
            }
            else -> {
                if (deviceRunMode == 1) 2 else if (deviceRunMode == 2) 0 else 1
            }
        }

        viewModel.setTempDeviceRunMode(deviceId, mode)
    }

    private fun setTempDeviceRunModeResult(it: RequestBody<ResultBody<Int>>) {
        when (it.state) {
            State.LOADING -> {
                binding.tempDeviceRunMode.isClickable = false
            }
            State.SUCCEED -> {
                binding.tempDeviceRunMode.isClickable = true

                // Only the run mode text is redrawn here; no detail reload follows, unlike the
                // action mode.
                this.deviceRunMode = it.result?.result ?: 0
                binding.tempDeviceRunMode.text = viewModel.getTempDeviceRunMode(deviceRunMode)
            }
            State.FAILED -> {
                binding.tempDeviceRunMode.isClickable = true

                val msg = it.throwable?.msg ?: "操作失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    // 风速模式
    private fun switchWindSpeedMode(){
        // Speed cycles 1 to 2 to 3 to 0 and back to 1, and any other cached value goes to 1.
        if (!this.isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (devicePower == 0) {
            ToastUtil.showToast("关闭状态不能控制设备")
            return
        }

        val mode = when (deviceWindSpeed) {
            1 -> 2
            2 -> 3
            3 -> 0
            else -> 1
        }

        viewModel.setTempDeviceWindSpeedMode(deviceId, mode)
    }

    private fun setTempDeviceWindSpeedModeResult(it: RequestBody<ResultBody<Int>>) {
        when (it.state) {
            State.LOADING -> {
                binding.tempDeviceWindSpeed.isClickable = false
            }
            State.SUCCEED -> {
                binding.tempDeviceWindSpeed.isClickable = true

                // A success without a value is cached and shown as speed 0.
                this.deviceWindSpeed = it.result?.result ?: 0
                binding.tempDeviceWindSpeed.text = viewModel.getTempDeviceWindSpeed(deviceWindSpeed)
            }
            State.FAILED -> {
                binding.tempDeviceWindSpeed.isClickable = true

                val msg = it.throwable?.msg ?: "操作失败"
                ToastUtil.showToast(msg)
            }
        }
    }
}

/*
 * Shows and controls one OT thermostat. onInitData loads the device detail through the view model
 * and observes one LiveData result per action: power, target temperature, away mode and schedule
 * switch. Socket pushes from DeviceSocketHelper write into the same fields as the detail load.
 * isOnline, devicePower, isOpenAwayHomeMode, taskStatus and lastTempValue are shared by every
 * handler, and the style methods read them, so each handler updates these fields before it
 * restyles. User actions check online, power and away state, often update the view first, then
 * call the view model. The matching result handler confirms the change or restores the earlier
 * view.
 */
package com.zenbetor.app.device.ottemp

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.activity.WkqTimeSettingActivity
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentOtTempDeviceBinding
import com.galbetia.widget.SwitchView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.ControllerPanelView
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.config.DeviceScannerResultHandler
import com.zenbetor.app.device.config.scanner.BarcodeCore
import com.zenbetor.app.device.ottemp.viewmodel.OTTempDeviceViewModel
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.OTTempDeviceBody
import com.zenbetor.app.repository.data.model.OTTempDeviceSocketData
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.socket.DeviceSocketHelper

/**
 * Acts as the pull-to-refresh listener and as a device socket listener, so detail reloads and
 * pushed state changes both arrive here.
 */
class OTTempDeviceFragment : BaseFragment<FragmentOtTempDeviceBinding>(), OnRefreshListener,
    DeviceSocketHelper.OnDeviceSocketResultListener {

    private var roomId = 0
    private var deviceId: String = ""

    private var taskSwitchFlag = false
    private var viewRefreshState = ViewRefreshState.Default
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    // 数据
    private var isOnline = false
    /**
     * Copied from the detail's rfStatus. A value of 0 makes setWallBoiler stop with the
     * disconnection error instead of navigating.
     */
    private var deviceConnectStatus = 0
    /**
     * True once the detail has a non-empty boilerPhysicalId. While false, the boiler settings
     * button opens the bind prompt instead.
     */
    private var isBindBoilerDevice = false
    /**
     * Set from the detail (desireTempOld != null) or from the Boolean that the away-mode request
     * returns. While true, temperature control is refused and the controller and schedule are
     * drawn disabled.
     */
    private var isOpenAwayHomeMode = false
    /**
     * 1 means on and 0 means off. Only the exact value 1 gives the coloured power icon and an
     * enabled schedule, but any value other than 0 lets the temperature be adjusted.
     */
    private var devicePower = 0
    /**
     * Last target temperature taken as confirmed, from the detail, a socket push or a successful
     * set. A failed set puts the controller back to this value.
     */
    private var lastTempValue = 0

    /**
     * 1 means the schedule is enabled. It defaults to 1, so the schedule style is not greyed
     * before any task status is known.
     */
    private var taskStatus = 1
    /**
     * Last successful detail body. The schedule style, setScheduledTask and setWallBoiler read it,
     * and it stays null until the first load succeeds.
     */
    private var otTempDetail: OTTempDeviceBody? = null
    private var boilerDeviceId = ""

    /**
     * The factory gets this fragment under LIFECYCLE_OWNER_KEY. The instance is created lazily on
     * first use, which is in onInitData, so the main-thread check runs there.
     */
    private val viewModel by lazy {
        // ViewModel 只能在主线程创建
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(OTTempDeviceViewModel::class.java, extras)
    }

    /**
     * The host is kept only if it implements OnFragmentNavigationCallbacks. Otherwise
     * setWallBoiler passes its checks but navigates nowhere.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            this.onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentOtTempDeviceBinding {
        return FragmentOtTempDeviceBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Back finishes the whole host activity instead of popping this fragment.
        setOnHandleBackPressed {
            requireActivity().finish()
        }

        // Pushed updates write straight into binding views, so this registration is paired with
        // the removal in onDestroyView.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)

        // 下拉刷新
        binding.otTempDeviceRefresh.setOnRefreshListener(this)

        // 电源按钮
        binding.otTempDeviceSwitch.setSingleClick { switching() }

        // 离家模式
        binding.otTempDeviceAwayHome.setSingleClick { switchAwayHomeModeChanged() }

        // 壁挂炉设置
        binding.otTempDeviceSetting.setSingleClick { setWallBoiler() }

        // 计划详情
        binding.otTempDeviceTask.setSingleClick { setScheduledTask() }

        // 温控操作板
        binding.otTempDeviceController.setOnActionClickListener(object :
            ControllerPanelView.OnActionClickListener {
            override fun onActionClick(view: View, type: Boolean) {
                tempAdjustment(type)
            }
        })

        // The schedule on/off switch stays hidden, and its status is not synced from the detail,
        // unless taskSwitchFlag is true.
        if (taskSwitchFlag) {
            // 控制开关
            binding.otTempDeviceTaskSwitch.visibility = View.VISIBLE
        }
        binding.otTempDeviceTaskSwitch.setOnStateChangedListener(object :
            SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                setDeviceTaskSwitch(1)
            }

            override fun toggleToOff(view: SwitchView) {
                setDeviceTaskSwitch(0)
            }
        })
    }

    /**
     * If there are no arguments, the empty bundle gives roomId 0 and deviceId "", and the detail
     * request is made with that empty id.
     */
    override fun onInitData() {
        (arguments ?: Bundle.EMPTY).let {
            roomId = it.getInt("room_id", 0)
            deviceId = it.getString("device_id", "")
            setTitle(it.getString("device_name", "智能OT温控器"))
        }

        // The first request is made before the observers below are attached. LiveData hands its
        // latest value to an observer once that observer becomes active, so the result is still
        // seen.
        viewModel.getOTTempDeviceDetail(deviceId = deviceId)

        viewModel.oTTempDeviceDetailResult.observe(this) { setOTTempDeviceDetailResult(it) }
        viewModel.oTTempDeviceValueResult.observe(this) { setOTTempDeviceValueResult(it) }
        viewModel.oTTempDeviceSwitchResult.observe(this) { setOTTempDeviceSwitchResult(it) }
        viewModel.otTempDeviceSwitchAwayHomeModeResult.observe(this) {
            switchAwayHomeModeResult(it)
        }
        viewModel.otTempTaskSwitchResult.observe(this) { setOtTempTaskSwitchResult(it) }

        // Only the refresh_ot_temp_device_info action reloads the detail, and any other posted
        // action is ignored. This observer is tied to the view lifecycle, while the result
        // observers above use the fragment itself.
        LiveEventTask.getRefreshAction().observe(viewLifecycleOwner, Observer {
            if ("refresh_ot_temp_device_info" == it) {
                viewModel.getOTTempDeviceDetail(deviceId)
            }
        })
    }

    override fun onDestroyView() {
        // The listener is removed before super tears the view down, so no push touches the binding
        // afterwards.
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onDestroyView()
    }

    /**
     * Ignores events for other device types or ids, and ignores empty nicknames. The activity
     * toolbar is renamed only when the last fragment in the parent manager is an
     * OTTempDeviceFragment and the host is an OTTempDeviceActivity.
     */
    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        if (deviceType == DeviceType.OT_TEMPERATURE && this.deviceId == deviceId) {
            if (nickname.isNotEmpty()) {
                val replaceName = nickname.ifEmpty { "智能OT温控器" }
                setTitle(replaceName)
                // 同步标题栏
                parentFragmentManager.fragments.lastOrNull().takeIf {
                    it is OTTempDeviceFragment
                }?.takeIf {
                    requireActivity() is OTTempDeviceActivity
                }?.apply {
                    (requireActivity() as OTTempDeviceActivity).setToolBarTitle(replaceName)
                }
            }
        }
    }

    override fun onDeviceStateChanged(
        familyId: Int, deviceType: DeviceType, deviceId: String, result: OnDeviceSocketBody?
    ) {
        // Pushed values use sentinels. A status of -1 keeps isOnline, and any other status sets it
        // to (status == 3). A power of -1 keeps devicePower. A null or empty temperature or
        // humidity leaves the current text in place.
        if (deviceType == DeviceType.OT_TEMPERATURE && this.deviceId.equals(deviceId)) {
            (result as? OTTempDeviceSocketData)?.apply {
                isOnline = if (status != -1) status == 3 else isOnline
                devicePower = if (power == -1) devicePower else power

                if (!roomTemp.isNullOrEmpty()) {
                    binding.otTempDeviceTemp.text = "${roomTemp}℃"
                }

                if (!humidity.isNullOrEmpty()) {
                    binding.otTempDeviceHumidity.text = "${humidity}%"
                }

                // A null schedule leaves the label unchanged and an empty one shows the no-plan
                // text. Otherwise the text after the last comma is the end time: "x,y,20:00" gives
                // the mode name followed by 持续到20:00.
                if (currentScheduleContent != null) {
                    if (currentScheduleContent.isEmpty()) {
                        binding.otTempDeviceTaskContent.text = "暂未设置计划"
                    } else {
                        val scheduledMode =
                            viewModel.getScheduledTaskMode(currentScheduleContent.orEmpty())
                        val time = currentScheduleContent.split(",").lastOrNull().orEmpty()
                        binding.otTempDeviceTaskContent.text = "${scheduledMode}${
                            if (time.isEmpty()) {
                                ""
                            } else {
                                "持续到$time"
                            }
                        }"
                    }
                }

                // These run after isOnline and devicePower are merged above, so the icon and
                // schedule style reflect the pushed state.
                setSwitchViewStyle()
                setScheduledTaskViewStyle()

                // 设置目标温度
                if (desireTemp?.isNotEmpty() == true) {
                    lastTempValue = BigDecimalHelper.format(desireTemp.ifEmpty { "22" }).toInt()
                    setTempDeviceController(lastTempValue)
                }
            }
        }
    }

    /**
     * Marking the refresh state first lets the detail handler close the pull-to-refresh through
     * finish(viewRefreshState).
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getOTTempDeviceDetail(deviceId)
    }

    /**
     * 设备详情
     */
    private fun setOTTempDeviceDetailResult(requestBody: RequestBody<ResultBody<OTTempDeviceBody>>) {
        // LOADING disables the power, plus, minus, away, boiler and schedule controls, so no
        // action can start while a reload is running. SUCCEED and FAILED both enable them again.
        when (requestBody.state) {
            State.LOADING -> {
                // 电源开关
                binding.otTempDeviceSwitch.isClickable = false
                // 目标温度点击效果
                binding.otTempDeviceController.getPlusView().isClickable = false
                binding.otTempDeviceController.getMinusView().isClickable = false
                // 离家模式
                binding.otTempDeviceAwayHome.isClickable = false
                // 壁挂炉设置
                binding.otTempDeviceSetting.isClickable = false
                // 任务
                binding.otTempDeviceTask.isClickable = false
            }
            State.SUCCEED -> {
                // 电源开关
                binding.otTempDeviceSwitch.isClickable = true
                // 目标温度点击效果
                binding.otTempDeviceController.getPlusView().isClickable = true
                binding.otTempDeviceController.getMinusView().isClickable = true
                // 离家模式
                binding.otTempDeviceAwayHome.isClickable = true
                // 壁挂炉设置
                binding.otTempDeviceSetting.isClickable = true
                // 任务
                binding.otTempDeviceTask.isClickable = true

                binding.otTempDeviceRefresh.finish(viewRefreshState)
                // A null result leaves otTempDetail null and the views as they were, but the
                // controls are still enabled.
                otTempDetail = requestBody.result?.result
                // 设备详情
                otTempDetail?.apply {
                    setOTTempDeviceDetail(deviceInfo)
                    if (taskSwitchFlag) {
                        setOTTempDeviceTaskSwitch(this)
                    }
                }
            }
            State.FAILED -> {
                // 电源开关
                binding.otTempDeviceSwitch.isClickable = true
                // 目标温度点击效果
                binding.otTempDeviceController.getPlusView().isClickable = true
                binding.otTempDeviceController.getMinusView().isClickable = true
                // 离家模式
                binding.otTempDeviceAwayHome.isClickable = true
                // 壁挂炉设置
                binding.otTempDeviceSetting.isClickable = true
                // 任务
                binding.otTempDeviceTask.isClickable = true

                binding.otTempDeviceRefresh.finish(viewRefreshState)

                ToastUtil.showToast(requestBody.throwable?.msg ?: "获取温控器信息失败")
            }
        }
    }

    /**
     * Keeps taskStatus in step with the switch, so the schedule style and the switch show the same
     * state.
     */
    private fun setOTTempDeviceTaskSwitch(otTempDetail: OTTempDeviceBody) {
        taskStatus = otTempDetail.taskStatus
        binding.otTempDeviceTaskSwitch.toggleSwitch(otTempDetail.taskStatus == 1)
    }

    /**
     * The state fields are set before the text and style calls below, because setSwitchViewStyle,
     * setScheduledTaskViewStyle and setTempDeviceController read them. isBindBoilerDevice is set
     * last, but it is only read when the boiler button is clicked.
     */
    private fun setOTTempDeviceDetail(result: OTTempDeviceBody.DeviceInfo?) {
        result?.apply {
            setTitle(deviceName.ifEmpty { "智能OT温控器" })

            // Status 3 is the only online value. Unlike a socket push, the detail has no
            // keep-previous sentinel.
            isOnline = status == 3
            devicePower = power
            deviceConnectStatus = rfStatus
            boilerDeviceId = boilerPhysicalId.orEmpty()
            // 当desireTempOld不为null时，为离家模式状态
            isOpenAwayHomeMode = desireTempOld != null

            binding.otTempDeviceTemp.text = "${roomTemp}℃"
            binding.otTempDeviceHumidity.text = "${humidity}%"
            binding.otTempDeviceAwayHome.text = if (isOpenAwayHomeMode) "关闭离家" else "离家"

            if (currentScheduleContent.isNullOrEmpty()) {
                binding.otTempDeviceTaskContent.text = "暂未设置计划"
            } else {
                val scheduledMode =
                    viewModel.getScheduledTaskMode(currentScheduleContent.orEmpty())
                val time = currentScheduleContent.split(",").lastOrNull().orEmpty()
                binding.otTempDeviceTaskContent.text = "${scheduledMode}${
                    if (time.isEmpty()) {
                        ""
                    } else {
                        "持续到$time"
                    }
                }"
            }

            setSwitchViewStyle()
            setScheduledTaskViewStyle()

            // A null or empty desireTemp falls back to "22", so the controller shows 22 when no
            // target is given.
            lastTempValue = BigDecimalHelper.format(desireTemp.orEmpty().ifEmpty { "22" }).toInt()
            setTempDeviceController(lastTempValue)

            isBindBoilerDevice = boilerPhysicalId.orEmpty().isNotEmpty()
        }
    }

    /**
     * 开关切换
     */
    private fun switching() {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }

        val targetValue = if (devicePower == 0) 1 else 0

        binding.otTempDeviceSwitchIcon.setImageResource(
            if (targetValue == 1) R.drawable.wkq_kaiguan else R.drawable.wkq_kaiguan_hui
        )

        viewModel.setOTTempDeviceSwitch(deviceId, targetValue)
    }

    /**
     * LOADING disables the power button and SUCCEED or FAILED enables it again, so each press
     * waits for the previous request to finish.
     */
    private fun setOTTempDeviceSwitchResult(requestBody: RequestBody<ResultBody<Int>>) {
        when (requestBody.state) {
            State.LOADING -> {
                binding.otTempDeviceSwitch.isClickable = false
            }
            State.SUCCEED -> {
                binding.otTempDeviceSwitch.isClickable = true

                // Success flips the local power instead of reading the returned Int. The icon was
                // already set in switching(), so only the schedule and controller are restyled,
                // using the temperature currently shown.
                devicePower = if (devicePower == 0) 1 else 0
                setScheduledTaskViewStyle()

                val tempValue =
                    BigDecimalHelper.format(binding.otTempDeviceController.tempValue).toInt()
                setTempDeviceController(tempValue)
            }
            State.FAILED -> {
                ToastUtil.showToast(requestBody.throwable?.msg ?: "切换失败")
                binding.otTempDeviceSwitch.isClickable = true

                // The icon is redrawn from the unchanged devicePower, which undoes the change made
                // in switching().
                setSwitchViewStyle()
            }
        }
    }


    /**
     * 温度调节
     */
    private fun tempAdjustment(type: Boolean) {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }

        if (devicePower == 0) {
            ToastUtil.showToast("关闭状态不能控制设备")
            return
        }

        if (isOpenAwayHomeMode) {
            ToastUtil.showToast("请先关闭离家模式")
            return
        }

        val tempValue = binding.otTempDeviceController.tempValue
        // "--" is what setTempDeviceController shows for values of 0 or below, so it is read as 0.
        // Pressing plus from there yields 1, which the range check below rejects.
        var currentTempValue = if (tempValue.isEmpty() || tempValue == "--") {
            0
        } else {
            BigDecimalHelper.format(tempValue).toInt()
        }

        currentTempValue += if (type) 1 else -1

        // Below 5 is rejected in both directions: from 5, minus gives 4, and from "--", plus gives 1.
        // Above 30 is checked only for plus, so a higher value the device reports can be stepped down.
        if (currentTempValue < 5) {
            ToastUtil.showToast("无法设置温度到5°以下")
            return
        }

        if (type && currentTempValue > 30) {
            ToastUtil.showToast("无法设置温度到30°以上")
            return
        }

        // The new value is shown before the request. lastTempValue stays at the old value until
        // success, so a failure can restore it.
        setTempDeviceController(currentTempValue)
        viewModel.setOTTempDeviceTempValue(deviceId, currentTempValue)
    }

    /**
     * 设置目标温度
     */
    private fun setOTTempDeviceValueResult(requestBody: RequestBody<ResultBody<Int>>) {
        when (requestBody.state) {
            State.LOADING -> {

            }
            State.SUCCEED -> {
                lastTempValue = requestBody.result?.result ?: 0
            }
            State.FAILED -> {
                ToastUtil.showToast(requestBody.throwable?.msg ?: "操作失败")
                setTempDeviceController(lastTempValue)
            }
        }
    }

    /**
     * 离家模式
     */
    private fun switchAwayHomeModeChanged() {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }

        if (devicePower == 0) {
            ToastUtil.showToast("关闭状态不能控制设备")
            return
        }

        viewModel.setOTTempDeviceSwitchAwayHomeMode(deviceId, !isOpenAwayHomeMode)
    }

    /**
     * 设置设备关联任务计划状态
     */
    private fun setDeviceTaskSwitch(code: Int) {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        binding.otTempDeviceTaskSwitch.toggleSwitch(code == 1)
        viewModel.setOTTempTaskSwitch(deviceId, code)
    }

    /**
     * 离家模式切换
     */
    private fun switchAwayHomeModeResult(requestBody: RequestBody<ResultBody<Boolean>>) {
        when (requestBody.state) {
            State.LOADING -> {
                binding.otTempDeviceAwayHome.isClickable = false
            }
            State.SUCCEED -> {
                binding.otTempDeviceAwayHome.isClickable = true
                isOpenAwayHomeMode = requestBody.result?.result ?: false
                binding.otTempDeviceAwayHome.text = if (isOpenAwayHomeMode) "关闭离家" else "离家"

                setScheduledTaskViewStyle()

                val tempValue =
                    BigDecimalHelper.format(binding.otTempDeviceController.tempValue).toInt()
                setTempDeviceController(tempValue)

                // 延迟查询
                CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 2000) {
                    viewModel.getOTTempDeviceDetail(deviceId)
                }
            }
            State.FAILED -> {
                ToastUtil.showToast(requestBody.throwable?.msg ?: "操作失败")
                binding.otTempDeviceAwayHome.isClickable = true
            }
        }
    }

    /**
     * 任务计划开关
     */
    private fun setOtTempTaskSwitchResult(requestBody: RequestBody<ResultBody<Int>>) {
        when (requestBody.state) {
            State.LOADING -> {
                binding.otTempDeviceTaskSwitch.isClickable = false
            }
            State.SUCCEED -> {
                binding.otTempDeviceTaskSwitch.isClickable = true
                taskStatus = requestBody.result?.result ?: 1
                setScheduledTaskViewStyle()

                // 延迟查询
                CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 2000) {
                    viewModel.getOTTempDeviceDetail(deviceId)
                }
            }
            State.FAILED -> {
                ToastUtil.showToast(requestBody.throwable?.msg ?: "操作失败")
                binding.otTempDeviceTaskSwitch.isClickable = true
            }
        }
    }

    /**
     * 壁挂炉设置
     */
    private fun setWallBoiler() {
        if (!isBindBoilerDevice) {
            showBindBoilerDeviceAlert()
            return
        }

        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }

        if (deviceConnectStatus == 0) {
            ToastUtil.showErrorToast("您的温控器已与OT无线接收器断联，请检查是否两者距离过远或有障碍物阻断信号")
            return
        }

        onFragmentNavigationCallbacks?.apply {
            val b = Bundle()
            b.putString("device_id", deviceId)
            b.putInt("room_id", roomId)
            b.putString("boiler_physical_id", boilerDeviceId)
            // Navigation code 1 gets an empty OTTempDeviceBody if no detail has loaded yet.
            b.putParcelable("device_body", otTempDetail ?: OTTempDeviceBody())
            onNavigation(1, b)
        }
    }

    /**
     * Cancel just closes the alert. Confirm dismisses it with state loss allowed, then opens the
     * barcode scanner.
     */
    private fun showBindBoilerDeviceAlert() {
        showMsgAlert {
            setTitle("提示")
            setMessageGravity(Gravity.CENTER)
            setMessage("未绑定壁挂炉设备，绑定后即可使用，是否去绑定？")
            setOnCancelListener("取消")
            setOnConfirmListener("去绑定") {
                it.dismissAllowingStateLoss()
                startBarcodeCoreScanner()
            }
        }
    }

    private fun startBarcodeCoreScanner() {
        val handler = DeviceScannerResultHandler(requireContext())
        BarcodeCore.with(DeviceType.OT_TEMPERATURE)
            .setDeviceId(deviceId)
            .setSelectRoomId(roomId)
            .setTips("扫描设备机身上的条形码\n获取序列号进行添加")
            .setBottomTips("无法识别？点击这里手动输入")
            .setBottomIcon(R.drawable.thermometer_sacn)
            .start(requireContext(), object : BarcodeCore.OnBarcodeScannerResultCallbacks {
                override fun onResult(
                    type: DeviceType,
                    deviceId: String,
                    result: String
                ) = handler.handlerScannerResult(type, deviceId, result, roomId)

                override fun onInputDeviceID(type: DeviceType) =
                    handler.inputDeviceId(type, roomId, this@OTTempDeviceFragment.deviceId)
            })
    }

    /**
     * 设置电源按钮样式
     */
    private fun setSwitchViewStyle() {
        binding.otTempDeviceSwitchIcon.setImageResource(
            if (isOnline && devicePower == 1) {
                // 在线开启状态
                R.drawable.wkq_kaiguan
            } else {
                // 关闭或者离线状态
                R.drawable.wkq_kaiguan_hui
            }
        )
    }

    /**
     * Maps the value to a scale level: 0 or below shows "--" at level 0, 1 to 18 is level 1, 19 to
     * 25 is level 2, and 26 or more is level 3. For example, 22 shows "22" at level 2.
     */
    private fun setTempDeviceController(value: Int) {
        var tempStatus = 0

        if (value <= 0) {
            binding.otTempDeviceController.tempValue = "--"
            tempStatus = 0
        } else if (value <= 18) {
            binding.otTempDeviceController.tempValue = "$value"
            tempStatus = 1
        } else if (19 <= value && value < 26) {
            binding.otTempDeviceController.tempValue = "$value"
            tempStatus = 2
        } else {
            binding.otTempDeviceController.tempValue = "$value"
            tempStatus = 3
        }

        // The level and the coloured tints are applied only when the device is online, powered and
        // not in away mode. Otherwise the scale is set to 0 and both icons are grey, whatever the
        // value is.
        if (isOnline && devicePower != 0 && !isOpenAwayHomeMode) {
            binding.otTempDeviceController.setScale(tempStatus)

            binding.otTempDeviceTemp.iconTint =
                ColorStateList.valueOf(Color.parseColor("#F31B13"))
            binding.otTempDeviceHumidity.iconTint =
                ColorStateList.valueOf(Color.parseColor("#3183E1"))
        } else {
            binding.otTempDeviceController.setScale(0)

            binding.otTempDeviceTemp.iconTint =
                ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
            binding.otTempDeviceHumidity.iconTint =
                ColorStateList.valueOf(Color.parseColor("#A5A5A5"))
        }
    }

    /**
     * 设置任务计划样式
     */
    private fun setScheduledTaskViewStyle() {
        // The schedule looks enabled only if all four conditions hold. The content comes from the
        // last loaded detail, not from socket pushes.
        val isEnabled = isOnline && devicePower == 1 && !isOpenAwayHomeMode && taskStatus == 1
        val currentScheduleContent =
            otTempDetail?.deviceInfo?.currentScheduleContent.orEmpty()

        binding.otTempDeviceTask.background = viewModel.createScheduledTaskBackground(
            requireContext(), isEnabled, currentScheduleContent
        )
    }

    /**
     * 设置智能任务
     */
    private fun setScheduledTask() {
        // If no detail has loaded yet, the unique id is empty. The screen opens anyway, with that
        // empty id and the current deviceId.
        val uniqueId = otTempDetail?.deviceInfo?.uniqueId.orEmpty()

        val intent = Intent(requireContext(), WkqTimeSettingActivity::class.java)
        intent.putExtra("unique_Id", uniqueId)
        intent.putExtra("device_Id", deviceId)
        startActivity(intent)
    }
}

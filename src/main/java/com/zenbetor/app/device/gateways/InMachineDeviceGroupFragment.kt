/*
 * Shows one group of in-machine devices and lets the user power it, set its target temperature,
 * running mode, fan speed and child lock, and open its detail or scheduled-task screens.
 * onInitData reads the room and device ids from the arguments, asks the view model for the group
 * detail and observes one result stream per command. The commands share a pattern: a guarded tap
 * handler updates the view first and calls the view model, then a result handler confirms the
 * state field on SUCCEED or rolls the view back on FAILED. The fields devicePower, isOnline,
 * isChildLockOpen, runningMode, windSpeedMode and lastTempValue hold the confirmed state that the
 * guards and rollbacks read. Socket nickname events and a fragment result posted under
 * "in_machine_detail" feed back into the title and a reload.
 */
package com.zenbetor.app.device.gateways

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.transition.TransitionManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceGroupBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.MaterialFadeThrough
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.WheelBody
import com.zenbetor.app.common.WheelSelector
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.ControllerPanelView
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.gateways.viewmodel.InMachineDeviceGroupViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.GroupDetail
import com.zenbetor.app.repository.data.model.InMachineDetail
import com.zenbetor.app.socket.DeviceSocketHelper
import java.math.RoundingMode

/**
 * In-machine device group fragment
 */
class InMachineDeviceGroupFragment : BaseFragment<FragmentInMachineDeviceGroupBinding>(), OnRefreshListener,
    DeviceSocketHelper.OnDeviceSocketResultListener {
    /**
     * Created on first access and throws on any thread other than the main one; the creation
     * extras pass this fragment under LIFECYCLE_OWNER_KEY so the factory receives it as lifecycle
     * owner.
     */
    private val viewModel: InMachineDeviceGroupViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineDeviceGroupViewModel::class.java, extras)
    }
    /**
     * Set only in onAttach when the host context implements the interface; while it is null the
     * detail and task buttons pass their guards but navigate nowhere.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    /**
     * Read from the "room_id" argument, 0 when absent, and handed on unchanged to the detail and
     * task screens.
     */
    private var roomId: Int = 0
    /**
     * Group id from the "device_id" argument; each view model call in this class and the nickname
     * filter key on it.
     */
    internal var deviceId: String = ""
    /**
     * Toolbar title, set from the detail's groupName or from a socket nickname, with "群组" used
     * when the detail's name is empty.
     */
    private var deviceName: String = ""
    /**
     * 0 means off and 1 means on, normalised by getDevicePower; changed only by a detail load or a
     * successful switch result, never by the icon change shown on tap.
     */
    private var devicePower: Int = 0
    /**
     * Confirmed mode code, changed only by a detail load or a successful mode result; the selector
     * preselects from it and a failed request rebuilds the label from it.
     */
    internal var runningMode: Int = 0
    /**
     * Confirmed fan speed code, kept in the same way as runningMode by the detail load and the
     * wind speed result.
     */
    internal var windSpeedMode: Int = 0
    /**
     * True when the detail's setLock is non-zero and flipped only by a successful lock result;
     * while true, the dial, mode, fan, power, detail and task actions stop with a toast.
     */
    private var isChildLockOpen: Boolean = false
    /**
     * Text to fall back to when a temperature request fails; after a load or a success it holds a
     * number string such as "24.0", and just before a selector request it holds the dial text,
     * which may be "--".
     */
    internal var lastTempValue: String = ""
    /**
     * Handed to the refresh layout's finish call when a detail load ends: Default before any user
     * action, Refresh after a pull-to-refresh, Append after a result posted under
     * "in_machine_detail".
     */
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default
    /**
     * True only when the last detail had status 3; read by the guards, the switch icon choice, the
     * dial scale and the task background.
     */
    private var isOnline = false

    /**
     * After a successful detail load this is non-empty, since setInMachineDetail falls back to
     * "群组".
     */
    val groupName: String
        get() = deviceName

    /**
     * The host is kept as the navigation target only if it implements
     * OnFragmentNavigationCallbacks; any other host is accepted without error.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInMachineDeviceGroupBinding {
        return FragmentInMachineDeviceGroupBinding.inflate(inflater, container, false)
    }

    /**
     * Registers the socket listener first, matched by the removal in onDestroyView, then gives the
     * offline panel a white background with x16 corners and wires each control to its guarded
     * handler.
     */
    override fun onInitView() {
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
        binding.inMachineDeviceOffline.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(cornerRadius)
                .build()
        ).apply {
            setTint(Color.WHITE)
        }
        binding.inMachineDeviceRefresh.setOnRefreshListener(this@InMachineDeviceGroupFragment)
        binding.inMachineSwitch.setSingleClick {
            switching()
        }
        binding.inMachineDeviceController.setOnActionClickListener(
            object : ControllerPanelView.OnActionClickListener {
                override fun onActionClick(view: View, increase: Boolean) {
                    setTargetTemperatureValue(increase)
                }
            }
        )
        binding.inMachineDeviceController.setOnCenterClickListener(
            object : ControllerPanelView.OnCenterClickListener {
                override fun onCenterClick() {
                    // A "--" or empty dial text is passed on as an empty string, so the
                    // placeholder is never offered as the preselected value.
                    val oldTempValue = binding.inMachineDeviceController.tempValue.run {
                        if (isNotEmpty() && this != "--") this else ""
                    }
                    showTemperatureSelector(oldTempValue)
                }
            }
        )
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
     * Missing arguments fall back to Bundle.EMPTY, giving roomId 0 and an empty deviceId; the
     * first detail request goes out before the observers below are attached.
     */
    override fun onInitData() {
        val bundle = arguments ?: Bundle.EMPTY
        roomId = bundle.getInt("room_id", 0)
        deviceId = bundle.getString("device_id", "")
        viewModel.getInMachineDeviceGroupDetail(deviceId)
        viewModel.getInMachineDeviceGroupDetailResult().observe(this@InMachineDeviceGroupFragment) { requestBody ->
            setInMachineDeviceGroupDetailResult(requestBody)
        }
        viewModel.getInMachineDeviceGroupSwitchResult().observe(this@InMachineDeviceGroupFragment) { requestBody ->
            setInMachineDeviceGroupSwitchResult(requestBody)
        }
        viewModel.getInMachineDeviceGroupTempResult().observe(this@InMachineDeviceGroupFragment) { requestBody ->
            setInMachineDeviceGroupTempResult(requestBody)
        }
        viewModel.getInMachineDeviceGroupRunningModeResult().observe(this@InMachineDeviceGroupFragment) { requestBody ->
            setInMachineDeviceGroupRunningModeResult(requestBody)
        }
        viewModel.getInMachineDeviceGroupWindSpeedResult().observe(this@InMachineDeviceGroupFragment) { requestBody ->
            setInMachineDeviceGroupWindSpeedResult(requestBody)
        }
        viewModel.getInMachineDeviceGroupChildLookResult().observe(this@InMachineDeviceGroupFragment) { requestBody ->
            setInMachineDeviceGroupChildLookResult(requestBody)
        }
        // Registered on the activity's fragment manager with this fragment as lifecycle owner, so
        // any result posted there under this key reloads the group with Append as refresh state,
        // whatever the bundle holds.
        requireActivity().supportFragmentManager.also { fm ->
            fm.setFragmentResultListener(
                "in_machine_detail",
                this@InMachineDeviceGroupFragment
            ) { _, _ ->
                viewRefreshState = ViewRefreshState.Append
                viewModel.getInMachineDeviceGroupDetail(deviceId)
            }
        }
    }

    /**
     * Only marks the state as Refresh and reloads; the indicator is finished by the detail result
     * handler on both success and failure.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getInMachineDeviceGroupDetail(deviceId)
    }

    /**
     * Removes the listener added in onInitView before the superclass teardown, so socket callbacks
     * stop reaching this fragment once its view is gone.
     */
    override fun onDestroyView() {
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onDestroyView()
    }

    /**
     * Applies only nickname events for a group list entry with this deviceId and a non-empty
     * nickname.
     */
    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        if (deviceType != DeviceType.GROUP_LIST) return
        if (this.deviceId != deviceId) return
        if (nickname.isEmpty()) return
        deviceName = nickname.ifEmpty { deviceName }.ifEmpty { "群组" }
        // The activity title changes only when the top fragment of the parent manager is an
        // InMachineDeviceGroupFragment; otherwise only deviceName changes, and the next detail
        // load overwrites it anyway.
        parentFragmentManager.fragments.lastOrNull()?.also { fragment ->
            if (fragment is InMachineDeviceGroupFragment) {
                (requireActivity() as? InMachineDeviceActivity)?.setToolBarTitle(deviceName)
            }
        }
    }

    /**
     * LOADING locks the dial, mode, fan, lock and detail buttons but leaves the power switch and
     * task button alone; SUCCEED and FAILED both unlock them and finish the refresh layout.
     */
    private fun setInMachineDeviceGroupDetailResult(requestBody: RequestBody<ResultBody<GroupDetail>>) {
        when (requestBody.state) {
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
                binding.inMachineDeviceRefresh.finish(viewRefreshState)
                // setInMachineDetail runs after the unlock above and calls
                // setInMachineDeviceOfflineState, which disables the controls again for an offline
                // group, so the offline state wins.
                requestBody.result?.result?.also { inMachineDetail ->
                    setInMachineDetail(inMachineDetail)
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
                // The throwable's msg is preferred; the fixed text covers a missing throwable or a
                // null msg.
                val errorMsg = requestBody.throwable?.msg ?: "获取内机信息失败"
                ToastUtil.showToast(errorMsg)
            }
        }
    }

    /**
     * Copies one detail response into the state fields and views. isOnline and devicePower are set
     * before the switch icon, the dial value and the task view, since each reads them. Example:
     * status 3, setOnoff 2, setLock 0 and a setpoint of 24 give online, devicePower 1, lock off
     * and dial scale 2.
     */
    private fun setInMachineDetail(device: GroupDetail) {
        deviceName = device.groupName.ifEmpty { "群组" }
        (requireActivity() as? InMachineDeviceActivity)?.also { activity ->
            activity.setToolBarTitle(deviceName)
        }
        // Status 3 counts as online; any other value shows the offline alert.
        isOnline = device.status == 3
        setInMachineDeviceOfflineState(isOffline = !isOnline)
        devicePower = getDevicePower(device.setOnoff)
        windSpeedMode = device.setFanspd
        isChildLockOpen = device.setLock != 0
        runningMode = device.setMode
        binding.inMachineSwitchIcon.setImageResource(getSwitchIconRes(devicePower))
        binding.inMachineDeviceRunningMode.text = viewModel.getRunningModeName(device.setMode)
        binding.inMachineDeviceWindSpeed.text = viewModel.getWindSpeedModeName(device.setFanspd)
        // The setpoint is an optional string, normalised by BigDecimalHelper.format before
        // parsing; the Float's string form, such as "24.0", becomes lastTempValue.
        val tempSettableValue =
            BigDecimalHelper.format(device.setSetpoint ?: "").toFloat()
        setDeviceControllerTempValue(tempSettableValue)
        lastTempValue = tempSettableValue.toString()
        setChildLookButtonStyle(binding.inMachineDeviceLock, isChildLockOpen = isChildLockOpen)
        setScheduledTaskView(device.iduTask)
    }

    /**
     * Any non-zero code counts as on, so 2 maps to 1 just as 1 does.
     */
    private fun getDevicePower(powerCode: Int): Int {
        return if (powerCode == 0) 0 else 1
    }

    /**
     * The coloured icon is used only when the group is online and the given power is 1; every
     * other case, including a power-on tapped while offline, gets the grey icon.
     */
    private fun getSwitchIconRes(power: Int): Int {
        return if (isOnline && power == 1) R.drawable.wkq_kaiguan else R.drawable.wkq_kaiguan_hui
    }

    /**
     * Shows or hides the offline alert and sets each control, the power switch and task button
     * included, clickable only when online; the fade-through transition targets the alert alone.
     */
    private fun setInMachineDeviceOfflineState(isOffline: Boolean) {
        val fadeThrough = MaterialFadeThrough().apply {
            addTarget(binding.inMachineDeviceOfflineAlert)
        }
        binding.inMachineDeviceOfflineAlert.isVisible = isOffline
        binding.inMachineSwitch.isClickable = !isOffline
        binding.inMachineDeviceController.getPlusView().isClickable = !isOffline
        binding.inMachineDeviceController.getMinusView().isClickable = !isOffline
        binding.inMachineDeviceController.getCenterView().isClickable = !isOffline
        binding.inMachineDeviceRunningMode.isClickable = !isOffline
        binding.inMachineDeviceWindSpeed.isClickable = !isOffline
        binding.inMachineDeviceLock.isClickable = !isOffline
        binding.inMachineDeviceMore.isClickable = !isOffline
        binding.inMachineDeviceTask.isClickable = !isOffline
        TransitionManager.beginDelayedTransition(binding.root, fadeThrough)
    }

    /**
     * A negative value means no usable setpoint: the dial shows "--" with scale 0. Otherwise the
     * scale changes only while online and powered on, so a powered-off group keeps its previous
     * scale. Bands are tested in order, so shared bounds go to the lower band: 20.0 gives 1, 22.5
     * gives 2, 27.0 gives 2, 27.5 gives 3, and 10.0 also falls to 3.
     */
    internal fun setDeviceControllerTempValue(tempValue: Float) {
        if (tempValue < 0) {
            binding.inMachineDeviceController.tempValue = "--"
            binding.inMachineDeviceController.setScale(0)
            return
        }
        if (isOnline && devicePower == 1) {
            when (tempValue.toDouble()) {
                in 15.0..20.0 -> binding.inMachineDeviceController.setScale(1)
                in 20.0..27.0 -> binding.inMachineDeviceController.setScale(2)
                else -> binding.inMachineDeviceController.setScale(3)
            }
        }
        val formatTemp = BigDecimalHelper
            .format(tempValue, 1, RoundingMode.DOWN)
            .toDouble()
        binding.inMachineDeviceController.tempValue = "$formatTemp"
    }

    /**
     * Restyles the task area first on every call. With no task, the dot and arrow are hidden,
     * title and content turn invisible but keep their space, and the prompt asks the user to set a
     * plan. A task shows its time and power word, and only when power is 1 also the mode name and
     * temperature with ℃.
     */
    private fun setScheduledTaskView(task: InMachineDetail.IduTask?) {
        setScheduledTaskViewStyle()
        if (task == null) {
            binding.inMachineDeviceTaskDot.isVisible = false
            binding.inMachineDeviceTaskTitle.isInvisible = true
            binding.inMachineDeviceTaskContent.isInvisible = true
            binding.inMachineDeviceTaskNext.isVisible = false
            binding.inMachineDeviceTaskTips.isVisible = true
            binding.inMachineDeviceTaskTips.text = "暂未设置计划，请前往设置"
            return
        }
        binding.inMachineDeviceTaskDot.isVisible = true
        binding.inMachineDeviceTaskTitle.isVisible = true
        binding.inMachineDeviceTaskContent.isVisible = true
        binding.inMachineDeviceTaskNext.isVisible = true
        binding.inMachineDeviceTaskTips.isVisible = false
        binding.inMachineDeviceTaskTitle.text = "定时设置"
        val powerText = if (task.power == 1) "开启" else "关闭"
        val modeText = viewModel.getRunningModeName(task.mode)
        // The string goes through format and then formatAmount with 1 and RoundingMode.DOWN; null
        // and empty both fall back to the literal "15.0".
        val tempText = task.temp?.run {
            if (isNotEmpty()) {
                BigDecimalHelper.formatAmount(
                    BigDecimalHelper.format(this),
                    1,
                    RoundingMode.DOWN
                )
            } else "15.0"
        } ?: "15.0"
        binding.inMachineDeviceTaskContent.text = buildString {
            append(task.excuteTime)
            append("  ")
            append(powerText)
            if (task.power == 1) {
                append("  ")
                append(modeText)
                append("  ")
                append(tempText)
                append("℃")
            }
        }
    }

    /**
     * The background comes from the view model and depends only on whether the group is online and
     * powered on; it is rebuilt after a confirmed power change too.
     */
    private fun setScheduledTaskViewStyle() {
        val isDeviceRunning = isOnline && devicePower == 1
        binding.inMachineDeviceTask.background = viewModel.createScheduledTaskBackground(
            requireContext(),
            isDeviceRunning
        )
    }

    /**
     * Guards run in a fixed order, offline, powered off, child lock, so only the first failing
     * reason is toasted. The selector preselects oldTempValue with ℃ appended.
     */
    private fun showTemperatureSelector(oldTempValue: String) {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (devicePower == 0) {
            ToastUtil.showToast("设备已关闭，无法控制")
            return
        }
        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }
        val wheelBody = viewModel.getTempRangeDataSource()
        WheelSelector.with(
            childFragmentManager,
            "温度设置",
            wheelBody,
            String.format("%s℃", oldTempValue)
        ).setOnWheelSelectorResultCallbacks(
            object : WheelSelector.OnWheelSelectorResultCallbacks {
                override fun onSelectorResult(index: Int) {
                    val newTempValue = wheelBody[index].value.toDouble()
                    // Compares the picked Double's string with the old text, so picking 24 while
                    // the dial shows "24.0" sends nothing; otherwise the dial text is saved into
                    // lastTempValue for rollback before the request.
                    if (newTempValue.toString() != oldTempValue) {
                        lastTempValue = binding.inMachineDeviceController.tempValue
                        viewModel.setInMachineDeviceGroupTempValue(deviceId, newTempValue)
                        // Written raw here, then rewritten by setDeviceControllerTempValue, which
                        // also picks the scale.
                        binding.inMachineDeviceController.tempValue = String.format("%s", newTempValue)
                        setDeviceControllerTempValue(newTempValue.toFloat())
                    }
                }
            }
        )
    }

    /**
     * LOADING locks only the dial. SUCCEED takes the temperature echoed in the result as both
     * lastTempValue and display and changes nothing when it is null. FAILED restores the dial from
     * lastTempValue, using 0.0 when that is "--".
     */
    private fun setInMachineDeviceGroupTempResult(requestBody: RequestBody<ResultBody<Double>>) {
        when (requestBody.state) {
            State.LOADING -> {
                binding.inMachineDeviceController.getPlusView().isClickable = false
                binding.inMachineDeviceController.getMinusView().isClickable = false
                binding.inMachineDeviceController.getCenterView().isClickable = false
            }

            State.SUCCEED -> {
                binding.inMachineDeviceController.getPlusView().isClickable = true
                binding.inMachineDeviceController.getMinusView().isClickable = true
                binding.inMachineDeviceController.getCenterView().isClickable = true
                val tempSettableValue = requestBody.result?.result
                if (tempSettableValue != null) {
                    lastTempValue = tempSettableValue.toString()
                    setDeviceControllerTempValue(tempSettableValue.toFloat())
                }
            }

            State.FAILED -> {
                val errorMsg = requestBody.throwable?.msg ?: "设置温度失败"
                ToastUtil.showToast(errorMsg)
                binding.inMachineDeviceController.getCenterView().isClickable = true
                binding.inMachineDeviceController.getPlusView().isClickable = true
                binding.inMachineDeviceController.getMinusView().isClickable = true
                setDeviceControllerTempValue(if (lastTempValue != "--") BigDecimalHelper.format(lastTempValue).toFloat() else 0.0f)
            }
        }
    }

    /**
     * Handles the dial's plus and minus with the same guard order as the selector. The displayed
     * value, with "--" or empty turned into an empty string before format, moves by 0.5. The lower
     * bound is checked in both directions and the upper only on increase: 15.0 down gives 14.5 and
     * is refused, 35.0 up gives 35.5 and is refused, 34.5 up to 35.0 is sent. lastTempValue is
     * left alone, so a failure restores the value from the last load or success.
     */
    private fun setTargetTemperatureValue(increase: Boolean) {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (devicePower == 0) {
            ToastUtil.showToast("设备已关闭，无法控制")
            return
        }
        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }
        val oldTemValue = binding.inMachineDeviceController.tempValue.let {
            if (it.isNotEmpty() && it != "--") it else ""
        }.let { value ->
            BigDecimalHelper.format(value).toDouble()
        }
        val newTemValue = if (increase) oldTemValue + 0.5 else oldTemValue - 0.5
        if (newTemValue < 15.0) {
            ToastUtil.showToast("无法设置温度到15.0℃以下")
            return
        }
        if (increase && newTemValue > 35.0) {
            ToastUtil.showToast("无法设置温度到35.0℃以上")
            return
        }
        setDeviceControllerTempValue(newTemValue.toFloat())
        viewModel.setInMachineDeviceGroupTempValue(deviceId, newTemValue)
    }

    /**
     * Only the child lock is checked here; while offline the switch is made unclickable by
     * setInMachineDeviceOfflineState. The icon shows the opposite of the confirmed devicePower at
     * once, while devicePower itself flips only on success.
     */
    private fun switching() {
        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }
        val powerCode = if (devicePower == 0) 1 else 0
        binding.inMachineSwitchIcon.setImageResource(getSwitchIconRes(powerCode))
        viewModel.setInMachineDeviceGroupSwitch(deviceId, powerCode)
    }

    /**
     * LOADING blocks repeated taps on the switch until the result arrives.
     */
    private fun setInMachineDeviceGroupSwitchResult(requestBody: RequestBody<ResultBody<Any>>) {
        when (requestBody.state) {
            State.LOADING -> {
                binding.inMachineSwitch.isClickable = false
            }

            // Flips devicePower instead of reading a value from the result, then restyles the task
            // background.
            State.SUCCEED -> {
                binding.inMachineSwitch.isClickable = true
                devicePower = if (devicePower == 0) 1 else 0
                setScheduledTaskViewStyle()
                // Powering off zeroes the dial scale and keeps the text; powering on recomputes
                // the scale from the displayed text with the same bands as
                // setDeviceControllerTempValue.
                if (devicePower == 0) {
                    binding.inMachineDeviceController.setScale(0)
                    return
                }
                val oldTemValue =
                    BigDecimalHelper.format(binding.inMachineDeviceController.tempValue)
                        .toFloat()
                if (oldTemValue < 0) {
                    binding.inMachineDeviceController.run {
                        tempValue = "--"
                        setScale(0)
                    }
                } else {
                    when (oldTemValue.toDouble()) {
                        in 15.0..20.0 -> binding.inMachineDeviceController.setScale(1)
                        in 20.0..27.0 -> binding.inMachineDeviceController.setScale(2)
                        else -> binding.inMachineDeviceController.setScale(3)
                    }
                }
            }

            // Restores the icon from devicePower, which is still the value from before the tap.
            State.FAILED -> {
                val errorMsg = requestBody.throwable?.msg ?: "切换失败"
                ToastUtil.showToast(errorMsg)
                binding.inMachineSwitch.isClickable = true
                binding.inMachineSwitchIcon.setImageResource(getSwitchIconRes(devicePower))
            }
        }
    }

    /**
     * Same guard order as the temperature controls. The six options carry codes 0 to 5; the
     * preselected name is the entry whose code equals runningMode, else the first entry, so an
     * unknown code such as 9 passes 制冷模式.
     */
    private fun showRunningModeSelector() {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (devicePower == 0) {
            ToastUtil.showToast("设备已关闭，无法控制")
            return
        }
        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }
        val wheelBody = listOf(
            WheelBody("制冷模式", 0),
            WheelBody("制热模式", 1),
            WheelBody("送风模式", 2),
            WheelBody("除湿模式", 3),
            WheelBody("地暖模式", 4),
            WheelBody("制热+地暖模式", 5),
        )
        val oldSelectValue = wheelBody.find { it.value.toInt() == runningMode }?.name
            ?: wheelBody.firstOrNull()?.name ?: ""
        WheelSelector.with(
            childFragmentManager,
            "模式设置",
            wheelBody,
            oldSelectValue
        ).setOnWheelSelectorResultCallbacks(
            object : WheelSelector.OnWheelSelectorResultCallbacks {
                // Picking the current mode sends nothing; otherwise the label changes at once and
                // the whole WheelBody is sent, while runningMode waits for the result.
                override fun onSelectorResult(index: Int) {
                    val newModeValue = wheelBody[index].value.toInt()
                    if (newModeValue != runningMode) {
                        val newMode = wheelBody[index]
                        binding.inMachineDeviceRunningMode.text = newMode.name
                        viewModel.setInMachineDeviceGroupRunningMode(deviceId, newMode)
                    }
                }
            }
        )
    }

    /**
     * The result pair holds the confirmed code first and its label second, and both replace the
     * label and runningMode; FAILED rebuilds the label from the unchanged runningMode through the
     * view model.
     */
    private fun setInMachineDeviceGroupRunningModeResult(requestBody: RequestBody<ResultBody<Pair<Int, String>>>) {
        when (requestBody.state) {
            State.LOADING -> {
                binding.inMachineDeviceRunningMode.isClickable = false
            }

            State.SUCCEED -> {
                binding.inMachineDeviceRunningMode.isClickable = true
                requestBody.result?.result?.also { runningModeInfo ->
                    binding.inMachineDeviceRunningMode.text = runningModeInfo.second
                    runningMode = runningModeInfo.first
                }
            }

            State.FAILED -> {
                val errorMsg = requestBody.throwable?.msg ?: "设置模式失败"
                ToastUtil.showToast(errorMsg)
                binding.inMachineDeviceRunningMode.isClickable = true
                binding.inMachineDeviceRunningMode.text = viewModel.getRunningModeName(runningMode)
            }
        }
    }

    /**
     * Same flow as the mode selector, but the options come from the view model; the preselected
     * name matches windSpeedMode, then the first option, then an empty string for an empty list.
     */
    private fun showWindSpeedSelector() {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (devicePower == 0) {
            ToastUtil.showToast("设备已关闭，无法控制")
            return
        }
        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }
        val wheelBody = viewModel.getWindSpeedModeDataSource()
        val oldSelectValue = wheelBody.find { it.value.toInt() == windSpeedMode }?.name
            ?: wheelBody.firstOrNull()?.name ?: ""
        WheelSelector.with(
            childFragmentManager,
            "风速设置",
            wheelBody,
            oldSelectValue
        ).setOnWheelSelectorResultCallbacks(
            object : WheelSelector.OnWheelSelectorResultCallbacks {
                // Picking the current speed sends nothing; otherwise the label changes at once and
                // windSpeedMode waits for the result.
                override fun onSelectorResult(index: Int) {
                    val newWindSpeedValue = wheelBody[index].value.toInt()
                    if (newWindSpeedValue != windSpeedMode) {
                        val newWindSpeed = wheelBody[index]
                        binding.inMachineDeviceWindSpeed.text = newWindSpeed.name
                        viewModel.setInMachineDeviceGroupWindSpeedMode(deviceId, newWindSpeed)
                    }
                }
            }
        )
    }

    /**
     * The result pair holds the confirmed speed code first and its label second; FAILED rebuilds
     * the label from the unchanged windSpeedMode.
     */
    private fun setInMachineDeviceGroupWindSpeedResult(requestBody: RequestBody<ResultBody<Pair<Int, String>>>) {
        when (requestBody.state) {
            State.LOADING -> {
                binding.inMachineDeviceWindSpeed.isClickable = false
            }

            State.SUCCEED -> {
                binding.inMachineDeviceWindSpeed.isClickable = true
                requestBody.result?.result?.also { windSpeedInfo ->
                    binding.inMachineDeviceWindSpeed.text = windSpeedInfo.second
                    windSpeedMode = windSpeedInfo.first
                }
            }

            State.FAILED -> {
                val errorMsg = requestBody.throwable?.msg ?: "设置风速失败"
                ToastUtil.showToast(errorMsg)
                binding.inMachineDeviceWindSpeed.isClickable = true
                binding.inMachineDeviceWindSpeed.text =
                    viewModel.getWindSpeedModeName(windSpeedMode)
            }
        }
    }

    /**
     * Only the offline check applies, so the lock can be toggled while powered off. newState is 1
     * to lock and 0 to unlock; the button shows the new state at once while isChildLockOpen keeps
     * the old one.
     */
    private fun setChildLockMode() {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        val newState = if (!isChildLockOpen) 1 else 0
        setChildLookButtonStyle(
            binding.inMachineDeviceLock,
            isChildLockOpen = !isChildLockOpen
        )
        viewModel.setInMachineDeviceGroupChildLook(deviceId, newState)
    }

    /**
     * Until SUCCEED, isChildLockOpen still holds the state from before the tap.
     */
    private fun setInMachineDeviceGroupChildLookResult(requestBody: RequestBody<ResultBody<Any>>) {
        when (requestBody.state) {
            State.LOADING -> {
                binding.inMachineDeviceLock.isClickable = false
            }

            State.SUCCEED -> {
                // Styles the button for the negated flag and then flips the flag, so both agree
                // afterwards.
                setChildLookButtonStyle(
                    binding.inMachineDeviceLock,
                    isChildLockOpen = !isChildLockOpen
                )
                binding.inMachineDeviceLock.isClickable = true
                isChildLockOpen = !isChildLockOpen
            }

            State.FAILED -> {
                val errorMsg = requestBody.throwable?.msg ?: "切换童锁失败"
                ToastUtil.showToast(errorMsg)
                binding.inMachineDeviceLock.isClickable = true
                // Restyling for the unchanged flag undoes the style applied on tap.
                setChildLookButtonStyle(
                    binding.inMachineDeviceLock,
                    isChildLockOpen = isChildLockOpen
                )
            }
        }
    }

    /**
     * The parameter shadows the field, so the style follows the argument rather than the confirmed
     * state: locked gives a filled button with white text and no stroke, unlocked gives an
     * outlined button with an x2 stroke on a white background.
     */
    private fun setChildLookButtonStyle(button: MaterialButton, isChildLockOpen: Boolean) {
        if (isChildLockOpen) {
            button.apply {
                strokeWidth = 0
                setTextColor(Color.WHITE)
                strokeColor = ColorStateList.valueOf(Color.TRANSPARENT)
                backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF3E17"))
            }
        } else {
            button.apply {
                setTextColor(Color.parseColor("#4A4A4A"))
                strokeWidth = resources.getDimensionPixelSize(R.dimen.x2)
                strokeColor = ColorStateList.valueOf(Color.parseColor("#ACB1B9"))
                backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            }
        }
    }

    /**
     * Sends navigation target 1 with the room and device ids; needs the group online and unlocked
     * but not powered on.
     */
    private fun showInMachineMoreDetail() {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }
        onFragmentNavigationCallbacks?.onNavigation(
            1,
            bundleOf(
                "room_id" to roomId,
                "device_id" to deviceId
            )
        )
    }

    /**
     * Sends navigation target 3 with the same ids plus is_group set to true, behind the same
     * guards as the detail button.
     */
    private fun setTimeTaskWork() {
        if (!isOnline) {
            ToastUtil.showToast("设备已离线")
            return
        }
        if (isChildLockOpen) {
            ToastUtil.showToast("请先关闭童锁")
            return
        }
        onFragmentNavigationCallbacks?.onNavigation(
            3,
            bundleOf(
                "device_id" to deviceId,
                "room_id" to roomId,
                "is_group" to true
            )
        )
    }
}

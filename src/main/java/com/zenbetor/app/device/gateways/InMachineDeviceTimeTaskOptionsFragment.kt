/*
 * Edits an existing timed task, or creates a new one, for an in-machine device or a device group.
 * The device ID, group flag and an optional existing task come from the arguments, and the form is
 * filled from them. Pickers for week and time, temperature, running mode and fan speed write their
 * choices into private fields that mirror the labels. Those fields, together with the two
 * switches, are what gets sent. Saving is started by a fragment result with key "event_save_group"
 * on the activity's fragment manager, and the view model's LiveData results drive the loading
 * dialog, a toast on failure and leaving the screen on success.
 */
package com.zenbetor.app.device.gateways

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.transition.TransitionManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceTimeTaskOptionsBinding
import com.galbetia.widget.SwitchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.MaterialSharedAxis
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.common.WheelBody
import com.zenbetor.app.common.WheelSelector
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.device.gateways.viewmodel.InMachineDeviceTimeTaskViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.InMachineDeviceTimeTask

@WidgetMarker(name = "编辑定时")
class InMachineDeviceTimeTaskOptionsFragment : BaseFragment<FragmentInMachineDeviceTimeTaskOptionsBinding>() {

    /**
     * Built lazily on first access; the factory gets this fragment as the lifecycle owner through
     * the creation extras. Touching it off the main thread throws instead of creating an instance.
     */
    private val viewModel: InMachineDeviceTimeTaskViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineDeviceTimeTaskViewModel::class.java, extras)
    }

    /**
     * 加载框
     */
    private val loadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * 是否是编辑参数
     */
    private var isModifyTimeTask = false

    /**
     * 设备ID
     */
    private var deviceId: String = ""

    /**
     * 定时任务ID
     */
    private var timeTaskId = 0

    /**
     * 是否是设备组操作
     */
    private var isDeviceGroup: Boolean = false


    /**
     * Holds the week label as shown on screen; saveInMachineTimeTask compares this text to the
     * one-time label and converts it back to week values.
     */
    private var currentWeekValue: String = ""

    /**
     * Start time as "hour:minute" text, for example "08:30"; it starts at "00:00" when no task is
     * passed.
     */
    private var currentTimeValue: String = ""

    /**
     * Target temperature sent on save; setInMachineDeviceTimeTaskDetail replaces 0.0 with 15.0.
     */
    private var currentTempValue: Double = 0.0

    /**
     * Running mode code, matched against the values in showRunningModeSelector's list.
     */
    private var runningModeValue: Int = 0

    private var windSpeedModeValue: Int = 0

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInMachineDeviceTimeTaskOptionsBinding {
        return FragmentInMachineDeviceTimeTaskOptionsBinding.inflate(inflater, container, false)
    }

    /**
     * Back presses are passed to the base class's back-stack handling. The start-time row and the
     * week row both open the same combined week and time dialog.
     */
    override fun onInitView() {
        setOnHandleBackPressed {
            super.onBackStack()
        }

        binding.apply {
            // Each card gets its own drawable from a separate call, so the three views do not
            // share one drawable object.
            inMachineDeviceTaskItem1.background = createItemCardBackground()
            inMachineDeviceTaskItem2.background = createItemCardBackground()
            inMachineDeviceTaskItem3.background = createItemCardBackground()

            // Turning the power switch shows or hides the mode section through toggleAirSwitch.
            inMachineDeviceTaskAirOff.setOnStateChangedListener(object :
                SwitchView.OnStateChangedListener {
                override fun toggleToOn(view: SwitchView) {
                    toggleAirSwitch(true)
                }

                override fun toggleToOff(view: SwitchView) {
                    toggleAirSwitch(false)
                }
            })

            inMachineDeviceTaskTimeSelector.setSingleClick {
                showWeekSelector()
            }

            inMachineDeviceWeekSelector.setSingleClick {
                showWeekSelector()
            }

            inMachineDeviceTempSelector.setSingleClick {
                showTempSelector()
            }

            inMachineDeviceRunningModeSelector.setSingleClick {
                showRunningModeSelector()
            }

            inMachineDeviceWindSpeedSelector.setSingleClick {
                showWindSpeedSelector()
            }
        }
    }

    /**
     * 构建item卡片装饰
     */
    private fun createItemCardBackground(): MaterialShapeDrawable {
        // All corners use one radius, taken from a dimension resource and converted to pixels.
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.x14).toFloat()
        val shapePathModel = ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build()

        return MaterialShapeDrawable(shapePathModel).apply {
            setTint(Color.WHITE)
            elevation = 0F
        }
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so the device ID becomes "", the group
        // flag false and the task null.
        val arguments = arguments ?: Bundle.EMPTY
        deviceId = arguments.getString("device_id", "") ?: ""
        isDeviceGroup = arguments.getBoolean("is_group", false)
        // API 33+ uses the typed getParcelable; older releases cast the untyped result. If the
        // lookup throws, the untyped lookup is used instead, so an edit never turns into an add.
        val inMachineDeviceTask = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(
                    "in_machine_device_task",
                    InMachineDeviceTimeTask::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("in_machine_device_task") as? InMachineDeviceTimeTask
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("in_machine_device_task") as? InMachineDeviceTimeTask
        }

        // The presence of a passed task alone decides between the modify and save calls later, and
        // also sets the toolbar title.
        isModifyTimeTask = inMachineDeviceTask != null

        val declaredToolbarTitle = if (isModifyTimeTask) "编辑定时" else "添加定时"

        // The title is only set when the host is InMachineDeviceActivity; other hosts keep their
        // own title.
        if (requireActivity() is InMachineDeviceActivity) {
            (requireActivity() as InMachineDeviceActivity).setToolBarTitle(declaredToolbarTitle)
        }

        setInMachineDeviceTimeTaskDetail(inMachineDeviceTask)

        // Both result streams are observed with this fragment as owner and share one loading
        // dialog.
        viewModel.getModifyInMachineDeviceTimeTaskResult().observe(this) {
            setModifyInMachineDeviceTimeTaskResult(it)
        }

        viewModel.getSaveInMachineDeviceTimeTaskResult().observe(this) {
            setSaveInMachineDeviceTimeTaskResult(it)
        }

        // Saving is triggered from outside this fragment: any result posted under this key on the
        // activity's fragment manager runs saveInMachineTimeTask. The listener is tied to the view
        // lifecycle and is dropped when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "event_save_group",
            viewLifecycleOwner
        ) { _, _ ->
            saveInMachineTimeTask()
        }
    }

    /**
     * 设置定时信息明细
     */
    private fun setInMachineDeviceTimeTaskDetail(timeTask: InMachineDeviceTimeTask?) {
        // An id of 0 marks a new task; it is only sent on the modify path.
        timeTaskId = timeTask?.id ?: 0

        // Power and enable state count as on only when the value is exactly 1; null or any other
        // number counts as off.
        toggleAirSwitch((timeTask?.power ?: 0) == 1)
        binding.inMachineDeviceTaskSwitch.apply {
            isOpened = (timeTask?.status ?: 0) == 1
        }

        currentTimeValue = timeTask?.excuteTime ?: "00:00"
        binding.inMachineDeviceTaskStartTime.apply {
            text = currentTimeValue
        }

        // A null task is passed as once 0 with an empty week string, and the view model turns that
        // into the label text.
        currentWeekValue = viewModel.findWeekByText(timeTask?.once ?: 0, timeTask?.week ?: "")
        binding.inMachineDeviceTaskDate.apply {
            text = currentWeekValue
        }

        // A missing task or a stored temperature of 0.0 shows 15.0; with %s the Double prints as
        // "15.0℃", not "15℃".
        currentTempValue = if (timeTask == null || timeTask.temp == 0.0) {
            15.0
        } else {
            timeTask.temp
        }
        binding.inMachineDeviceTaskTemp.apply {
            text = String.format("%s℃", currentTempValue)
        }

        runningModeValue = timeTask?.mode ?: 0
        binding.inMachineDeviceTaskRunningMode.apply {
            text = viewModel.getRunningModeName(runningModeValue)
        }

        windSpeedModeValue = timeTask?.fanSpeed ?: 0
        binding.inMachineDeviceTaskWindSpeed.apply {
            text = viewModel.getWindSpeedModeName(windSpeedModeValue)
        }
    }

    /**
     * 切换关风部分显示
     */
    private fun toggleAirSwitch(isSwitch: Boolean) {
        // The axis direction follows the switch, with forward being false when switching on, so
        // showing and hiding animate in opposite directions.
        val sharedAxis = MaterialSharedAxis(MaterialSharedAxis.Y, !isSwitch)
        sharedAxis.addTarget(binding.inMachineDeviceTaskMode)
        // The delayed transition must start before the visibility change so that the change inside
        // item 3 is animated.
        TransitionManager.beginDelayedTransition(binding.inMachineDeviceTaskItem3, sharedAxis)
        binding.inMachineDeviceTaskMode.visibility = if (isSwitch) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The switch is also set here, because setInMachineDeviceTimeTaskDetail calls this method
        // directly and the switch must match the loaded power value.
        binding.inMachineDeviceTaskAirOff.isOpened = isSwitch
    }

    /**
     * 展示日期选择器
     */
    private fun showWeekSelector() {
        val currentWeek = binding.inMachineDeviceTaskDate.text
        // The start-time label is split at the colon; "08:30" gives hour "08" and minute "30". A
        // label without a colon gives the whole text for both.
        val currentHour = binding.inMachineDeviceTaskStartTime.text.split(":").firstOrNull() ?: ""
        val currentMinute = binding.inMachineDeviceTaskStartTime.text.split(":").lastOrNull() ?: ""

        val selector = InMachineDeviceTimeTaskSelector()
        val fragmentManager = childFragmentManager
        val tag = selector.javaClass.simpleName
        val bundle = bundleOf(
            "time_task_week" to currentWeek,
            "time_task_hour" to currentHour,
            "time_task_minute" to currentMinute
        )
        // A visible dialog with the same tag is removed before showing a new one, so repeated taps
        // don't stack dialogs. Errors while showing are printed, not thrown.
        try {
            // 移除已显示的同名弹窗后再展示
            val existing = fragmentManager.findFragmentByTag(tag)
            if (existing != null && existing.isVisible) {
                fragmentManager.beginTransaction().remove(existing).commitAllowingStateLoss()
            }
            selector.arguments = bundle
            selector.show(fragmentManager, tag)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // The listener is set after show(); an empty week means a one-time task (once = 1),
        // otherwise a weekly task (once = 0). Both the label and the stored time are replaced.
        selector.onSelectedResultListener = { week, hour, minute ->
            currentWeekValue = viewModel.findWeekByText(
                if (week.isEmpty()) {
                    1 //t:一次性定时
                } else {
                    0 //t:周作业定时
                },
                week
            )
            binding.inMachineDeviceTaskDate.text = currentWeekValue
            currentTimeValue = "${hour}:${minute}"
            binding.inMachineDeviceTaskStartTime.text = currentTimeValue
        }
    }

    /**
     * 展示温度选择器
     */
    private fun showTempSelector() {
        val dataSources = viewModel.getTempRangeDataSource()
        // The current temperature text, for example "15.0℃", is given to the wheel as its
        // preselected entry.
        val declaredUnit = String.format("%s℃", currentTempValue)
        WheelSelector.with(
            childFragmentManager,
            "温度设置",
            dataSources,
            declaredUnit
        ).setOnWheelSelectorResultCallbacks(object : WheelSelector.OnWheelSelectorResultCallbacks {
            // The chosen index reads back into the same list that was shown, so the label and
            // currentTempValue always come from one entry.
            override fun onSelectorResult(index: Int) {
                dataSources[index].run {
                    binding.inMachineDeviceTaskTemp.apply {
                        text = String.format("%s℃", value.toDouble())
                    }
                    currentTempValue = value.toDouble()
                }
            }
        })
    }

    /**
     * 展示运行模式选择器
     */
    private fun showRunningModeSelector() {
        val dataSources = listOf(
            WheelBody("制冷模式", 0),
            WheelBody("制热模式", 1),
            WheelBody("送风模式", 2),
            WheelBody("除湿模式", 3),
            WheelBody("地暖模式", 4),
            WheelBody("制热+地暖模式", 5)
        )
        // The preselected name is the entry whose value equals the current mode. If none matches,
        // for example code 9, the first entry "制冷模式" is used.
        val declaredDefaultName = dataSources.find {
            it.value.toInt() == runningModeValue
        }?.name ?: dataSources.firstOrNull()?.name ?: ""

        WheelSelector.with(
            childFragmentManager,
            "模式设置",
            dataSources,
            declaredDefaultName
        ).setOnWheelSelectorResultCallbacks(object : WheelSelector.OnWheelSelectorResultCallbacks {
            override fun onSelectorResult(index: Int) {
                // The label is rebuilt through the view model from the chosen code rather than
                // from the entry's own name.
                dataSources[index].run {
                    binding.inMachineDeviceTaskRunningMode.apply {
                        text = viewModel.getRunningModeName(value.toInt())
                    }
                    runningModeValue = value.toInt()
                }
            }
        })
    }

    /**
     * 展示风速选择器
     */
    private fun showWindSpeedSelector() {
        val dataSources = viewModel.getWindSpeedModeDataSource()
        // Same fallback as the running mode: no matching fan-speed value selects the first entry's
        // name, and an empty list gives "".
        val declaredDefaultName = dataSources.find {
            it.value.toInt() == windSpeedModeValue
        }?.name ?: dataSources.firstOrNull()?.name ?: ""

        WheelSelector.with(
            childFragmentManager,
            "风速设置",
            dataSources,
            declaredDefaultName
        ).setOnWheelSelectorResultCallbacks(object : WheelSelector.OnWheelSelectorResultCallbacks {
            override fun onSelectorResult(index: Int) {
                dataSources[index].run {
                    binding.inMachineDeviceTaskWindSpeed.apply {
                        text = viewModel.getWindSpeedModeName(value.toInt())
                    }
                    windSpeedModeValue = value.toInt()
                }
            }
        })
    }

    private fun saveInMachineTimeTask() {
        // The one-time case is detected by the label text "仅一次"; it sends an empty week and once =
        // 1. Any other label is mapped back to week values and sent with once = 0.
        val invalidTimeType = currentWeekValue == "仅一次"
        val week = if (invalidTimeType) {
            ""
        } else {
            viewModel.findWeekByValue(currentWeekValue)
        }
        // The switches' current states are read at save time and sent as 1 for on, 0 for off.
        val switchStatus = if (binding.inMachineDeviceTaskSwitch.isOpened) 1 else 0
        val switchPower = if (binding.inMachineDeviceTaskAirOff.isOpened) 1 else 0

        // Only the modify call carries timeTaskId; otherwise the same argument order is used for
        // both calls.
        if (isModifyTimeTask) {
            viewModel.modifyInMachineDeviceTimeTask(
                isDeviceGroup,
                timeTaskId,
                deviceId,
                switchStatus,
                switchPower,
                if (invalidTimeType) 1 else 0,
                currentTimeValue,
                week,
                currentTempValue,
                runningModeValue,
                windSpeedModeValue
            )
        } else {
            viewModel.saveInMachineDeviceTimeTask(
                isDeviceGroup,
                deviceId,
                switchStatus,
                switchPower,
                if (invalidTimeType) 1 else 0,
                currentTimeValue,
                week,
                currentTempValue,
                runningModeValue,
                windSpeedModeValue
            )
        }
    }

    /**
     * LOADING shows the dialog. SUCCEED closes it and leaves through the base back-stack handling.
     * FAILED closes it and shows the error message, or "修改失败" when the throwable or its message is
     * null.
     */
    private fun setModifyInMachineDeviceTimeTaskResult(result: RequestBody<ResultBody<Any>>) {
        when (result.state) {
            State.LOADING -> {
                loadingDialog.showDialog(activity)
            }
            State.SUCCEED -> {
                loadingDialog.cancel()
                super.onBackStack()
            }
            State.FAILED -> {
                loadingDialog.cancel()
                ToastUtil.showToast(result.throwable?.msg ?: "修改失败")
            }
        }
    }

    /**
     * Same state handling as the modify result, except that the fallback toast text on failure is
     * "设置失败".
     */
    private fun setSaveInMachineDeviceTimeTaskResult(result: RequestBody<ResultBody<Any>>) {
        when (result.state) {
            State.LOADING -> {
                loadingDialog.showDialog(activity)
            }
            State.SUCCEED -> {
                loadingDialog.cancel()
                super.onBackStack()
            }
            State.FAILED -> {
                loadingDialog.cancel()
                ToastUtil.showToast(result.throwable?.msg ?: "设置失败")
            }
        }
    }
}

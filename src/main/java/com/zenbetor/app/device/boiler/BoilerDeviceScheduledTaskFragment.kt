/*
 * Edits a boiler's heating schedule. One list shows a header adapter, which holds the comfort and
 * energy water temperatures, followed by the weekly time-slot adapter. The schedule loads on init,
 * on pull-to-refresh, and when LiveEventTask posts "refresh_boiler_device_scheduled_task"; a null
 * result or failed request falls back to the repository's default schedule with 30/20 degrees.
 * Saving writes any changed temperatures first; only after that write succeeds does
 * notifyBoilerDeviceScheduledTask upload the schedule through one of three device-specific calls.
 * Navigation to other screens goes through the host's OnFragmentNavigationCallbacks, using codes
 * 1, 2 and 3.
 */
package com.zenbetor.app.device.boiler

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager

import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoilerDeviceScheduledTaskBinding
import com.galbetia.widget.CommonLoadingView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.boiler.adapter.BoilerDeviceScheduledTimeAdapter
import com.zenbetor.app.device.boiler.adapter.BoilerDeviceScheduledTimeHeaderAdapter
import com.zenbetor.app.device.boiler.viewmodel.BoilerDeviceScheduledTaskViewModel
import com.zenbetor.app.repository.BoilerDeviceRepository
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask
import com.zenbetor.app.repository.data.model.DeviceType

/**
 * Hosts the schedule list and the add/edit popup, and delegates every network call to
 * BoilerDeviceScheduledTaskViewModel through OnRequestCallbacks.
 */
@WidgetMarker(
    name = "供暖定时设置"
)
class BoilerDeviceScheduledTaskFragment : BaseFragment<FragmentBoilerDeviceScheduledTaskBinding>(),
    OnRefreshListener {

    /**
     * Read from the "device_id" argument in onInitData and stays empty if it is missing; every
     * request and outgoing bundle carries it.
     */
    private var deviceId: String = ""
    private var deviceType: DeviceType = DeviceType.DEFAULT
    /**
     * Passed to the fetch request and to getDefaultBoilerDeviceScheduledTask, so it also decides
     * which fallback schedule is shown.
     */
    private var isSeDevice = false
    /**
     * These two values are the temperatures last known to be on the device, not the ones being
     * edited. They are set after each load (30/20 on fallback) and after a successful temperature
     * write, and onSaveScheduledTask compares the header's values against them to decide which
     * request to send.
     */
    private var currentComfortValue = 0.0
    private var currentEnergyValue = 0.0
    /**
     * Bounds handed to the header with every setWaterTempValue call; onInitData replaces a missing
     * or non-positive argument with 82 (max) or 20 (min).
     */
    private var maxValue = 0.0
    private var minValue = 0.0

    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default
    /**
     * Its currentList is the schedule that is serialized on save and copied into the editor and
     * item-click bundles.
     */
    private val timeAdapter: BoilerDeviceScheduledTimeAdapter = BoilerDeviceScheduledTimeAdapter()
    /**
     * Holds the editable temperatures; its isModifyChanged flag decides whether back asks for
     * confirmation.
     */
    private val headerAdapter: BoilerDeviceScheduledTimeHeaderAdapter =
        BoilerDeviceScheduledTimeHeaderAdapter()
    /**
     * Set only when the host context implements the interface; otherwise every onNavigation call
     * below is skipped by the safe call.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * The first access must happen on the main thread, or this throws. The extras pass this
     * fragment as the lifecycle owner for the factory.
     */
    private val viewModel: BoilerDeviceScheduledTaskViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BoilerDeviceScheduledTaskViewModel::class.java, extras)
    }

    /**
     * Needs requireContext() and binding, so the first access has to come after the view exists;
     * every save path uses this single instance.
     */
    private val loadingView: CommonLoadingView by lazy {
        CommonLoadingView(requireContext(), binding.root)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBoilerDeviceScheduledTaskBinding {
        return FragmentBoilerDeviceScheduledTaskBinding.inflate(inflater, container, false)
    }

    /**
     * The menu button's isSelected flag is the popup's open state: selected means the editor entry
     * and the dimming cover are visible and the cancel icon is shown.
     */
    override fun onInitView() {
        setOnHandleBackPressed { setBackPressed() }

        binding.boilerDeviceScheduledTaskRefresh.setOnRefreshListener(this)

        binding.boilerDeviceScheduledTaskList.layoutManager = LinearLayoutManager(requireContext())
        binding.boilerDeviceScheduledTaskList.adapter =
            ConcatAdapter(headerAdapter, timeAdapter)

        // Tapping the cover closes the popup exactly as a second menu tap does.
        binding.boilerDeviceScheduledTaskCover.setOnClickListener {
            binding.boilerDeviceScheduledTaskEditor.visibility = View.GONE
            binding.boilerDeviceScheduledTaskMenu.setImageResource(R.drawable.timer_add)
            binding.boilerDeviceScheduledTaskCover.visibility = View.GONE
            binding.boilerDeviceScheduledTaskMenu.isSelected = false
        }

        binding.boilerDeviceScheduledTaskMenu.setOnClickListener {
            if (!binding.boilerDeviceScheduledTaskMenu.isSelected) {
                binding.boilerDeviceScheduledTaskMenu.isSelected = true
                binding.boilerDeviceScheduledTaskEditor.visibility = View.VISIBLE
                binding.boilerDeviceScheduledTaskMenu.setImageResource(R.drawable.plan_cannel)
                binding.boilerDeviceScheduledTaskCover.visibility = View.VISIBLE
            } else {
                binding.boilerDeviceScheduledTaskMenu.isSelected = false
                binding.boilerDeviceScheduledTaskEditor.visibility = View.GONE
                binding.boilerDeviceScheduledTaskMenu.setImageResource(R.drawable.timer_add)
                binding.boilerDeviceScheduledTaskCover.visibility = View.GONE
            }
        }

        // ArrayList copies the adapter's current list into a Serializable-friendly snapshot for
        // the bundle. The popup is reset before navigating with code 3, so it is closed if the
        // user comes back.
        binding.boilerDeviceScheduledTaskEditor.setOnClickListener {
            val bundle = bundleOf(
                "device_id" to deviceId,
                "device_type" to deviceType.name,
                "boiler_device_task_list" to ArrayList(timeAdapter.currentList)
            )

            binding.boilerDeviceScheduledTaskEditor.visibility = View.GONE
            binding.boilerDeviceScheduledTaskCover.visibility = View.GONE
            binding.boilerDeviceScheduledTaskMenu.isSelected = false
            binding.boilerDeviceScheduledTaskMenu.setImageResource(R.drawable.timer_add)

            onFragmentNavigationCallbacks?.onNavigation(3, bundle)
        }
    }

    /**
     * Asks for confirmation only when the header reports unsaved temperature edits. "是" finishes
     * the whole activity and "否" just closes the dialog; with no edits, back finishes at once.
     */
    private fun setBackPressed() {
        if (headerAdapter.isModifyChanged) {
            showMsgAlert {
                setTitle("设置提示")
                setMessage("有没有保存的设置，是否放弃保存？")
                setMessageGravity(Gravity.CENTER)
                setOnCancelListener("否") {
                    it.dismissAllowingStateLoss()
                }
                setOnConfirmListener("是") {
                    it.dismissAllowingStateLoss()
                    activity?.finish()
                }
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * Missing arguments become Bundle.EMPTY, so every read below falls back to its default value.
     */
    override fun onInitData() {
        val arguments = this.arguments ?: Bundle.EMPTY

        deviceId = arguments.getString("device_id", "")
        val deviceTypeName: String = arguments.getString(
            "device_type", "DEFAULT"
        )
        // valueOf throws IllegalArgumentException if the stored name matches no DeviceType
        // constant.
        deviceType = DeviceType.valueOf(deviceTypeName)

        isSeDevice = arguments.getBoolean("boiler_device_se_type", false)

        // Doubles are truncated to Int before the positivity check. For example, 81.6 becomes 81
        // and then maxValue 81.0, while 0.4 becomes 0 and falls back to the default.
        val maxTemperature = arguments.getDouble("boiler_device_max_value", 0.0).toInt()
        val minTemperature = arguments.getDouble("boiler_device_min_value", 0.0).toInt()
        logD("定时设置\tmax=${maxTemperature}\tmin=${minTemperature}")
        maxValue = if (maxTemperature > 0) maxTemperature.toDouble() else 82.0
        minValue = if (minTemperature > 0) minTemperature.toDouble() else 20.0

        // Forwards the fragment's original argument bundle unchanged, with navigation code 2.
        headerAdapter.onWaterTempNoticeClickListener = {
            onFragmentNavigationCallbacks?.onNavigation(2, arguments)
        }

        // Opens the slot editor (code 1) with the clicked index, a copy of the list and the last
        // known temperatures. Those temperatures are the device values, not unsaved header edits.
        timeAdapter.onItemClickListener = { index, taskList ->
            val bundle = bundleOf(
                "device_id" to deviceId,
                "device_type" to deviceTypeName,
                "boiler_device_task_index" to index.toInt(),
                "boiler_device_task_list" to ArrayList(taskList),
                "boiler_device_comfort_temp" to currentComfortValue,
                "boiler_device_energy_temp" to currentEnergyValue
            )
            onFragmentNavigationCallbacks?.onNavigation(1, bundle)
        }

        // Loads once immediately, then reloads whenever another screen posts the schedule refresh
        // action. The observer is tied to viewLifecycleOwner, so it is removed with the view.
        getBoilerDeviceScheduledTaskList()

        LiveEventTask.getRefreshAction().observe(viewLifecycleOwner) {
            if (it == "refresh_boiler_device_scheduled_task") {
                getBoilerDeviceScheduledTaskList()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds the header rows so they pick up resources for the new configuration.
        headerAdapter.notifyDataSetChanged()
    }

    /**
     * Each of the fetch's success and failure branches calls finishRefresh, which ends the
     * pull-to-refresh animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        getBoilerDeviceScheduledTaskList()
    }

    /**
     * 获取设备定时任务
     *
     * */
    private fun getBoilerDeviceScheduledTaskList() {
        viewModel.getBoilerDeviceScheduledTaskList(
            deviceId,
            deviceType,
            isSeDevice,
            object : OnRequestCallbacks<ResultBody<BoilerDeviceScheduledTask>> {
                override fun onSuccess(result: ResultBody<BoilerDeviceScheduledTask>) {
                    binding.boilerDeviceScheduledTaskRefresh.finishRefresh()

                    val scheduledTask: BoilerDeviceScheduledTask? = result.result
                    if (scheduledTask != null) {
                        // Each temperature falls back on its own. For example, a task with
                        // comfortTemp null and reducedTemp 35 gives 30.0/35.0.
                        currentComfortValue = scheduledTask.comfortTemp?.toDouble() ?: 30.0
                        currentEnergyValue = scheduledTask.reducedTemp?.toDouble() ?: 20.0
                        headerAdapter.setWaterTempValue(
                            currentComfortValue,
                            currentEnergyValue,
                            maxValue,
                            minValue
                        )

                        // The device's schedule replaces the list; no default schedule is mixed
                        // in.
                        timeAdapter.setDataChanged(scheduledTask.weekTaskList)
                    } else {
                        currentComfortValue = 30.0
                        currentEnergyValue = 20.0

                        // A successful response with no result is treated like a failure, except
                        // that no toast is shown.
                        val defaultTask =
                            BoilerDeviceRepository.getDefaultBoilerDeviceScheduledTask(
                                deviceType, isSeDevice
                            )
                        headerAdapter.setWaterTempValue(
                            currentComfortValue,
                            currentEnergyValue,
                            maxValue,
                            minValue
                        )
                        timeAdapter.setDataChanged(defaultTask.weekTaskList)
                    }
                }

                // Shows the same defaults as an empty result and then toasts the server message,
                // or a generic one when the exception or its message is null.
                override fun onFailure(e: ResponseException?) {
                    binding.boilerDeviceScheduledTaskRefresh.finishRefresh()

                    currentComfortValue = 30.0
                    currentEnergyValue = 20.0

                    val defaultTask = BoilerDeviceRepository
                        .getDefaultBoilerDeviceScheduledTask(deviceType, isSeDevice)
                    headerAdapter.setWaterTempValue(
                        currentComfortValue,
                        currentEnergyValue,
                        maxValue,
                        minValue
                    )
                    timeAdapter.setDataChanged(defaultTask.weekTaskList)
                    val message = e?.message ?: "获取供暖定时任务失败"
                    ToastUtil.showToast(message)
                }
            }
        )
    }

    /**
     * 保存定时
     */
    fun onSaveScheduledTask() {
        // Validates first. For example, comfort 45 with energy 50 shows a toast and sends nothing.
        val comfortValue = headerAdapter.getComfortValue()
        val energyValue = headerAdapter.getEnergyValue()
        if (comfortValue < energyValue) {
            ToastUtil.showToast("舒适温度不能低于节能温度")
            return
        }

        // Values are compared as exact Doubles against the last known device values. When both
        // changed, one combined request is sent regardless of device type.
        if (currentComfortValue != comfortValue && currentEnergyValue != energyValue) {
            modifyBoilerDeviceWaterTemp(deviceType, comfortValue, energyValue)
            return
        }

        // BOILER_4G and BOILER_VP always use the combined call, even for a single change. For
        // example, current 60/40 with header 65/40 on BOILER_4G sends (65, 40); on other types it
        // sends only the comfort value 65.
        if (currentComfortValue != comfortValue) {
            if (deviceType == DeviceType.BOILER_4G || deviceType == DeviceType.BOILER_VP) {
                modifyBoilerDeviceWaterTemp(deviceType, comfortValue, energyValue)
            } else {
                modifyBoilerDeviceComfortWaterTemp(comfortValue)
            }
            return
        }

        if (currentEnergyValue != energyValue) {
            if (deviceType == DeviceType.BOILER_4G || deviceType == DeviceType.BOILER_VP) {
                modifyBoilerDeviceWaterTemp(deviceType, comfortValue, energyValue)
            } else {
                modifyBoilerDeviceEnergyWaterTemp(energyValue)
            }
            return
        }

        // When neither temperature differs, the activity finishes without sending any request,
        // schedule included.
        activity?.finish()
    }

    /**
     * 设置锅炉舒适水温
     */
    private fun modifyBoilerDeviceComfortWaterTemp(value: Double) {
        viewModel.modifyBoilerDeviceComfortWaterTemp(
            deviceId,
            value.toInt(),
            object : OnRequestCallbacks<ResultBody<Any>> {
                override fun onLoading() {
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    notifyBoilerDeviceScheduledTask(value, headerAdapter.getEnergyValue())
                }

                // Shows a white-tinted error icon and the server message (or "保存计划失败") in the
                // loading view, then dismisses it after 1500 ms. The schedule is not uploaded and
                // the stored temperatures stay unchanged.
                override fun onFailure(e: ResponseException) {
                    val drawable: Drawable? = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.toast_error,
                        requireContext().theme
                    )
                    drawable?.setTint(Color.WHITE)
                    loadingView.setIcon(drawable)
                    loadingView.setContent(e.msg.ifEmpty { "保存计划失败" })
                    CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1500L) {
                        loadingView.dismiss()
                    }
                }
            })
    }

    /**
     * 设置锅炉节能水温
     */
    private fun modifyBoilerDeviceEnergyWaterTemp(value: Double) {
        viewModel.modifyBoilerDeviceEnergyWaterTemp(
            deviceId,
            value.toInt(),
            object : OnRequestCallbacks<ResultBody<Any>> {
                override fun onLoading() {
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    notifyBoilerDeviceScheduledTask(headerAdapter.getComfortValue(), value)
                }

                override fun onFailure(e: ResponseException) {
                    val drawable: Drawable? = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.toast_error,
                        requireContext().theme
                    )
                    drawable?.setTint(Color.WHITE)
                    loadingView.setIcon(drawable)
                    loadingView.setContent(e.msg.ifEmpty { "保存计划失败" })
                    CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1500L) {
                        loadingView.dismiss()
                    }
                }
            })
    }

    /**
     * 设置锅炉舒适水温和节能水温
     */
    private fun modifyBoilerDeviceWaterTemp(deviceType: DeviceType, comfort: Double, energy: Double) {
        viewModel.modifyBoilerDeviceWaterTemp(
            deviceType,
            deviceId,
            comfort.toInt(),
            energy.toInt(),
            object : OnRequestCallbacks<ResultBody<Any>> {
                override fun onLoading() {
                    loadingView.show()
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    notifyBoilerDeviceScheduledTask(comfort, energy)
                }

                override fun onFailure(e: ResponseException) {
                    val drawable = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.toast_error,
                        requireContext().theme
                    )
                    drawable?.setTint(Color.WHITE)
                    loadingView.setIcon(drawable)
                    loadingView.setContent(e.msg.ifEmpty { "保存计划失败" })
                    CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1500L) {
                        loadingView.dismiss()
                    }
                }
            })
    }

    /**
     * Runs only after a temperature write succeeds. It records the saved values as the new
     * baseline and redraws the header before the schedule upload starts, so those values count as
     * saved even if the upload then fails.
     */
    private fun notifyBoilerDeviceScheduledTask(comfort: Double, energy: Double) {
        currentComfortValue = comfort
        currentEnergyValue = energy
        headerAdapter.setWaterTempValue(currentComfortValue, currentEnergyValue, maxValue, minValue)

        // Picks the schedule endpoint by device type: VP and 4G each have their own call, and
        // every other type uses the parameter-map form.
        when (deviceType) {
            DeviceType.BOILER_VP -> {
                modifyBoilerVpDeviceScheduledTask()
            }
            DeviceType.BOILER_4G -> {
                modifyBoiler4GDeviceScheduledTask()
            }
            else -> {
                modifyBoilerDeviceScheduledTask()
            }
        }
    }

    /**
     * 设置锅炉定时
     */
    private fun modifyBoilerDeviceScheduledTask() {
        // LinkedHashMap keeps the parameters in insertion order. The schedule is serialized from
        // the adapter's current list at the moment of sending.
        val params: MutableMap<String, String> = LinkedHashMap()
        params["physicsIds"] = deviceId
        params["controSwitch"] = "0"
        params["newScheduleStr"] = viewModel
            .getBoilerDeviceScheduledTaskJson(timeAdapter.currentList)
        viewModel.modifyBoilerDeviceScheduledTask(params, object :
            OnRequestCallbacks<ResultBody<Any>> {
            override fun onLoading() {
                saveScheduledTaskLoading()
            }

            override fun onSuccess(result: ResultBody<Any>) {
                saveScheduledTaskSuccess()
            }

            override fun onFailure(e: ResponseException) {
                saveScheduledTaskFailure(e)
            }
        })
    }

    /**
     * 4G 设置锅炉定时
     */
    private fun modifyBoiler4GDeviceScheduledTask() {
        // Sends the same JSON serialization as the generic path, but as device id plus string
        // rather than a parameter map.
        val newScheduleJson = viewModel
            .getBoilerDeviceScheduledTaskJson(timeAdapter.currentList)
        viewModel.modifyBoiler4GDeviceScheduledTask(
            deviceId,
            newScheduleJson,
            object : OnRequestCallbacks<ResultBody<Any>> {
                override fun onLoading() {
                    saveScheduledTaskLoading()
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    saveScheduledTaskSuccess()
                }

                override fun onFailure(e: ResponseException) {
                    saveScheduledTaskFailure(e)
                }
            })
    }

    /**
     * VP 设置锅炉定时
     */
    private fun modifyBoilerVpDeviceScheduledTask() {
        // Same payload as the 4G path, sent through the VP-specific request.
        val newScheduleJson = viewModel
            .getBoilerDeviceScheduledTaskJson(timeAdapter.currentList)
        viewModel.modifyBoilerVpDeviceScheduledTask(
            deviceId,
            newScheduleJson,
            object : OnRequestCallbacks<ResultBody<Any>> {
                override fun onLoading() {
                    saveScheduledTaskLoading()
                }

                override fun onSuccess(result: ResultBody<Any>) {
                    saveScheduledTaskSuccess()
                }

                override fun onFailure(e: ResponseException) {
                    saveScheduledTaskFailure(e)
                }
            })
    }

    /**
     * The loading view may already be showing from the temperature write; this swaps its text to
     * the saving message.
     */
    private fun saveScheduledTaskLoading() {
        loadingView.setContent("保存计划,请稍等...")
        loadingView.show()
    }

    /**
     * Posts "refresh_boiler_device_info" for observers elsewhere. The loading view then shows a
     * success icon for 1500 ms before it closes and the activity finishes; the timer is bound to
     * viewLifecycleOwner.
     */
    private fun saveScheduledTaskSuccess() {
        LiveEventTask.setRefreshAction("refresh_boiler_device_info")
        loadingView.setIcon(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_login_success, requireContext().theme)
        )
        loadingView.setContent("保存计划成功")
        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1500L) {
            loadingView.dismiss()
            activity?.finish()
        }
    }

    /**
     * Unlike success, the screen stays open after the message is dismissed, so the header and list
     * keep the user's edits for another attempt.
     */
    private fun saveScheduledTaskFailure(e: ResponseException) {
        val drawable: Drawable? = ResourcesCompat.getDrawable(resources,
            R.drawable.toast_error, requireContext().theme)
        drawable?.setTint(Color.WHITE)
        loadingView.setIcon(drawable)
        loadingView.setContent(e.msg.ifEmpty { "保存计划失败" })
        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1500L) {
            loadingView.dismiss()
        }
    }
}

/*
 * Shows one day's schedule entries taken from a list passed in the arguments, lets the user add,
 * edit and swipe-delete them, and sends the result to the server. onInitData copies the argument
 * list into scheduledTaskList and gives the adapter the entries at currentTaskIndex. The add
 * button and item clicks open a time selector dialog, and its callback writes back into the
 * adapter. onSaveScheduledTask, called from outside, picks a request by deviceType and builds the
 * payload through the view model from the original list, the index and the adapter's current list.
 * Loading, success and failure all drive one shared loading view, which closes the screen 1.5
 * seconds after a result.
 */
package com.zenbetor.app.device.boiler

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoilerDeviceAddScheduledTaskBinding
import com.galbetia.widget.CommonLoadingView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.swipe.recyclerview.OnItemMenuClickListener
import com.swipe.recyclerview.SwipeMenuCreator
import com.swipe.recyclerview.SwipeMenuItem
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.LinearDividerDecoration
import com.zenbetor.app.device.boiler.adapter.BoilerDeviceAddScheduledTaskAdapter
import com.zenbetor.app.device.boiler.viewmodel.BoilerDeviceScheduledTaskViewModel
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTask
import com.zenbetor.app.repository.data.model.BoilerDeviceScheduledTaskBody
import com.zenbetor.app.repository.data.model.DeviceType

@WidgetMarker("计划列表")
class BoilerDeviceAddScheduledTaskFragment : BaseFragment<FragmentBoilerDeviceAddScheduledTaskBinding>() {

    /**
     * Read from the arguments in onInitData and sent as the device identifier in every save
     * request; it stays empty until then.
     */
    private var deviceId: String = ""
    private var deviceType: DeviceType = DeviceType.DEFAULT
    /**
     * Only the generic save path reads these three. When isOpenExpect is true it sends both
     * temperatures; otherwise it sends controSwitch 0 instead.
     */
    private var isOpenExpect: Boolean = false   // 是否开启预期模式
    private var currentComfortValue: Double = 0.0   // 当前舒适温度
    private var currentEnergyValue: Double = 0.0    // 当前节能温度
    /**
     * Position in scheduledTaskList of the day being edited. onInitData loads that day into the
     * adapter only when the index is below the list size, and every save passes the index to the
     * view model again.
     */
    private var currentTaskIndex: Int = 0   // 当前任务索引值
    /**
     * This fragment writes the list only in onInitData; edits go through the adapter, and this
     * list is passed alongside the adapter's list when the payload is built.
     */
    private val scheduledTaskList: MutableList<BoilerDeviceScheduledTaskBody> = mutableListOf()
    private val adapter = BoilerDeviceAddScheduledTaskAdapter()
    /**
     * Lazy so that requireContext and binding are first touched only by the save callbacks, after
     * the view exists.
     */
    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(requireContext(), binding.root) }
    /**
     * Built on first use by a save method. The block throws if that first access happens off the
     * main thread, and it passes this fragment as the lifecycle owner through the creation extras.
     */
    private val viewModel: BoilerDeviceScheduledTaskViewModel by lazy {
        // ViewModel 只能在主线程创建
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BoilerDeviceScheduledTaskViewModel::class.java, extras)
    }

    /**
     * Gives every row one right-side delete item whose width and text size come from dimension
     * resources; the text size is in pixels, so the unit is set to pixels to match.
     */
    private val swipeMenuCreator = SwipeMenuCreator { _, rightMenu, _ ->
        val menuWidth = resources.getDimensionPixelSize(R.dimen.x140)
        val menuTextSize = resources.getDimensionPixelSize(R.dimen.x30)
        rightMenu?.run {
            addMenuItem(SwipeMenuItem(requireContext()).apply {
                setBackground(createMenuBackground())
                setText("删除")
                setTextColor(Color.WHITE)
                setTextSize(menuTextSize)
                setTextUnit(TypedValue.COMPLEX_UNIT_PX)
                setWidth(menuWidth)
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }
    }

    /**
     * A rounded rectangle with every corner set from the x10 dimension, tinted with the theme
     * colorAccent read from the activity.
     */
    private fun createMenuBackground(): Drawable {
        val menuRadius = resources.getDimensionPixelSize(R.dimen.x10)
        val color = ColorHelper.getAttrColorValue(requireActivity(), com.bumptech.glide.R.attr.colorAccent)
        val shapeModel = ShapeAppearanceModel.builder().setAllCornerSizes(menuRadius.toFloat()).build()
        val backgroundDrawable = MaterialShapeDrawable(shapeModel)
        backgroundDrawable.setTint(color)
        return backgroundDrawable
    }

    /**
     * Only one menu item exists, so any menu click counts as delete: the row at adapterPosition is
     * removed from the adapter and the open menu is closed.
     */
    private val onItemMenuClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
        adapter.removeScheduledTask(adapterPosition)
        menuBridge.closeMenu()
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoilerDeviceAddScheduledTaskBinding {
        return FragmentBoilerDeviceAddScheduledTaskBinding.inflate(inflater, container, false)
    }

    /**
     * A back press returns through the base class onBackStack. The list gets the swipe menu, a
     * vertical linear layout, a transparent spacer decoration and the shared adapter.
     */
    override fun onInitView() {
        setOnHandleBackPressed { super.onBackStack() }
        binding.boilerDeviceScheduledTaskList.apply {
            setSwipeMenuCreator(swipeMenuCreator)
            setOnItemMenuClickListener(onItemMenuClickListener)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(LinearDividerDecoration.newBuilder(requireContext())
                .setSize(this@BoilerDeviceAddScheduledTaskFragment.resources.getDimensionPixelSize(R.dimen.x30))
                .setStyle(2)
                .setColor(Color.TRANSPARENT).build())
            // The qualified this is needed because inside apply the bare name adapter means the
            // RecyclerView's own property.
            adapter = this@BoilerDeviceAddScheduledTaskFragment.adapter
        }
    }

    /**
     * If there are no arguments at all, an empty bundle is used, so every value takes its default:
     * empty id, DEFAULT type, expectation mode off, and zero temperatures and index.
     */
    override fun onInitData() {
        // 获取设备ID、设备类型
        val arguments = arguments ?: Bundle.EMPTY
        deviceId = arguments.getString("device_id", "")
        // valueOf throws IllegalArgumentException if the stored name matches no DeviceType
        // constant.
        deviceType = DeviceType.valueOf(arguments.getString("device_type", DeviceType.DEFAULT.name))
        // 获取现有的计划
        isOpenExpect = arguments.getBoolean("boiler_device_open_expect", false)
        currentComfortValue = arguments.getDouble("boiler_device_comfort_temp")
        currentEnergyValue = arguments.getDouble("boiler_device_energy_temp")
        currentTaskIndex = arguments.getInt("boiler_device_task_index")
        // Android 13 and later use the typed getter, and older versions use the deprecated untyped
        // one. A thrown exception gives an empty list, and a missing key gives null, which the
        // elvis turns into an empty list.
        val taskList = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelableArrayList("boiler_device_task_list", BoilerDeviceScheduledTaskBody::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelableArrayList<BoilerDeviceScheduledTaskBody>("boiler_device_task_list")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mutableListOf<BoilerDeviceScheduledTaskBody>()
        } ?: emptyList()
        // The list is cleared first so that a second call to onInitData does not append
        // duplicates.
        scheduledTaskList.clear()
        scheduledTaskList.addAll(taskList)
        // 提取出当前正在进行的计划列表
        if (currentTaskIndex < scheduledTaskList.size) {
            val tasks = scheduledTaskList[currentTaskIndex].tasks
            adapter.setDataChanged(tasks)
        }
        // Clicking an entry opens the time selector prefilled with that entry's start and end. The
        // chosen times replace the entry at the same index, with type normal.
        adapter.onItemClickListener = { index, weekData ->
            val bundle = bundleOf("start_time" to weekData.start, "end_time" to weekData.end)
            val timeSelector = BoilerDeviceScheduledTaskTimeSelector()
                .setOnSelectedListener { startHour, startMinute, endHour, endMinute ->
                    val startTime = "${startHour}:${startMinute}"   // 开始时间
                    val endTime = "${endHour}:${endMinute}"         // 结束时间
                    // Period is the edited item's own position plus one, so editing keeps its
                    // place in the day's order.
                    val period = index + 1                          // 计划阶段序号
                    val newWeekData = BoilerDeviceScheduledTask.WeekData("normal", startTime, endTime, period)
                    adapter.modifyScheduledTask(index, newWeekData)
                }
            try {
                // A visible dialog with the same tag is removed before the new one is shown, so
                // repeated clicks do not stack two selectors; any exception from show is only
                // logged.
                val fragmentClassName = "BoilerDeviceScheduledTaskTimeSelector"
                childFragmentManager.findFragmentByTag(fragmentClassName)?.let {
                    if (it.isVisible) {
                        childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }
                timeSelector.arguments = bundle
                timeSelector.show(childFragmentManager, fragmentClassName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Adding is refused once the adapter holds two entries; otherwise the selector opens with
        // no preset times.
        binding.boilerDeviceScheduledTaskAdd.setSingleClick {
            if (adapter.itemCount >= 2) {
                ToastUtil.showToast("一天最多可以设置两个计划")
                return@setSingleClick
            }
            val timeSelector = BoilerDeviceScheduledTaskTimeSelector()
                .setOnSelectedListener { startHour, startMinute, endHour, endMinute ->
                    val startTime = "${startHour}:${startMinute}"   // 开始时间
                    val endTime = "${endHour}:${endMinute}"         // 结束时间
                    // The period is numbered from the count at selection time, so with one entry
                    // present the new one gets period 2.
                    val period = adapter.itemCount + 1              // 计划阶段序号
                    val weekData = BoilerDeviceScheduledTask.WeekData("normal", startTime, endTime, period)
                    adapter.addScheduledTask(weekData)
                }
            try {
                val fragmentClassName = "BoilerDeviceScheduledTaskTimeSelector"
                childFragmentManager.findFragmentByTag(fragmentClassName)?.let {
                    if (it.isVisible) {
                        childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                    }
                }
                timeSelector.show(childFragmentManager, fragmentClassName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 保存计划(请求后台接口,等待返回结果)
     */
    fun onSaveScheduledTask() {

        // This is the public entry for saving. VP and 4G boilers use their own requests, which
        // carry the device id and the payload. Every other type, DEFAULT included, goes through
        // the parameter-map request.
        when (deviceType) {
            DeviceType.BOILER_VP -> {
                // VP 锅炉
                modifyBoilerVpDeviceScheduledTask()
            }
            DeviceType.BOILER_4G -> {
                // 4G 锅炉
                modifyBoiler4GDeviceScheduledTask()
            }
            else -> {
                // 其他锅炉
                modifyBoilerDeviceScheduledTask()
            }
        }
    }

    /**
     * 修改计划(网络请求)
     */
    private fun modifyBoilerDeviceScheduledTask() {
        // linkedMapOf keeps the parameters in insertion order. In the expectation branch the
        // temperatures are sent as Double strings, so 21.5 gives 21.5 and 20 gives 20.0.
        val params = linkedMapOf<String, String>()
        params["physicsIds"] = deviceId
        if (isOpenExpect) {
            params["comfortHopeTemp"] = currentComfortValue.toString()
            params["reducedHopeTemp"] = currentEnergyValue.toString()
        } else {
            params["controSwitch"] = "0"
        }
        // The payload is built from the full list as loaded, the day index and the adapter's
        // current entries, and it is sent as newScheduleStr.
        val newScheduledTask = viewModel.getBoilerDeviceScheduledTask(currentTaskIndex, scheduledTaskList, adapter.currentList)
        params["newScheduleStr"] = newScheduledTask
        viewModel.modifyBoilerDeviceScheduledTask(params, object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onLoading() {
                saveScheduledTaskLoading()
            }

            override fun onSuccess(result: ResultBody<Any>) {
                saveScheduledTaskSuccess()
            }

            override fun onFailure(e: ResponseException) {
                saveScheduledTaskFailure()
            }
        })
    }

    /**
     * 修改计划(网络请求)
     */
    private fun modifyBoiler4GDeviceScheduledTask() {
        // Builds the same payload as the generic path, but sends it with only the device id and no
        // temperature or switch fields.
        val newScheduledTask = viewModel.getBoilerDeviceScheduledTask(currentTaskIndex, scheduledTaskList, adapter.currentList)
        viewModel.modifyBoiler4GDeviceScheduledTask(deviceId, newScheduledTask, object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onLoading() {
                saveScheduledTaskLoading()
            }

            override fun onSuccess(result: ResultBody<Any>) {
                saveScheduledTaskSuccess()
            }

            override fun onFailure(e: ResponseException) {
                saveScheduledTaskFailure()
            }
        })
    }

    /**
     * 修改计划(网络请求)
     */
    private fun modifyBoilerVpDeviceScheduledTask() {
        // Builds the same payload for the VP request, whose callbacks share the three handlers
        // used by the other paths.
        val newScheduledTask = viewModel.getBoilerDeviceScheduledTask(currentTaskIndex, scheduledTaskList, adapter.currentList)
        viewModel.modifyBoilerVpDeviceScheduledTask(deviceId, newScheduledTask, object : OnRequestCallbacks<ResultBody<Any>> {
            override fun onLoading() {
                saveScheduledTaskLoading()
            }

            override fun onSuccess(result: ResultBody<Any>) {
                saveScheduledTaskSuccess()
            }

            override fun onFailure(e: ResponseException) {
                saveScheduledTaskFailure()
            }
        })
    }

    /**
     * 保存计划(等待返回结果)
     */
    private fun saveScheduledTaskLoading() {
        // Shown when the request starts; success and failure later reuse this same view and change
        // only its icon and text.
        loadingView.setContent("保存计划,请稍等...")
        loadingView.show()
    }

    /**
     * 保存计划(返回成功结果)
     */
    private fun saveScheduledTaskSuccess() {
        // The refresh action for this key is posted before the dialog changes, so any listener
        // registered for it is notified even though the screen then closes.
        LiveEventTask.setRefreshAction("refresh_boiler_device_scheduled_task")
        loadingView.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_login_success, requireContext().theme))
        loadingView.setContent("保存计划成功")
        // The timer is tied to viewLifecycleOwner; after 1500 ms it dismisses the dialog and
        // leaves the back stack.
        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1500L) {
            loadingView.dismiss()
            onBackStack()
        }
    }

    /**
     * 保存计划(返回失败结果)
     */
    private fun saveScheduledTaskFailure() {
        // The error icon is tinted white before display; if getDrawable returns null, setIcon
        // receives null.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.toast_error, requireContext().theme)
        drawable?.setTint(Color.WHITE)
        loadingView.setIcon(drawable)
        loadingView.setContent("保存计划失败")
        // Failure closes the screen after the same 1500 ms delay as success.
        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1500L) {
            loadingView.dismiss()
            onBackStack()
        }
    }
}

/*
 * Shows the timed tasks of one device or device group in a swipe-to-delete list and keeps that
 * list in step with the view model. onInitData reads the device id and group flag from the
 * arguments, requests the first load, and observes three result streams (list, switch toggle,
 * delete) plus a shared refresh event. Each result handler reacts to LOADING, SUCCEED and FAILED,
 * then replaces or trims the adapter's items, updates the empty view and tells the hosting
 * InMachineDeviceActivity whether the task count has reached five. viewRefreshState is set before
 * each list request so that the list handler knows whether to show the loading dialog and how to
 * finish the refresh layout.
 */
package com.zenbetor.app.device.gateways

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceTimeTaskListBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.swipe.recyclerview.OnItemMenuClickListener
import com.swipe.recyclerview.SwipeMenuCreator
import com.swipe.recyclerview.SwipeMenuItem
import com.swipe.recyclerview.widget.DefaultItemDecoration
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.gateways.adapter.InMachineDeviceTimeTaskAdapter
import com.zenbetor.app.device.gateways.viewmodel.InMachineDeviceTimeTaskViewModel
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.InMachineDeviceTimeTask

@WidgetMarker(name = "定时设置")
class InMachineDeviceTimeTaskListFragment :
    BaseFragment<FragmentInMachineDeviceTimeTaskListBinding>(), OnRefreshListener {

    /**
     * Filled from the "device_id" argument in onInitData, or left empty when it is missing; it is
     * sent with every list request and with the navigation bundle.
     */
    private var deviceId: String = ""
    private var isDeviceGroup: Boolean = false

    /**
     * Built lazily on first use and throws if that first use is off the main thread; the fragment
     * is passed in as the lifecycle owner through the creation extras.
     */
    private val viewModel: InMachineDeviceTimeTaskViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineDeviceTimeTaskViewModel::class.java, extras)
    }
    private val loadingDialog = LoadingDialog()
    private val adapter = InMachineDeviceTimeTaskAdapter()

    /**
     * Default until the first change; Refresh on pull-to-refresh, and Append for refresh events
     * and switch toggles; only the list result handler reads it.
     */
    private var viewRefreshState = ViewRefreshState.Default

    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept only if it implements the callbacks; otherwise startTimeTaskOption does
        // nothing because of the safe call.
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInMachineDeviceTimeTaskListBinding {
        return FragmentInMachineDeviceTimeTaskListBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            super.onBackStack()
        }

        binding.inMachineDeviceTaskRefresh.setOnRefreshListener(this)

        binding.inMachineDeviceTaskList.setSwipeMenuCreator(swipeMenuCreator)
        binding.inMachineDeviceTaskList.addItemDecoration(
            DefaultItemDecoration(
                Color.TRANSPARENT, binding.root.width, resources.getDimensionPixelSize(R.dimen.y30)
            )
        )
        binding.inMachineDeviceTaskList.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding.inMachineDeviceTaskList.setOnItemMenuClickListener(onItemMenuClickListener)
        binding.inMachineDeviceTaskList.itemAnimator = null
        binding.inMachineDeviceTaskList.adapter = adapter

        adapter.onItemClickListener = { item ->
            startTimeTaskOption(item)
        }

        // The new switch value goes straight to the view model, and the outcome returns through
        // setInMachineDeviceTimeTaskSwitchResult.
        adapter.onSwitchClickListener = { item, value ->
            viewRefreshState = ViewRefreshState.Append
            viewModel.setInMachineDeviceTimeTaskSwitch(isDeviceGroup, item, value)
        }
    }

    /**
     * Builds a new rounded drawable for each menu item, with corner radius x10 and tinted with the
     * theme's colorAccent.
     */
    private fun createMenuBackground(): Drawable {
        val radius = resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        val backgroundColor: Int = ColorHelper.getAttrColorValue(requireActivity(), com.bumptech.glide.R.attr.colorAccent)
        val shapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(radius).build()
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        shapeDrawable.setTint(backgroundColor)
        return shapeDrawable
    }

    /**
     * Adds a single right-hand delete item to each row, as wide as x140 and as tall as the row.
     * The text size is given in pixels so the dimension is not scaled a second time.
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
        val itemWidth = resources.getDimensionPixelSize(R.dimen.x140)
        val textSize = resources.getDimensionPixelSize(R.dimen.x30)
        rightMenu?.addMenuItem(SwipeMenuItem(requireContext()).apply {
            background = createMenuBackground()
            text = "删除"
            setTextColor(Color.WHITE)
            setTextSize(textSize)
            setTextUnit(TypedValue.COMPLEX_UNIT_PX)
            width = itemWidth
            height = ViewGroup.LayoutParams.MATCH_PARENT
        })
    }

    /**
     * On confirm, the alert is dismissed before the delete request is sent, and the row position
     * travels with the request. The delete result hands it back so that exactly that row can be
     * removed; cancel only closes the alert.
     */
    private fun showDeleteInMachineDeviceTimeTaskAlert(item: InMachineDeviceTimeTask, index: Int) {
        showMsgAlert {
            setTitle("提示")
            setMessage("是否删除该定时任务")
            setMessageGravity(Gravity.CENTER)
            setOnCancelListener("取消")
            setOnConfirmListener("确定") { alert ->
                alert.dismissAllowingStateLoss()
                viewModel.deleteInMachineDeviceTimeTask(item, index)
            }
        }
    }

    /**
     * Looks up the task by its adapter position and opens the confirmation. The swipe menu closes
     * straight away, whatever the user then chooses.
     */
    private val onItemMenuClickListener = OnItemMenuClickListener { bridge, adapterPosition ->
        showDeleteInMachineDeviceTimeTaskAlert(adapter.getItem(adapterPosition), adapterPosition)
        bridge.closeMenu()
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so the defaults "" and false apply.
        val arguments = arguments ?: Bundle.EMPTY

        deviceId = arguments.getString("device_id", "")

        isDeviceGroup = arguments.getBoolean("is_group", false)

        viewModel.getInMachineDeviceTimeTaskList(deviceId, isDeviceGroup)

        viewModel.getInMachineDeviceTimeTaskListResult().observe(this) {
            setInMachineDeviceTimeTaskListResult(it)
        }

        viewModel.getInMachineDeviceTimeTaskSwitchResult().observe(this) {
            setInMachineDeviceTimeTaskSwitchResult(it)
        }

        viewModel.getDeleteInMachineDeviceTimeTaskResult().observe(this) {
            setDeleteInMachineDeviceTimeTaskResult(it)
        }

        // Only the "in_machine_time_task" action reloads the list. It uses Append, so the loading
        // dialog shows during the reload.
        LiveEventTask.getRefreshAction().observe(this) { action ->
            if (action == "in_machine_time_task") {
                viewRefreshState = ViewRefreshState.Append
                viewModel.getInMachineDeviceTimeTaskList(deviceId, isDeviceGroup)
            }
        }
    }

    /**
     * The activity sends its refresh event before the view is torn down.
     */
    override fun onDestroyView() {
        (requireActivity() as InMachineDeviceActivity).sendRefreshEvent()
        super.onDestroyView()
    }

    /**
     * Setting Refresh makes the LOADING branch skip the dialog, because the refresh layout shows
     * its own indicator.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getInMachineDeviceTimeTaskList(deviceId, isDeviceGroup)
    }

    private fun setInMachineDeviceTimeTaskListResult(requestBody: RequestBody<ResultBody<List<InMachineDeviceTimeTask>>>) {
        when (requestBody.state) {
            State.LOADING -> {
                // For example, a pull-to-refresh leaves state Refresh and shows no dialog, while
                // the first load (Default) or an event reload (Append) shows it.
                if (viewRefreshState != ViewRefreshState.Refresh) {
                    loadingDialog.showDialog(activity)
                }
            }
            State.SUCCEED -> {
                loadingDialog.cancel()
                // Passing the current state lets the layout end the animation that matches how the
                // load started.
                binding.inMachineDeviceTaskRefresh.finish(viewRefreshState)

                // A null body becomes an empty list. Once the adapter has applied the data, the
                // empty view shows only at zero items, and the limit flag is true at five or more,
                // e.g. 5 tasks → true, 4 → false.
                adapter.setDateChanged(requestBody.result?.result ?: emptyList()) {
                    binding.inMachineDeviceTaskListEmpty.visibility =
                        if (adapter.itemCount > 0) View.GONE else View.VISIBLE
                    (requireActivity() as InMachineDeviceActivity).setTimeTaskLimitEnable(adapter.itemCount >= 5)
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                binding.inMachineDeviceTaskRefresh.finish(viewRefreshState)
                // Only a ResponseException carries a code to check; any other failure falls
                // through to the toast.
                if (requestBody.throwable is ResponseException) {
                    val exception = requestBody.throwable as ResponseException
                    // Code -5: clear the list and show the empty view instead of an error
                    if (exception.code == -5) {
                        // The rows are cleared, the empty view is shown, and the early return
                        // skips the toast.
                        adapter.clear {
                            binding.inMachineDeviceTaskListEmpty.visibility = View.VISIBLE
                        }
                        return
                    }
                }
                // Uses the failure's message when there is one, or the default text otherwise.
                val errorMsg = requestBody.throwable?.msg ?: "获取失败"
                ToastUtil.showToast(errorMsg)
            }
        }
    }

    private fun setInMachineDeviceTimeTaskSwitchResult(requestBody: RequestBody<ResultBody<List<InMachineDeviceTimeTask>>>) {
        when (requestBody.state) {
            // No dialog is shown while a toggle is pending, so the list stays usable.
            State.LOADING -> {

            }
            State.SUCCEED -> {
                // The toggle response carries the whole task list, which replaces the adapter data
                // just as a normal load does.
                adapter.setDateChanged(requestBody.result?.result ?: emptyList()) {
                    binding.inMachineDeviceTaskListEmpty.visibility =
                        if (adapter.itemCount > 0) View.GONE else View.VISIBLE
                    (requireActivity() as InMachineDeviceActivity).setTimeTaskLimitEnable(adapter.itemCount >= 5)
                }
            }
            State.FAILED -> {
                val errorMsg = requestBody.throwable?.msg ?: "修改失败"
                ToastUtil.showToast(errorMsg)
                // The rows are redrawn from the unchanged tasks, so the pressed switch turns back.
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setDeleteInMachineDeviceTimeTaskResult(requestBody: RequestBody<ResultBody<Int>>) {
        when (requestBody.state) {
            State.LOADING -> {
                // Unlike a pull-to-refresh, a delete always shows the dialog while it is pending.
                loadingDialog.showDialog(activity)
            }
            State.SUCCEED -> {
                loadingDialog.cancel()
                // The result is the row index first passed from the confirmation alert. A null
                // result closes the dialog but leaves the list unchanged.
                requestBody.result?.result?.let { index ->
                    adapter.deleteInMachineDeviceTimeTask(index) {
                        binding.inMachineDeviceTaskListEmpty.visibility =
                            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
                        (requireActivity() as InMachineDeviceActivity).setTimeTaskLimitEnable(adapter.itemCount >= 5)
                    }
                }
            }
            // The rows are left untouched, so the task stays listed and the toast shows the
            // message or a default.
            State.FAILED -> {
                loadingDialog.cancel()
                val errorMsg = requestBody.throwable?.msg ?: "操作失败"
                ToastUtil.showToast(errorMsg)
            }
        }
    }

    /**
     * Passes navigation id 4 with the tapped task, the group flag and the device id; nothing
     * happens if the host did not implement the callbacks.
     */
    private fun startTimeTaskOption(item: InMachineDeviceTimeTask) {
        onFragmentNavigationCallbacks?.onNavigation(
            4,
            bundleOf(
                "in_machine_device_task" to item,
                "is_group" to isDeviceGroup,
                "device_id" to deviceId
            )
        )
    }
}

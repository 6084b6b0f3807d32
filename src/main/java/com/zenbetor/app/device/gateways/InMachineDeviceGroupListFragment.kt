/*
 * Lets the user build or edit a group of indoor devices under one gateway by moving entries
 * between two lists. On init, the arguments choose the load: a new group loads the whole gateway
 * device list, while an existing group loads that group's detail. Each result is passed to the
 * view model's buildDeviceList, whose LiveData pair feeds the two adapters. Taps on a row call the
 * view model to move that row to the other list. A fragment result keyed "event_save_group"
 * triggers saving, which creates or modifies the group and, on success, returns to MainActivity.
 */
package com.zenbetor.app.device.gateways

import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceGroupListBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.common.ModifyDeviceNicknameDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.gateways.adapter.InMachineDeviceGroupAdapter
import com.zenbetor.app.device.gateways.viewmodel.InMachineGroupListViewModel
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.GatewaysDeviceList
import com.zenbetor.app.repository.data.model.GroupDetail

/**
 * The fragment is its own pull-to-refresh listener, so onRefresh reloads the data through the same
 * path as the first load.
 */
@WidgetMarker(name = "群组管理")
class InMachineDeviceGroupListFragment :
    BaseFragment<FragmentInMachineDeviceGroupListBinding>(),
    OnRefreshListener {

    /**
     * 网关id
     */
    private var gatewaysId = ""

    /**
     * 设备id
     */
    private var deviceId = ""

    /**
     * 群组id不为空，则为编辑群组
     */
    private var groupId = ""

    /**
     * 群组名称，用于修改群组
     */
    private var groupName = ""

    /**
     * Created on first use, then shared by every load, create and modify result handler to show
     * and cancel the progress dialog.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    /**
     * Starts as Default and becomes Refresh on the first pull-to-refresh; nothing here sets it
     * back, so later list loads also skip the loading dialog.
     */
    private var viewRefreshState = ViewRefreshState.Default

    private val viewModel by lazy {
        // Building the view model off the main thread throws, so its first access must happen on
        // the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // Passes this fragment as the lifecycle owner in the creation extras given to the factory.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineGroupListViewModel::class.java, extras)
    }

    /**
     * Adapter for the devices currently in the group; the view model's pair supplies its data as
     * first.
     */
    private val addedDeviceListAdapter = InMachineDeviceGroupAdapter()

    /**
     * Adapter for the devices outside the group; the view model's pair supplies its data as
     * second.
     */
    private val notAddedDeviceListAdapter = InMachineDeviceGroupAdapter()

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentInMachineDeviceGroupListBinding.inflate(inflater, container, false)

    override fun onInitView() {

        binding.inMachineDeviceGroupListRefresh.setOnRefreshListener(this@InMachineDeviceGroupListFragment)

        binding.inMachineDeviceGroupList1.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = addedDeviceListAdapter
            // A tap in the in-group list asks the view model to take that row out of the group;
            // the new pair then comes back through the getDeviceList observer.
            addedDeviceListAdapter.onItemClickListener = { position, data ->
                viewModel.fromGroupListRemoveInMachine(position, data)
            }
            // Turns off the default item animations on this list.
            itemAnimator = null
        }

        binding.inMachineDeviceGroupList2.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = notAddedDeviceListAdapter
            // A tap in the outside list asks the view model to add that row to the group, which
            // mirrors the other list.
            notAddedDeviceListAdapter.onItemClickListener = { position, data ->
                viewModel.addInMachineToGroupList(position, data)
            }
            itemAnimator = null
        }
    }

    override fun onInitData() {

        // A missing arguments bundle leaves all four ids as empty strings, so the screen acts as
        // "create new group" for gateway "".
        arguments?.run {
            gatewaysId = getString("gateways_id", "")
            deviceId = getString("device_id", "")
            groupId = getString("group_id", "")
            groupName = getString("group_name", "")
        }

        // Starts the first load before the observers below are attached; the result reaches them
        // through their LiveData.
        getDeviceList()

        viewModel.getGatewaysDeviceListResult().observe(this) {
            setGatewaysDeviceListResult(it)
        }

        viewModel.getInMachineDeviceGroupDetailResult().observe(this) {
            setInMachineDeviceGroupDetailResult(it)
        }

        viewModel.getInMachineDeviceGroupCreateResult().observe(this) {
            setInMachineDeviceGroupCreateResult(it)
        }

        viewModel.getInMachineDeviceGroupModifyResult().observe(this) {
            setInMachineDeviceGroupModifyResult(it)
        }

        // The pair's first list fills the in-group adapter and its second fills the outside
        // adapter; saveGroupBody later reads the same first list.
        viewModel.getDeviceList().observe(this) {
            addedDeviceListAdapter.setDataChanged(it.first)
            notAddedDeviceListAdapter.setDataChanged(it.second)
        }

        // Listens on the activity's fragment manager, so any sender must post "event_save_group"
        // there. Because it is tied to viewLifecycleOwner, the listener is removed when this view
        // is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "event_save_group",
            viewLifecycleOwner
        ) { _, _ ->
            saveGroupBody()
        }
    }

    /**
     * Marks the load as a pull-to-refresh so the result handlers do not show the modal dialog over
     * the refresh indicator.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        getDeviceList()
    }

    private fun getDeviceList() {
        // An empty groupId means a new group, so every gateway device is fetched; otherwise the
        // group's current and other members are fetched.
        if (groupId.isEmpty()) {
            //获取设备列表
            viewModel.getGatewaysDeviceList(gatewaysId)
        } else {
            //获取群组下的设备
            viewModel.getInMachineDeviceGroupDetail(groupId)
        }
    }


    /**
     * Handles the new-group load and passes deviceId with the returned list, so buildDeviceList
     * can split it. A null result is treated as an empty list.
     */
    private fun setGatewaysDeviceListResult(it: RequestBody<ResultBody<GatewaysDeviceList>>) {
        when (it.state) {
            State.LOADING -> {
                if (viewRefreshState != ViewRefreshState.Refresh) {
                    loadingDialog.showDialog(activity)
                }
            }
            State.SUCCEED -> {
                loadingDialog.cancel()

                // Both success and failure pass the current viewRefreshState to the refresh
                // layout's finish call.
                binding.inMachineDeviceGroupListRefresh.finish(viewRefreshState)

                //根据返回信息，刷新
                viewModel.buildDeviceList(deviceId, it.result?.result?.iDUResult ?: emptyList())
            }
            State.FAILED -> {
                loadingDialog.cancel()

                binding.inMachineDeviceGroupListRefresh.finish(viewRefreshState)

                ToastUtil.showToast(it.throwable?.msg ?: "获取列表失败")
            }
        }
    }

    /**
     * Handles the existing-group load. innerGroupIDUList becomes the in-group side and
     * otherIDUList the outside side, and either one falls back to empty when missing.
     */
    private fun setInMachineDeviceGroupDetailResult(it: RequestBody<ResultBody<GroupDetail>>) {
        when (it.state) {
            State.LOADING -> {
                if (viewRefreshState != ViewRefreshState.Refresh) {
                    loadingDialog.showDialog(activity)
                }
            }
            State.SUCCEED -> {
                loadingDialog.cancel()

                binding.inMachineDeviceGroupListRefresh.finish(viewRefreshState)

                //根据返回信息，刷新
                viewModel.buildDeviceList(
                    it.result?.result?.innerGroupIDUList ?: emptyList(),
                    it.result?.result?.otherIDUList ?: emptyList()
                )
            }
            State.FAILED -> {
                loadingDialog.cancel()

                binding.inMachineDeviceGroupListRefresh.finish(viewRefreshState)

                ToastUtil.showToast(it.throwable?.msg ?: "获取列表失败")
            }
        }
    }

    /**
     * Saves whatever the in-group list holds right now. An existing group keeps the groupName from
     * the arguments, while a new group first asks for a name in a dialog.
     */
    private fun saveGroupBody() {
        // If the pair has not been loaded yet, this becomes an empty list and the save is refused
        // below.
        val deviceList = viewModel.getDeviceList().value?.first ?: listOf()

        if (deviceList.isEmpty()) {
            ToastUtil.showToast("群组中至少需要存在一台内机!")
            return
        }

        if (activity == null) {
            return
        }

        if (groupId.isNotEmpty()) {
            //更新
            val deviceStr = deviceList.joinToString {
                it.deviceId
            }
            viewModel.modifyInMachineDeviceGroup(
                groupId,
                groupName,
                gatewaysId,
                deviceStr
            )
        } else {
            //编辑窗口，编辑群组名称
            val dialog = ModifyDeviceNicknameDialog().showDialog(
                childFragmentManager,
                "ModifyDeviceNicknameDialog",
                bundleOf("input_title" to "群组名称", "device_nickname" to "群组")
            )

            // Runs after the user confirms a name in the dialog. A name with emoji shows a message
            // and sends no request, but the dialog is still there.
            dialog.setOnEditorResultCallback {

                if (StringUtil.containsEmoji(it)) {
                    ToastUtil.showToast("群组名称不能含有特殊字符")
                    return@setOnEditorResultCallback
                }

                val deviceStr = deviceList.joinToString {
                    it.deviceId
                }

                // Inside this branch groupId was empty when the dialog opened, so the create call
                // is the path normally taken.
                if (groupId.isEmpty()) {
                    //创建
                    viewModel.createInMachineDeviceGroup(
                        gatewaysId,
                        it,
                        deviceStr
                    )
                } else {
                    //更新
                    viewModel.modifyInMachineDeviceGroup(
                        groupId,
                        it,
                        gatewaysId,
                        deviceStr
                    )
                }

            }
        }

    }

    /**
     * Unlike the list loads, create and modify always show the dialog on LOADING, whatever
     * viewRefreshState holds.
     */
    private fun setInMachineDeviceGroupCreateResult(it: RequestBody<ResultBody<Any>>) {
        when (it.state) {
            State.LOADING -> {
                loadingDialog.showDialog(activity)
            }
            State.SUCCEED -> {
                loadingDialog.cancel()

                // Posts "refresh_device_list" before leaving, then closes every activity but
                // MainActivity and finally this fragment's own activity.
                LiveEventTask.setRefreshAction("refresh_device_list")
                ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
                activity?.finish()
            }
            State.FAILED -> {
                loadingDialog.cancel()
                ToastUtil.showToast(it.throwable?.msg ?: "创建失败")
            }
        }
    }

    private fun setInMachineDeviceGroupModifyResult(it: RequestBody<ResultBody<Any>>) {
        when (it.state) {
            State.LOADING -> {
                loadingDialog.showDialog(activity)
            }
            State.SUCCEED -> {
                loadingDialog.cancel()

                // After a successful modify, waits 2000 ms before running the same exit steps as
                // create. The task is tied to viewLifecycleOwner.
                CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 2000L) {
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
                    activity?.finish()
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                ToastUtil.showToast(it.throwable?.msg ?: "修改失败")
            }
        }
    }
}

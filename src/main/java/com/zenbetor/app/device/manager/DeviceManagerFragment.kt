/*
 * Shows the device list under three tabs, and the selected tab decides what tapping a device does:
 * 0 changes its room, 1 unbinds it, 2 renames it. actionType mirrors the tab position and drives
 * both the list the view model returns and the branch taken in handleItemClick. The fragment
 * registers itself as the view model's data-source callback, so loading, list changes, unbind and
 * rename results come back through its override methods. Room change results arrive instead
 * through LiveData observed in onInitData. Successful changes post "refresh_device_list" through
 * LiveEventTask.
 */
package com.zenbetor.app.device.manager

import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentDeviceManagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.MaterialFadeThrough
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.ModifyDeviceBindRoomDialog
import com.zenbetor.app.common.ModifyDeviceNicknameDialog
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.setDefaultTabTextStyle
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.manager.adapter.DeviceManagerAdapter
import com.zenbetor.app.device.manager.viewmodel.DeviceManagerViewModel
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.Room

/**
 * 设备管理页面
 */
class DeviceManagerFragment : BaseFragment<FragmentDeviceManagerBinding>(),
    OnRefreshListener, DeviceManagerViewModel.OnHandlerDataSource {
    /**
     * 执行的操作类型（0：更改房间，1：解绑设备，2：修改名称）
     **/
    private var actionType = 0

    /**
     * Adapter
     */
    private val adapter = DeviceManagerAdapter()

    /**
     * 刷新状态
     */
    private var viewRefreshState = ViewRefreshState.Default

    /**
     * 更改房间以及设备操作的ViewModel
     */
    private val viewModel by lazy {
       // Check current thread is main thread
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            // Throws if the lazy value is first read off the main thread; the first read here is
            // in onInitView.
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        // The fragment itself is passed both to the factory and as the lifecycle owner in the
        // creation extras.
        val owner = this
        val extras = MutableCreationExtras().apply {
            set(AndroidViewModelFactory.LIFECYCLE_OWNER_KEY, owner)
        }
        // create is called directly on a new factory with these extras.
        AndroidViewModelFactory(owner).create(DeviceManagerViewModel::class.java, extras)
    }

    /**
     * 创建视图
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceManagerBinding {
        return FragmentDeviceManagerBinding.inflate(inflater, container, false)
    }

    /**
     * 初始化视图
     */
    override fun onInitView() {
        // The order of the tab labels defines the actionType values that handleItemClick and
        // findDeviceListByTabType rely on.
        setDeviceListTabView()
        // Starts visible because tab 0, the room change tab, is the default.
        setSelectRoomButtonVisible(true)
        // Routes the view model's callbacks (loading, list changes, results) to this fragment.
        viewModel.setOnHandlerDataSource(this)
        binding.deviceManagerRefresh.setOnRefreshListener(this)
        binding.deviceManagerList.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceManagerList.adapter = adapter
        adapter.setOnItemClickListener { position, data -> handleItemClick(position, data) }
        // getSelectedDeviceIds returns one string; when it is empty, a toast is shown and no room
        // request is made.
        binding.deviceManagerSelectRoom.setSingleClick(block = {
            adapter.getSelectedDeviceIds().run {
                if (isEmpty()) {
                    ToastUtil.showToast("请选择要修改房间的设备")
                    return@setSingleClick
                }
                showRoomSelector(this)
            }
        })
    }

    /**
     * 初始化Tab切换操作
     */
    private fun setDeviceListTabView() {
        listOf("更改房间", "解绑设备", "修改名称").forEach {
            binding.deviceManagerTabs.newTab().apply {
                text = it
                binding.deviceManagerTabs.addTab(this)
            }
        }
        // 设置默认选中Tab样式
        binding.deviceManagerTabs.selectedTabPosition.run {
            // Bolds the initially selected tab only when its position lies inside the tab count.
            if (binding.deviceManagerTabs.tabCount > this) {
                binding.deviceManagerTabs.getTabAt(this)?.let {
                    it.setDefaultTabTextStyle(Typeface.BOLD)
                }
            }
        }
        binding.deviceManagerTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.setDefaultTabTextStyle(Typeface.BOLD)
                // actionType is updated before notifyDeviceListChanged so the list is reloaded for
                // the new tab.
                actionType = tab.position
                setSelectRoomButtonVisible(tab.position == 0)
                viewRefreshState = ViewRefreshState.Append
                notifyDeviceListChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.setDefaultTabTextStyle(Typeface.NORMAL)
            }

            // Reselecting the current tab does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /**
     * 设置选中修改房间按钮可见状态
     * @param isVisible 按钮可见状态
     */
    private fun setSelectRoomButtonVisible(isVisible: Boolean) {
        // A fade-through transition that targets only the room button is started on the root
        // before the visibility change, so that change is animated.
        MaterialFadeThrough().apply {
            addTarget(binding.deviceManagerSelectRoom)
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, this)
        }
        // GONE rather than INVISIBLE, so the button takes no space on the unbind and rename tabs.
        binding.deviceManagerSelectRoom.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 初始化数据
     */
    override fun onInitData() {
        // 初始化设备列表
        viewModel.getDeviceList()
        // 监听更改设备所在房间结果
        viewModel.getModifyDeviceBindRoomResult().observe(this, this::setModifyDeviceBindRoomResult)
    }

    /**
     * 页面拖拽刷新回调
     * @param refreshLayout 刷新对象
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getDeviceList()
    }

    /**
     * 显示Loading弹框
     */
    override fun onShowLoading() = Unit

    /**
     * 隐藏Loading弹框
     */
    override fun onDismissLoading() {
        // Finishes the refresh layout in whichever mode was set before the request: Refresh after
        // a pull, Append after an unbind or rename.
        binding.deviceManagerRefresh.finish(viewRefreshState)
    }

    /**
     * 重新加载列表数据
     */
    override fun notifyDeviceListChanged() {
        // Reads the list for the current tab from the view model; no network request is made.
        val deviceList = viewModel.findDeviceListByTabType(actionType)
        adapter.setDataChanged(deviceList)
    }

    /**
     * 解绑设备回调结果
     * @param deviceId 设备ID或物理ID
     * @param isSuccess 是否成功
     * @param msg 提示信息
     */
    override fun onUnbindDeviceResult(deviceId: String, isSuccess: Boolean, msg: String) {
        // On success the full list is fetched again; on failure only the message is shown.
        if (isSuccess) {
            // 解绑成功，刷新设备列表
            viewModel.getDeviceList()
            // 设置刷新首页列表
            LiveEventTask.setRefreshAction("refresh_device_list")
        } else {
            ToastUtil.showToast(msg)
        }
    }

    /**
     * 修改设备名称回调
     * @param deviceId 设备ID
     * @param nickname 设备名称
     */
    override fun onModifyDeviceNickname(deviceId: String, nickname: String) {
        // Searches the current tab's list for the renamed device; boilers (BOILER_1 or BOILER_2)
        // match on physicsId and other devices on deviceId, the same choice
        // showModifyDeviceNameAlert uses to pick the id.
        val deviceList = viewModel.findDeviceListByTabType(actionType)
        var index = -1
        for (i in deviceList.indices) {
            if (deviceList[i].productId == DeviceType.BOILER_1.code ||
                deviceList[i].productId == DeviceType.BOILER_2.code) {
                // 锅炉设备按物理ID匹配
                if (deviceList[i].physicsId == deviceId) {
                    index = i
                    break
                }
                // A boiler whose physicsId differs is skipped, even if its deviceId equals the
                // given id.
                continue
            }
            // 其他设备按设备ID匹配
            if (deviceList[i].deviceId == deviceId) {
                index = i
                break
            }
        }
        // When no match is found, no name changes, yet the list is still pushed to the adapter and
        // the refresh is posted.
        if (index != -1) {
            if (deviceList.size > index) {
                // Changes deviceName on the element returned by findDeviceListByTabType.
                deviceList[index].deviceName = nickname
            }
        }
        adapter.setDataChanged(deviceList)
        // 设置刷新首页数据
        LiveEventTask.setRefreshAction("refresh_device_list")
    }

    /**
     * 加载失败
     * @param msg 信息
     */
    override fun onFailure(msg: String) {
        // 显示加载失败信息
        ToastUtil.showToast(msg)
    }

    /**
     * 选中或去除选中
     * @param position 点击位置
     * @param item 数据
     */
    private fun handleItemClick(position: Int, item: DeviceBody) {
        // All three tabs toggle the item's selection from its current isSelected value; tabs 1 and
        // 2 then open a dialog, and any other value does nothing.
        when(actionType) {
            0 -> {
                adapter.setItemSelectedState(position, item.isSelected)
            }
            1 -> {
                adapter.setItemSelectedState(position, item.isSelected)
                showUnbindDeviceAlert(item)
            }
            2 -> {
                adapter.setItemSelectedState(position, item.isSelected)
                showModifyDeviceNameAlert(item)
            }
        }
    }

    /**
     * 获取房屋列表
     * @param deviceIds 设备ID（集合）
     */
    private fun showRoomSelector(deviceIds: String) {
        // The room list is requested on every button tap.
        viewModel.getRoomList(object : OnRequestCallbacks<List<Room>> {
            /**
             * 房屋列表获取成功
             * @param result 查询结果
             */
            override fun onSuccess(result: List<Room>?) {
                // A null result becomes an empty list, so the dialog still opens.
                showRoomSelectorDialog(result.orEmpty(), deviceIds)
            }

            /**
             * 房屋列表获取失败
             * @param e 请求异常
             */
            override fun onFailure(e: ResponseException?) {
                // Falls back to a fixed message when the exception or its msg is null.
                ToastUtil.showToast(e?.msg ?: "更改失败")
            }
        })
    }

    /**
     * 显示选择房间弹框
     * @param rooms 房屋列表
     * @param deviceIds 设备ID（集合）
     */
    private fun showRoomSelectorDialog(rooms: List<Room>, deviceIds: String) {
        // Stops when the fragment is not attached to an activity.
        activity ?: return
        // 判断是否已存在弹框并执行关闭操作
        childFragmentManager.fragments.run {
            forEach {
                childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
        ModifyDeviceBindRoomDialog().showDialog(
            childFragmentManager, "ModifyDeviceBindRoomDialog",
            Bundle().apply {
                // The rooms are copied into an ArrayList because putParcelableArrayList requires
                // one.
                putParcelableArrayList("room_list", ArrayList(rooms))
            }
        ).setOnSelectedResultCallbacks(object : ModifyDeviceBindRoomDialog.OnSelectedResultCallbacks {
            // Sends the chosen room id together with the whole selected-id string from the room
            // button.
            override fun onSelectedResult(data: Room) {
                // 修改设备房间
                viewModel.modifyDeviceBindRoom(data.roomId, deviceIds)
            }
        })
    }

    /**
     * 更改设备房间回调结果
     * @param requestBody 请求体
     */
    private fun setModifyDeviceBindRoomResult(requestBody: RequestBody<ResultBody<String>>) {
        when(requestBody.state) {
            // LOADING is ignored here, so this result path shows no progress.
            State.LOADING -> {}
            State.SUCCEED -> {
                ToastUtil.showToast("更改成功", R.drawable.toast_right)
                // 设置刷新设备列表
                LiveEventTask.setRefreshAction("refresh_device_list")
                // 重新加载列表
                notifyDeviceListChanged()
            }
            State.FAILED -> {
                val exception = requestBody.throwable
                ToastUtil.showToast(exception?.msg ?: "更改失败")
            }
        }
    }

    /**
     * 显示确认解绑设备弹框
     * @param data 设备数据
     */
    private fun showUnbindDeviceAlert(data: DeviceBody) {
        // Both the cancel button and dismissal clear the adapter's selection, so the item tapped
        // on the unbind tab does not stay selected.
        showMsgAlert {
            setMessage("是否确认解绑设备")
            setMessageGravity(Gravity.CENTER)
            // 取消按钮点击
            setOnCancelListener("取消") {
                it.dismissAllowingStateLoss()
                adapter.resetSelected()
            }
            // 确认按钮点击
            setOnConfirmListener("确定") {
                it.dismissAllowingStateLoss()
                // 解绑设备
                viewRefreshState = ViewRefreshState.Append
                viewModel.unbindDevice(data)
            }
            // 监听弹框关闭
            setOnDismissListener { adapter.resetSelected() }
        }
    }

    /**
     * 显示修改设备名称弹框
     * @param data 设备数据
     */
    private fun showModifyDeviceNameAlert(data: DeviceBody) {
        // Stops when the fragment is not attached to an activity.
        activity ?: return
        ModifyDeviceNicknameDialog().showDialog(
            childFragmentManager,
            "ModifyDeviceNicknameDialog",
            bundleOf(
                "input_title" to "修改名称",
                "device_nickname" to data.deviceName
            )
        ).setOnEditorResultCallback {
            // Names containing emoji are rejected with a toast, and no request is sent.
            if (StringUtil.containsEmoji(it)) {
                ToastUtil.showToast("设备名称不能含有特殊字符")
                return@setOnEditorResultCallback
            }
            // 控制设备名称长度
            if (StringUtil.calculateCustomLength(it) > 20) {
                ToastUtil.showToast("设备名称长度控制在10个字内")
                return@setOnEditorResultCallback
            }
            // 修改设备名称
            viewRefreshState = ViewRefreshState.Append
            // Boilers are addressed by physicsId and other devices by deviceId, which is the rule
            // onModifyDeviceNickname matches on.
            val deviceId = if (
                data.productId == DeviceType.BOILER_1.code ||
                data.productId == DeviceType.BOILER_2.code
            ) {
                // 锅炉设备使用物理ID
                data.physicsId
            } else {
                // 其他设备使用设备ID
                data.deviceId
            }
            viewModel.modifyDeviceNickname(deviceId, data.productId, it)
        }.setOnDismissCallback {
            // Closing the dialog clears the selection made when the item was tapped.
            adapter.resetSelected()
        }
    }
}

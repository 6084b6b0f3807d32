/*
 * Shows a device group's detail and lets the user turn sterilization on or off. onInitData reads
 * the group id from the arguments, requests the detail and observes two results. The detail result
 * caches the online, power, child-lock and sterilize state and syncs the switch. A switch toggle
 * is checked against that cached state, flips the switch at once and sends the request. A failed
 * request moves the switch back to the last confirmed value.
 */
package com.zenbetor.app.device.gateways

import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.viewmodel.MutableCreationExtras

import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceGroupMoreBinding
import com.galbetia.widget.SwitchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.gateways.viewmodel.InMachineDeviceGroupViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.GroupDetail

/**
 * Implements OnRefreshListener so the pull-to-refresh layout calls onRefresh on this fragment.
 */
class InMachineDeviceGroupMoreFragment : BaseFragment<FragmentInMachineDeviceGroupMoreBinding>(),
    OnRefreshListener {
    private var roomId = 0
    private var groupId = ""
    var groupName = ""
        private set

    /**
     * These flags are cached from the latest group detail and decide whether a sterilization
     * toggle may be sent.
     */
    private var isOnline = false
    private var devicePower = 0
    private var isChildLockOpen = false

    private var isSterilizeSwitch = false

    /**
     * Passed to the refresh layout's finish so it ends in the matching state; onRefresh sets it to
     * Refresh.
     */
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default

    // The ViewModel must be created on the main thread, with this fragment as lifecycle owner
    private val viewModel: InMachineDeviceGroupViewModel by lazy {
        // The lazy block runs on first access, so the first use of viewModel off the main thread
        // throws instead of creating it.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // The fragment itself is stored under the factory's lifecycle-owner key.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineDeviceGroupViewModel::class.java, extras)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentInMachineDeviceGroupMoreBinding {
        return FragmentInMachineDeviceGroupMoreBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.inMachineDeviceRefresh.setOnRefreshListener(this)
        binding.inMachineDeviceItem1.background = createItemCardBackground()

        // Both switch directions go through one method, with 1 for on and 0 for off.
        binding.inMachineDeviceSterilization.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                setInMachineDeviceGroupSterilizeSwitch(1)
            }

            override fun toggleToOff(view: SwitchView?) {
                setInMachineDeviceGroupSterilizeSwitch(0)
            }
        })
    }

    private fun createItemCardBackground(): MaterialShapeDrawable {
        // The x14 dimension, in pixels, is used as the radius for all four corners.
        val cornerRadius = resources.getDimensionPixelSize(R.dimen.x14).toFloat()
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(cornerRadius)
            .build()

        // 获取背景色
        val backgroundColor = Color.WHITE

        val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        materialShapeDrawable.setTint(backgroundColor)
        materialShapeDrawable.elevation = 0f

        return materialShapeDrawable
    }

    override fun onInitData() {
        // With no arguments the empty bundle gives roomId 0 and groupId "", and the detail is
        // still requested with that empty id.
        val bundle = arguments ?: Bundle.EMPTY
        roomId = bundle.getInt("room_id")
        groupId = bundle.getString("device_id", "")
        viewModel.getInMachineDeviceGroupDetail(groupId)
        // Both observers are bound to this fragment's lifecycle.
        viewModel.getInMachineDeviceGroupDetailResult().observe(this) { setInMachineDeviceGroupDetailResult(it) }
        viewModel.getInMachineDeviceGroupSterilizationResult().observe(this) { setInMachineDeviceGroupSterilizationResult(it) }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getInMachineDeviceGroupDetail(groupId)
    }

    private fun setInMachineDeviceGroupDetailResult(it: RequestBody<ResultBody<GroupDetail>>) {
        when (it.state) {
            State.LOADING -> {}
            State.SUCCEED -> {
                // finish runs on both success and failure, so the refresh indicator always stops
                // once a result arrives.
                binding.inMachineDeviceRefresh.finish(viewRefreshState)
                // If the outer or inner result is null, the cached fields and the switch keep
                // their earlier values.
                it.result?.result?.let { groupDetail -> setInMachineGroupDetail(groupDetail) }
            }
            State.FAILED -> {
                binding.inMachineDeviceRefresh.finish(viewRefreshState)
                ToastUtil.showToast(it.throwable?.msg ?: "获取内机信息失败")

            }
        }
    }

    private fun setInMachineGroupDetail(data: GroupDetail) {
        // For example, status 3 counts as online, and status 2 or 4 counts as offline.
        isOnline = data.status == 3

        devicePower = data.setOnoff
        // Any nonzero setLock, such as 1 or 2, counts as child lock on.
        isChildLockOpen = data.setLock != 0
        groupName = data.groupName
        // The toolbar title is updated only when the host activity is InMachineDeviceActivity.
        if (requireActivity() is InMachineDeviceActivity) {
            (requireActivity() as InMachineDeviceActivity).setToolBarTitle(groupName)
        }
        // setSterilize is formatted through BigDecimalHelper and then converted to Int, so any
        // nonzero result means on.
        isSterilizeSwitch = BigDecimalHelper.format(data.setSterilize).toInt() != 0
        binding.inMachineDeviceSterilization.setOpened(isSterilizeSwitch)
    }

    private fun setInMachineDeviceGroupSterilizeSwitch(sterilize: Int) {
        // The checks run in order: offline, then power off, then child lock. The first one that
        // fails shows a toast and returns without sending a request.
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
        // The switch moves to the requested state before the server replies, and the failure
        // branch below moves it back.
        binding.inMachineDeviceSterilization.toggleSwitch(sterilize == 1)
        viewModel.setInMachineDeviceGroupSterilization(groupId, sterilize)
    }

    private fun setInMachineDeviceGroupSterilizationResult(it: RequestBody<ResultBody<Boolean>>) {
        when (it.state) {
            State.LOADING -> {}
            State.SUCCEED -> {
                // The confirmed state comes from the server's boolean, and a null result counts as
                // off.
                isSterilizeSwitch = it.result?.result ?: false
            }
            State.FAILED -> {
                // Moves the switch back to the last confirmed value after the optimistic toggle
                // above.
                binding.inMachineDeviceSterilization.toggleSwitch(isSterilizeSwitch)
                binding.inMachineDeviceRefresh.finish(viewRefreshState)
                ToastUtil.showToast(it.throwable?.msg ?: "设置失败")
            }
        }
    }
}

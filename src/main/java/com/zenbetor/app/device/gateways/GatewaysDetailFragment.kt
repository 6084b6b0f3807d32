/*
 * Shows and edits one gateway device's details, identified by the device_id and room_id fragment
 * arguments. onInitData asks the view model for the detail and observes its result LiveData
 * streams; each result handler turns a RequestBody state into view updates or a toast. Nickname
 * edits, the energy-source switch, unbinding and the firmware upgrade lookup all go through the
 * same view model and come back through those observers. deviceId and deviceName are shared by all
 * handlers, and a socket listener registered in onInitView keeps the shown name in step until
 * onDestroyView removes it.
 */
package com.zenbetor.app.device.gateways

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentGatewaysDetailBinding
import com.galbetia.widget.SwitchView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.ModifyDeviceNicknameDialog
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.firmware.DeviceFirmwareUpgradeActivity
import com.zenbetor.app.device.gateways.viewmodel.GatewaysDeviceViewModel
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.GatewayInfo
import com.zenbetor.app.socket.DeviceSocketHelper

class GatewaysDetailFragment : BaseFragment<FragmentGatewaysDetailBinding>(),
    OnRefreshListener, DeviceSocketHelper.OnDeviceSocketResultListener {

    /**
     * Set only when the host context implements the interface, so navigation clicks do nothing in
     * any other host.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /**
     * Built lazily on first use and guarded to the main thread; a first access from any other
     * thread throws instead of creating the model.
     */
    private val viewModel: GatewaysDeviceViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // The factory receives this fragment as lifecycle owner through the creation extras.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(GatewaysDeviceViewModel::class.java, extras)
    }

    /**
     * Empty until onInitData reads the arguments, so requests made before that use an empty id.
     */
    private var deviceId = ""
    private var deviceName = ""

    /**
     * Set to Refresh by pull-to-refresh and to Append just before an unbind request.
     */
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGatewaysDetailBinding {
        return FragmentGatewaysDetailBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            onBackStack()
        }

        binding.gatewaysDetailRefresh.setOnRefreshListener(this)

        // Registered here and removed in onDestroyView, so name updates only arrive while the view
        // exists.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)

        binding.gatewaysDeviceFirmwareVersionBadge.background = createUpgradeBadge()
        binding.gatewaysDeviceNicknameContainer.background = createItemCardBackground()
        binding.gatewaysDeviceSwitchContainer.background = createItemCardBackground()
        binding.gatewaysDeviceInfoContainer.background = createItemCardBackground()

        binding.gatewaysDeviceNicknameContainer.setOnClickListener {
            showModifyNicknameDialog()
        }

        binding.gatewaysDeviceSwitch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {

            override fun toggleToOn(view: SwitchView?) {
                // The switch maps on to 1 and off to 0; the server's answer comes back through
                // setEnergySourceSwitchResult.
                viewModel.setEnergySourceSwitch(deviceId, 1)
            }

            override fun toggleToOff(view: SwitchView?) {
                viewModel.setEnergySourceSwitch(deviceId, 0)
            }

        })
    }

    private fun createItemCardBackground(): MaterialShapeDrawable {
        // The corner radius comes from the x14 dimension, and every card gets a white tint with no
        // elevation.
        val background = resources.getDimensionPixelSize(R.dimen.x14).toFloat()
        val materialShapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(background)
                .build()
        )
        materialShapeDrawable.setTint(Color.WHITE)
        materialShapeDrawable.elevation = 0F
        return materialShapeDrawable
    }

    private fun createUpgradeBadge(): MaterialShapeDrawable {
        // The badge is pill-shaped and tinted with the theme's colorAccent attribute resolved from
        // the current context.
        val color = ColorHelper.getAttrColorValue(requireContext(), com.bumptech.glide.R.attr.colorAccent)
        val materialShapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
        )
        materialShapeDrawable.setTint(color)
        return materialShapeDrawable
    }

    override fun onInitData() {
        val arguments: Bundle = arguments ?: Bundle.EMPTY

        // Missing arguments fall back to an empty bundle, so room_id becomes 0 and device_id
        // becomes an empty string.
        val roomId = arguments.getInt("room_id")
        deviceId = arguments.getString("device_id", "") ?: ""
        viewModel.getGatewaysDetail(deviceId)
        viewModel.getGatewaysDetailResult().observe(this) { setGatewaysDetailResult(it) }

        viewModel.getModifyDeviceNicknameResult().observe(this) { setModifyDeviceNicknameResult(it) }

        viewModel.getEnergySourceSwitchResult().observe(this) { setEnergySourceSwitchResult(it) }

        binding.gatewaysDetailUnbind.setSingleClick {
            showUnbindDeviceAlert(roomId, deviceId)
        }

        viewModel.unbindDeviceResult().observe(this) { setUnbindDeviceResult(it) }

        binding.gatewaysDeviceSwitchContainer.setOnClickListener {
            // Opening the energy-source screen uses navigation code 1 and passes the current
            // device id along.
            onFragmentNavigationCallbacks?.onNavigation(1, bundleOf("device_id" to deviceId))
        }

        viewModel.getDeviceFirmwareUpgradeDetailResult().observe(this) { setDeviceFirmwareUpgradeDetailResult(it) }
    }

    private fun showUnbindDeviceAlert(roomId: Int, deviceId: String) {
        showMsgAlert {
            setMessage("是否确认解绑设备")
            setMessageGravity(Gravity.CENTER)
            setOnCancelListener("取消")
            setOnConfirmListener("确定") {
                // The dialog is dismissed with state loss allowed, so confirming still works after
                // the state has been saved.
                it.dismissAllowingStateLoss()
                viewRefreshState = ViewRefreshState.Append
                viewModel.unbindDevice(roomId, deviceId)
            }
        }
    }

    override fun onDestroyView() {
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onDestroyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getGatewaysDetail(deviceId)
    }

    /**
     * Only events for a gateway with this exact id are applied; an empty nickname leaves the
     * current name in place.
     */
    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        if (deviceType == DeviceType.GATEWAYS && this.deviceId == deviceId) {
            if (nickname.isNotEmpty()) {
                deviceName = nickname.ifEmpty { deviceName }
                binding.gatewaysDeviceName.text = deviceName
            }
        }
    }

    /**
     * Both SUCCEED and FAILED stop the refresh spinner; LOADING changes nothing.
     */
    private fun setGatewaysDetailResult(it: RequestBody<ResultBody<GatewayInfo>>) {
        when (it.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                binding.gatewaysDetailRefresh.finishRefresh()

                // A success whose body or payload is null leaves every view as it was.
                it.result?.result?.let { data ->

                    deviceName = data.customerDeviceName?.ifEmpty { data.deviceName } ?: data.deviceName
                    binding.gatewaysDeviceName.text = deviceName

                    val isShowEnergyModel = isShowEnergyModel(data)
                    binding.gatewaysDeviceSwitchContainer.visibility =
                        if (isShowEnergyModel) View.VISIBLE else View.GONE

                    // The switch is on only when the energy row is visible and energyPower is
                    // non-zero; the row is clickable only while on.
                    val isOpened = isShowEnergyModel(data) == true && data.energyPower != 0
                    binding.gatewaysDeviceSwitch.toggleSwitch(isOpened)
                    binding.gatewaysDeviceSwitchContainer.isClickable = isOpened

                    // status 3 means the gateway is online
                    binding.gatewaysDeviceStatus.text =
                        if (data.status == 3)
                            "在线"
                        else
                            "离线"

                    // The online flag and the raw SIM signal value go to the view model, which
                    // builds the text shown.
                    binding.gatewaysDeviceSim.text =
                        viewModel.getSimSignalStrength(data.status == 3, data.simSignal)

                    binding.gatewaysDeviceModel.text = data.modeStr

                    binding.gatewaysDetailDeviceNo.text = data.uniqueId

                    // The badge needs both needUpgrade and a non-null, non-empty
                    // newFirmwareVersion; needUpgrade alone keeps it hidden.
                    val isShowUpgradeInfo = data.needUpgrade && data.newFirmwareVersion.isNullOrEmpty().not()
                    binding.gatewaysDeviceFirmwareVersionBadge.visibility =
                        if (isShowUpgradeInfo) View.VISIBLE else View.GONE

                    binding.gatewaysDeviceFirmwareVersion.text = data.firmwareVersion

                    // The click listener is replaced on each successful load, so it always sends
                    // the latest GatewayInfo.
                    binding.gatewaysDeviceFirmwareUpgrade.setOnClickListener {
                        viewModel.getDeviceFirmwareUpgradeDetail(data)
                    }
                }
            }
            State.FAILED -> {
                binding.gatewaysDetailRefresh.finishRefresh()
                val msg = it.throwable?.msg ?: "获取详情失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    /**
     * Only the exact string "0" hides the energy row; null or any other value shows it.
     */
    private fun isShowEnergyModel(data: GatewayInfo): Boolean {
        val energyVisible = data.energyIsShow ?: ""
        return energyVisible != "0"
    }

    private fun setUnbindDeviceResult(it: RequestBody<ResultBody<String>>) {
        when (it.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                val result = it.result
                // Success needs a non-null body with code 0; any other code shows the server
                // message or a fallback text.
                if (result != null && result.code == 0) {
                    // Finishes any GatewaysDeviceActivity on the stack, posts the
                    // refresh_device_list action for list screens, then closes this fragment's own
                    // activity.
                    ActivityStackHelper.getDefault().finishActivity(GatewaysDeviceActivity::class.java)
                    LiveEventTask.setRefreshAction("refresh_device_list")
                    requireActivity().finish()
                } else {
                    val msg = it.result?.message ?: "解绑失败"
                    ToastUtil.showToast(msg)
                }
            }
            State.FAILED -> {
                val msg = it.throwable?.msg ?: "解绑失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    private fun showModifyNicknameDialog() {
        ModifyDeviceNicknameDialog()
            .showDialog(
                childFragmentManager, "ModifyDeviceNicknameDialog", bundleOf(
                    "device_nickname" to deviceName
                )
            )
            .setOnEditorResultCallback {
                // The edited text from the dialog is sent with the current device id; the result
                // returns through setModifyDeviceNicknameResult.
                viewModel.modifyDeviceNickname(deviceId, it)
            }
    }

    /**
     * The name shown afterwards is the server's returned value, not the text that was typed.
     */
    private fun setModifyDeviceNicknameResult(it: RequestBody<ResultBody<String>>) {
        when (it.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                // A null body skips both the name update and the fragment result.
                it.result?.let { result ->
                    deviceName = result.result
                    binding.gatewaysDeviceName.text = deviceName

                    (requireActivity() as GatewaysDeviceActivity).supportFragmentManager.setFragmentResult(
                        "refresh_gateways_info",
                        bundleOf("device_name" to deviceName)
                    )
                }
            }
            State.FAILED -> {
                val msg = it.throwable?.msg ?: "修改失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    private fun setEnergySourceSwitchResult(it: RequestBody<ResultBody<Boolean>>) {
        when (it.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                // A missing payload counts as off, so the switch is forced closed and its row
                // becomes unclickable.
                val isOpened = it.result?.result ?: false
                binding.gatewaysDeviceSwitch.setOpened(isOpened)
                binding.gatewaysDeviceSwitchContainer.isClickable = isOpened
            }
            State.FAILED -> {
                val msg = it.throwable?.msg ?: "关闭失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    private fun setDeviceFirmwareUpgradeDetailResult(it: RequestBody<ResultBody<DeviceFirmwareUpgradeBody>>) {
        when (it.state) {
            State.LOADING -> {
            }
            State.SUCCEED -> {
                // A null payload still opens the upgrade screen, passing a default-constructed
                // DeviceFirmwareUpgradeBody.
                val result = it.result?.result ?: DeviceFirmwareUpgradeBody()
                DeviceFirmwareUpgradeActivity.start(requireActivity(), result)
            }
            State.FAILED -> {
                val msg = it.throwable?.msg ?: "获取设备固件升级信息失败"
                ToastUtil.showToast(msg)
            }
        }
    }
}

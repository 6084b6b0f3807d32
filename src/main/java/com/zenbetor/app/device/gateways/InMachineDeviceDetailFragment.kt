/*
 * Shows the detail screen of one in-machine device and lets the user rename it, move it to another
 * room, start group creation and open a firmware upgrade. onInitData reads room_id and device_id
 * from the arguments, asks the ViewModel for the detail and observes four result streams, each
 * handled by its own set…Result method that updates the views and the cached fields. Those fields
 * are roomId, deviceId, deviceName and gatewaysId, and they are reused by the dialogs and
 * navigation. Pull-to-refresh reruns the detail request. The socket listener is registered in
 * onInitView and removed in onDestroyView, and onDestroyView also asks the host activity to
 * refresh if a nickname change succeeded.
 */
package com.zenbetor.app.device.gateways

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceDetailBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.ModifyDeviceBindRoomDialog
import com.zenbetor.app.common.ModifyDeviceNicknameDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.firmware.DeviceFirmwareUpgradeActivity
import com.zenbetor.app.device.gateways.viewmodel.InMachineDeviceViewModel
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.InMachineDetail
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.repository.data.model.Room
import com.zenbetor.app.socket.DeviceSocketHelper

/**
 * @Describe：物联网详情 （内机）
 */
@WidgetMarker(name = "设备信息")
class InMachineDeviceDetailFragment: BaseFragment<FragmentInMachineDeviceDetailBinding>(),OnRefreshListener,DeviceSocketHelper.OnDeviceSocketResultListener{

    /**
     * Set to true only by a successful nickname change, and read in onDestroyView to decide
     * whether the host activity is told to refresh.
     */
    private var isModifyOptions = false
    /**
     * Stays null unless the host context implements the callbacks, in which case the create-group
     * click does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    /**
     * Starts from the room_id argument (0 if absent), is then replaced by the detail result and by
     * room changes, and is passed as the preselected room to the room dialog.
     */
    private var roomId = 0
    /**
     * Key for every request in this screen and the filter for socket nickname events; it is an
     * empty string when the argument is missing.
     */
    private var deviceId = ""
    private var deviceName = ""
    /**
     * Stays empty until a detail request succeeds, so a create-group click before that passes an
     * empty gateways_id.
     */
    private var gatewaysId = ""
    /**
     * Tells finish how to end the refresh layout; it becomes Refresh after the first pull and is
     * never set back to Default here.
     */
    private var viewRefreshState = ViewRefreshState.Default
    /**
     * Built lazily on first access and throws if that access happens off the main thread; the
     * extras hand this fragment to the factory as the lifecycle owner.
     */
    private val viewModel: InMachineDeviceViewModel by lazy {
        // the ViewModel has to be created on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineDeviceViewModel::class.java, extras)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    /**
     * Inflates without attaching to the container, leaving that to the fragment machinery.
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInMachineDeviceDetailBinding {
        return FragmentInMachineDeviceDetailBinding.inflate(inflater, container, false)
    }

    /**
     * The socket listener added here must be paired with the removal in onDestroyView, or the
     * helper keeps a reference to a destroyed view.
     */
    override fun onInitView() {
        setOnHandleBackPressed {
            onBackStack()
        }
        binding.inMachineRefresh.setOnRefreshListener(this)
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)

        binding.inMachineDeviceInfo.background = createItemCardBackground()
        binding.inMachineDeviceConfig.background = createItemCardBackground()
        binding.inMachineDeviceFirmwareVersionBadge.background = createUpgradeBadge()

        binding.inMachineDeviceNickname.setSingleClick {
            showModifyDeviceNicknameDialog()
        }
        binding.inMachineDeviceRoom.setSingleClick {
            showRoomListDialog()
        }
        binding.inMachineDeviceCreateGroup.setSingleClick {
            // Navigation target 2 gets the current device and gateway ids plus a fixed group
            // title.
            onFragmentNavigationCallbacks?.onNavigation(2, bundleOf(
                "device_id" to deviceId,
                "gateways_id" to gatewaysId,
                "group_name" to "创建群组"
            ))
        }

    }

    /**
     * Builds the white rounded card used behind the info and config sections, with every corner
     * radius taken from the x14 dimension.
     */
    private fun createItemCardBackground(): MaterialShapeDrawable {
        val radius = resources.getDimensionPixelSize(R.dimen.x14).toFloat()
        val shapeAppearanceModel: ShapeAppearanceModel = ShapeAppearanceModel.builder().setAllCornerSizes(radius).build()
        return MaterialShapeDrawable(shapeAppearanceModel).apply {
            setTint(Color.WHITE)
            elevation = 0f
        }
    }

    /**
     * Builds a pill-shaped badge tinted with the theme's colorAccent attribute, used to flag an
     * available upgrade.
     */
    private fun createUpgradeBadge(): MaterialShapeDrawable {
        val accentColor = ColorHelper.getAttrColorValue(requireContext(), R.attr.colorAccent)
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
        ).apply {
            setTint(accentColor)
        }
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, giving roomId 0 and deviceId "".
        val arguments = arguments ?: Bundle.EMPTY
        roomId = arguments.getInt("room_id", 0)
        deviceId = arguments.getString("device_id", "")
        viewModel.getInMachineDeviceDetail(deviceId)
        viewModel.getInMachineDeviceDetailResult().observe(this){
            setInMachineDeviceDetailResult(it)
        }
        viewModel.getModifyInMachineDeviceNicknameResult().observe(this){
            setInMachineDeviceNicknameResult(it)
        }
        viewModel.getModifyInMachineDeviceInRoomResult().observe(this){
            setModifyInMachineDeviceInRoomResult(it)
        }
        viewModel.getDeviceFirmwareUpgradeDetailResult().observe(this) {
            setDeviceFirmwareUpgradeDetailResult(it)
        }
    }

    /**
     * Marks the state as Refresh so the next detail result ends the pull-to-refresh animation.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getInMachineDeviceDetail(deviceId)
    }

    /**
     * No handling of its own; it forwards to the listener's default.
     */
    override fun onDeviceStateChanged(
        stateCode: Int,
        deviceType: DeviceType,
        id: String,
        body: OnDeviceSocketBody?
    ) {
        super.onDeviceStateChanged(stateCode, deviceType, id, body)
    }

    override fun onMessageBadgeChanged(hasBadge: Boolean) {
        super.onMessageBadgeChanged(hasBadge)
    }

    /**
     * Acts only on IN_MACHINE events for this deviceId, and an empty nickname leaves the current
     * title as it is.
     */
    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        if (deviceType == DeviceType.IN_MACHINE && this.deviceId == deviceId) {
            if (nickname.isNotEmpty()) {
                deviceName = nickname.ifEmpty { deviceName }.ifEmpty { "内机" }
                binding.tvFurnaceName.text = deviceName
            }
        }
    }

    /**
     * When isModifyOptions is true the host must be an InMachineDeviceActivity, because the cast
     * fails for any other activity.
     */
    override fun onDestroyView() {
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        if (isModifyOptions) {
            (requireActivity() as InMachineDeviceActivity).sendRefreshEvent()
        }
        super.onDestroyView()
    }

    /**
     * 内机设备信息
     */
    private fun setInMachineDeviceDetailResult(body: RequestBody<ResultBody<InMachineDetail>>) {
        when(body.state){
            State.LOADING -> {}
            State.SUCCEED -> {
                // Refresh is finished before the null check, so the spinner stops even when the
                // body carries no result.
                binding.inMachineRefresh.finish(viewRefreshState)
                val result = body.result?.result
                if (result != null) {
                    roomId = result.roomId
                    gatewaysId = result.gatewayDeviceId
                    // A non-empty customer name wins over the device name. For example,
                    // customerDeviceName "Kitchen" gives "Kitchen", while null or "" falls back to
                    // result.deviceName.
                    deviceName = if (result?.customerDeviceName.isNullOrEmpty()) result.deviceName else result?.customerDeviceName ?: result.deviceName
                    // Only the label falls back to "内机"; the deviceName field keeps the empty
                    // value.
                    binding.tvFurnaceName.text = deviceName.ifEmpty { "内机" }
                    // This view shows the room name, or an empty string when objectMap is absent.
                    binding.tvWkqMac.text = result.objectMap?.roomName ?: ""
                    binding.tvGnwdNum.text = viewModel.getDeviceConfig(result.ctcType) // 功能模块（内机型号）
                    binding.tvShHotsNum.text = String.format("%s",result.rstAlm) // 故障信息（是否故障）
                    binding.ivBurnerStatus.text = String.format("%s",result.relayByte) // 1继电器状态
                    binding.ivWaterStatus.text = result.uniqueId // 设备id
                    binding.ivSmokeStatus.text = result.swVersion ?: "" // 软件版本
                    val newFirmwareVersion = result.newFirmwareVersion ?: ""
                    // The badge needs both flags. For example, needUpgrade true with
                    // newFirmwareVersion null or "" keeps it hidden.
                    val needUpgrade = result.needUpgrade && newFirmwareVersion.isNotEmpty()
                    binding.inMachineDeviceFirmwareVersionBadge.isVisible = needUpgrade
                    binding.inMachineDeviceFirmwareVersion.text = result.firmwareVersion
                    // The listener is replaced on every success so it captures the latest result,
                    // and there is no listener before the first success.
                    binding.inMachineDeviceFirmwareUpgrade.setOnClickListener {
                        viewModel.getDeviceFirmwareUpgradeDetail(result)
                    }
                }
            }
            State.FAILED -> {
                binding.inMachineRefresh.finish(viewRefreshState) // 设置刷新结束
                // The server's exception message takes priority over the default text.
                val msg = body.throwable?.msg ?: "获取设备信息失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    /**
     * 修改设备昵称
     */
    private fun showModifyDeviceNicknameDialog() {
        // Skips showing the dialog once the fragment is detached.
        if (activity == null) return
        // The dialog is prefilled with the current name, and the edited text is sent with the
        // IN_MACHINE type code.
        ModifyDeviceNicknameDialog().showDialog(childFragmentManager, "ModifyDeviceNicknameDialog", bundleOf(
            "device_nickname" to deviceName
        )).setOnEditorResultCallback {
            viewModel.setInMachineDeviceNickname(deviceId,it, DeviceType.IN_MACHINE.code)
        }
    }


    /**
     * 修改设备昵称结果
     */
    private fun setInMachineDeviceNicknameResult(body: RequestBody<ResultBody<String>>){
        when(body.state){
            State.LOADING -> {

            }
            State.SUCCEED -> {
                // The flag is set on success even when the returned name is null.
                isModifyOptions = true
                body.result?.result?.let {
                    // An empty returned name keeps the previous deviceName.
                    deviceName = it.ifEmpty { deviceName }
                    binding.tvFurnaceName.text = deviceName
                }
            }
            State.FAILED -> {
                val msg = body.throwable?.msg ?: "修改失败"
                ToastUtil.showToast(msg)
            }
        }

    }

    /**
     * 获取房间列表
     */
    private fun showRoomListDialog() {
        // The room list is fetched on every tap, and a null list is shown as an empty dialog.
        viewModel.getRoomList(object : OnRequestCallbacks<List<Room>> {
            override fun onSuccess(result: List<Room>?) {
                showModifyDeviceRoomDialog(result ?: listOf())
            }

            override fun onFailure(e: ResponseException?) {
                val msg = e?.msg ?: "修改失败"
                ToastUtil.showToast(msg)
            }
        })
    }

    /**
     * Returns early when the fragment is detached, since a room list can arrive after it leaves.
     */
    private fun showModifyDeviceRoomDialog(roomList: List<Room>) {
        if (activity == null) {
            return
        }
        ModifyDeviceBindRoomDialog().showDialog(childFragmentManager, "ModifyDeviceBindRoomDialog", Bundle().apply {
            putInt("selected_room_id", roomId)
            // putParcelableArrayList needs an ArrayList, so the list is copied into one.
            putParcelableArrayList("room_list", ArrayList(roomList))
        }).setOnSelectedResultCallbacks(object :
            ModifyDeviceBindRoomDialog.OnSelectedResultCallbacks {
            override fun onSelectedResult(data: Room) {
                // Sends the chosen room's id and name together with this device's id.
                viewModel.setInMachineDeviceInRoom(data.roomId,data.roomName,deviceId)
            }
        })
    }

    /**
     * 修改所在房间
     */
    private fun setModifyInMachineDeviceInRoomResult(body: RequestBody<ResultBody<Pair<Int,String>>>){
        // The Pair carries the new room id first and the room name second.
        when(body.state){
            State.LOADING -> {

            }
            State.SUCCEED -> {
                body.result?.result?.let {
                    roomId = it.first
                    // Updates the same view that the detail result fills with the room name;
                    // isModifyOptions is left unchanged here.
                    binding.tvWkqMac.text = it.second
                }
            }
            State.FAILED -> {
                val msg = body.throwable?.msg ?: "修改失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    /**
     * 设备固件升级
     */
    private fun setDeviceFirmwareUpgradeDetailResult(body: RequestBody<ResultBody<DeviceFirmwareUpgradeBody>>){
        when(body.state){
            State.LOADING -> {

            }
            State.SUCCEED -> {
                // A missing body becomes a default DeviceFirmwareUpgradeBody, and the upgrade
                // screen still opens with it.
                val result = body.result?.result ?: DeviceFirmwareUpgradeBody()
                DeviceFirmwareUpgradeActivity.start(requireActivity(), result)
            }
            State.FAILED -> {
                val msg = body.throwable?.msg ?: "获取设备固件升级信息失败"
                ToastUtil.showToast(msg)
            }
        }
    }

}

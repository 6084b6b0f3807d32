/*
 * Shows one group's detail screen, with its name and device count, and offers actions to rename
 * it, open its device list and dissolve it. The device_id argument is the key for every request:
 * loading, renaming, dissolving and matching socket pushes. Three view-model result streams each
 * move through LOADING, SUCCEED and FAILED, and together they drive the shared loading dialog, the
 * pull-to-refresh header and the text views. A successful detail load stores groupId, deviceName
 * and gatewaysId and caches the unit list, which a later rename reads back. The socket listener is
 * added in onInitView and removed in onDestroyView.
 */
package com.zenbetor.app.device.gateways

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceGroupDetailBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.common.ModifyDeviceNicknameDialog
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.gateways.viewmodel.InMachineDeviceGroupViewModel
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.GroupDetail
import com.zenbetor.app.socket.DeviceSocketHelper

@WidgetMarker(name = "群组信息")
class InMachineDeviceGroupDetailFragment : BaseFragment<FragmentInMachineDeviceGroupDetailBinding>(),
    OnRefreshListener, DeviceSocketHelper.OnDeviceSocketResultListener {

    /**
     * Built lazily on first use, so it is created by whichever LOADING handler needs it first. All
     * three result handlers share this one instance, so any SUCCEED or FAILED cancels the dialog
     * regardless of which request showed it.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    // ViewModel 必须在主线程创建
    private val viewModel: InMachineDeviceGroupViewModel by lazy {
        // The lazy block runs on first access, so the thread check applies to that first caller
        // only and throws if it is off the main thread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // The fragment is handed to the factory as the lifecycle owner through the creation
        // extras.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineDeviceGroupViewModel::class.java, extras)
    }

    /**
     * Set only after a successful rename; onDestroyView reads it to decide whether the host
     * activity must broadcast a refresh.
     */
    private var isModifyOptions = false

    /**
     * Stays null if the host does not implement the callbacks, and then tapping the device count
     * does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    /** 刷新状态 */
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default

    private var roomId: Int = 0

    /**
     * Empty until a detail load succeeds, so opening the device list before that sends an empty
     * group_id.
     */
    private var groupId: String = ""

    /**
     * The device_id argument, used as the group id in every view-model call and in socket
     * matching.
     */
    private var deviceId: String = ""

    private var deviceName: String = ""

    private var gatewaysId: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInMachineDeviceGroupDetailBinding {
        return FragmentInMachineDeviceGroupDetailBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {
            onBackStack()
        }

        // This registration pairs with the listener removal in onDestroyView.
        binding.inMachineRefresh.setOnRefreshListener(this)

        DeviceSocketHelper.addOnDeviceSocketResultListener(this)

        binding.inMachineDeviceInfo.background = createItemCardBackground()

        // 跳转至修改群组昵称界面
        binding.inMachineDeviceNicknameContainer.setSingleClick {
            showModifyDeviceNicknameDialog()
        }

        // 跳转至群组设备
        binding.inMachineDeviceCountContainer.setSingleClick {
            // Opens navigation mode 2. If no name has loaded yet, the fixed group-management label
            // is used as group_name.
            onFragmentNavigationCallbacks?.onNavigation(
                mode = 2, args = bundleOf(
                    "gateways_id" to gatewaysId,
                    "group_id" to groupId,
                    "device_id" to deviceId,
                    "group_name" to deviceName.ifEmpty {
                        "群组管理"
                    },
                )
            )
        }

        // 解散群组
        binding.inMachineDeviceDeleteGroup.setSingleClick {
            showMsgAlert {
                setTitle("提示")
                setMessage("是否解散群组")
                setMessageGravity(Gravity.CENTER)
                setOnCancelListener("取消") {
                    it.dismissAllowingStateLoss()
                }
                setOnConfirmListener("确定") {
                    it.dismissAllowingStateLoss()
                    // The alert is dismissed first, then the dissolve request is sent; its outcome
                    // arrives through the dissolve observer.
                    viewModel.dissolveInMachineDeviceGroup(deviceId)
                }
            }
        }
    }

    /**
     * Rounded card background: the corner radius comes from the x14 dimension, with a white fill
     * and no elevation.
     */
    private fun createItemCardBackground(): MaterialShapeDrawable {
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(
                resources.getDimensionPixelSize(R.dimen.x14).toFloat()
            ).build()
        ).apply {
            setTint(Color.WHITE)
            elevation = 0f
        }
    }

    override fun onInitData() {
        (arguments ?: Bundle.EMPTY).apply {
            roomId = getInt("room_id", 0)
            deviceId = getString("device_id", "")

            // 获取群组信息
            viewModel.getInMachineDeviceGroupDetail(
                groupId = deviceId
            )

        }

        // 观察设备列表结果
        viewModel.getInMachineDeviceGroupDetailResult().observe(this) {
            setInMachineDeviceGroupDetailResult(body = it)
        }

        // 观察修改群组昵称结果
        viewModel.getInMachineDeviceGroupNicknameResult().observe(this) {
            setInMachineDeviceGroupNicknameResult(body = it)
        }

        // 观察解散群组结果
        viewModel.getDissolveInMachineDeviceGroupResult().observe(this) {
            setDissolveInMachineDeviceGroupResult(body = it)
        }

        // 观察需要刷新数据的事件
        LiveEventTask.getRefreshAction().observe(this) {
            // Only the "refresh_device_list" action reloads the detail; any other action is
            // ignored.
            if ("refresh_device_list" == it) {
                viewModel.getInMachineDeviceGroupDetail(
                    groupId = deviceId
                )
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Switching to Refresh makes the LOADING branch skip the modal dialog, because the pull
        // header already shows progress.
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getInMachineDeviceGroupDetail(groupId = deviceId)
    }

    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        // Only pushes for a group whose id equals this screen's deviceId are applied. Empty
        // nicknames are dropped, so a non-empty push simply replaces deviceName.
        if (deviceType === DeviceType.GROUP_LIST && this.deviceId == deviceId) {
            if (nickname.isNotEmpty()) {
                deviceName = nickname.ifEmpty { deviceName }.ifEmpty {
                    "群组"
                }
                binding.inMachineDeviceNickname.text = deviceName
            }
        }
    }

    override fun onDestroyView() {
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        // After a rename, the host is told to refresh. The host must be an
        // InMachineDeviceActivity, or the cast throws.
        if (isModifyOptions) {
            requireActivity().let {
                (it as InMachineDeviceActivity).sendRefreshEvent()
            }
        }
        super.onDestroyView()
    }

    private fun setInMachineDeviceGroupDetailResult(body: RequestBody<ResultBody<GroupDetail>>) {
        when (body.state) {
            State.LOADING -> {
                // The modal dialog shows only for Default or Append; in Refresh state the header
                // indicator is enough.
                if (ViewRefreshState.Default == viewRefreshState
                    || ViewRefreshState.Append == viewRefreshState
                ) {
                    loadingDialog.showDialog(activity)
                }
            }
            State.SUCCEED -> {
                loadingDialog.cancel()
                // The header is finished with the current state, so a pull-to-refresh spinner
                // stops on success as well as on failure.
                binding.inMachineRefresh.finish(viewRefreshState)
                // A missing result body stops the indicators but leaves the previous fields and
                // text unchanged.
                body.result?.result?.let { detail ->
                    groupId = detail.id.toString()
                    deviceName = detail.groupName
                    gatewaysId = detail.gatewayId
                    // 设备数量
                    val count = detail.innerGroupIDUList?.size ?: 0
                    // 缓存IDU
                    viewModel.setInMachineDeviceCache(idu = detail.innerGroupIDUList ?: emptyList())
                    // 显示群组名称和设备数量
                    binding.inMachineDeviceNickname.text = deviceName.ifEmpty { "群组" }
                    // The count shows as plain digits. For example, three cached units show "3",
                    // and a null unit list shows "0".
                    binding.inMachineDeviceCount.text = String.format("%s", count)
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                binding.inMachineRefresh.finish(viewRefreshState)
                // The server's message is preferred; the fixed text is used only when no throwable
                // message exists.
                val msg = body.throwable?.msg
                    ?: "获取设备信息失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    private fun showModifyDeviceNicknameDialog() {
        // 生命周期未执行完成
        if (activity == null) {
            return
        }

        // The dialog opens with the current name prefilled through its bundle.
        val dialog = ModifyDeviceNicknameDialog().showDialog(
            fragmentManager = childFragmentManager,
            tag = "ModifyDeviceNicknameDialog",
            bundle = bundleOf("device_nickname" to deviceName)
        )

        // The edited text is sent along with the unit ids cached by the latest successful detail
        // load.
        dialog.setOnEditorResultCallback {
            viewModel.setInMachineDeviceGroupNickname(
                id = deviceId,
                gatewaysId = gatewaysId,
                groupName = it,
                ids = viewModel.getIDUIds()
            )
        }
    }

    /** 修改群组昵称 */
    private fun setInMachineDeviceGroupNicknameResult(body: RequestBody<ResultBody<String>>) {
        when (body.state) {
            State.LOADING -> {
                loadingDialog.showDialog(activity)
            }
            State.SUCCEED -> {
                loadingDialog.cancel()
                // Marks that the host must refresh when this view is destroyed.
                isModifyOptions = true
                // The displayed name comes from the server response body, not from the text typed
                // in the dialog.
                body.result?.result?.let { name ->
                    deviceName = name
                    binding.inMachineDeviceNickname.text = deviceName
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                val msg = body.throwable?.msg
                    ?: "修改失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    /** 解散群组 */
    private fun setDissolveInMachineDeviceGroupResult(body: RequestBody<ResultBody<Any>>) {
        when (body.state) {
            State.LOADING -> {
                loadingDialog.showDialog(activity)
            }
            State.SUCCEED -> {
                loadingDialog.cancel()
                // All activities except MainActivity are finished, then this one if it is not
                // already finishing, which returns the user to the main screen.
                ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
                activity?.let {
                    if (!it.isFinishing) {
                        it.finish()
                    }
                }
            }
            State.FAILED -> {
                loadingDialog.cancel()
                val msg = body.throwable?.msg
                    ?: "解散群组失败"
                ToastUtil.showToast(msg)
            }
        }
    }

}

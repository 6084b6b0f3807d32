/*
 * Shows one gateway and the child devices under it, and lets the user switch the gateway on or
 * off. Start-up data comes from a parcelable in the arguments; the child list and switch commands
 * go through the view model, whose LiveData results drive the loading dialog, the switch and the
 * grid. Socket pushes arrive through the device-socket listener and patch the gateway header or
 * single child rows in place. Refresh and load-more set the shared refresh state before each
 * request, and the list handler reads it to decide between replacing and appending.
 */
package com.zenbetor.app.device.gateways

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentGatewaysDeviceBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.gateways.viewmodel.GatewaysDeviceViewModel
import com.zenbetor.app.home.adapter.DeviceGridAdapter
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.GatewaysDeviceList
import com.zenbetor.app.repository.data.model.GatewaysDeviceSocketData
import com.zenbetor.app.repository.data.model.GatewaysResult
import com.zenbetor.app.repository.data.model.InMachineDeviceSocketData
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.socket.DeviceSocketHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GatewaysDeviceFragment : BaseFragment<FragmentGatewaysDeviceBinding>(),
    OnRefreshLoadMoreListener, DeviceSocketHelper.OnDeviceSocketResultListener {

    /**
     * Set from the merged child list after each successful load; the switch refuses to act while
     * it is false.
     */
    private var hasChildDevice = false
    /**
     * True only when the gateway status equals 3, from the arguments or from a socket push.
     */
    private var isOnline = false
    private var roomId = 0
    private var deviceId = ""
    private var gatewaysName = ""
    private val adapter = DeviceGridAdapter()
    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    private val deviceList = mutableListOf<DeviceBody>() // 网关下的设备集合
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default // 刷新加载状态
    /**
     * Throws if first touched off the main thread; the instance comes straight from the factory's
     * create call, with this fragment passed as the lifecycle owner extra.
     */
    private val viewModel: GatewaysDeviceViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(GatewaysDeviceViewModel::class.java, extras)
    }

    /**
     * Adds nothing beyond the base behaviour.
     */
    override fun onMessageBadgeChanged(hasBadge: Boolean) {
        super.onMessageBadgeChanged(hasBadge)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentGatewaysDeviceBinding {
        return FragmentGatewaysDeviceBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed()
        DeviceSocketHelper.addOnDeviceSocketResultListener(this) // 注册设备状态监听

        // Kept unclickable until the first list load succeeds or fails, so the switch cannot fire
        // before the current power state is known.
        binding.gatewaysDetailSwitch.isClickable = false
        binding.gatewaysDetailSwitch.setSingleClick {
            if (!isOnline) {
                ToastUtil.showToast("设备已离线")
                return@setSingleClick
            }
            if (!hasChildDevice) {
                ToastUtil.showToast("暂无子设备")
                return@setSingleClick
            }
            // The requested state is the inverse of the selected flag, sent as 1 for on and 0 for
            // off; the outcome comes back through the switch result observer.
            val isOn = !binding.gatewaysDetailSwitch.isSelected
            viewModel.gatewaysSwitch(deviceId, if (isOn) 1 else 0)
        }

        binding.gatewaysDeviceRefresh.setOnRefreshLoadMoreListener(this)

        binding.gatewaysDeviceList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.gatewaysDeviceList.adapter = adapter
        // Each grid item opens the child device screen with its type, id and room.
        adapter.onItemClickListener = { deviceBody ->
            startActivity(Intent(requireContext(), InMachineDeviceActivity::class.java).apply {
                putExtra("device_type", "IN_MACHINE")
                putExtra("device_id", deviceBody.deviceId)
                putExtra("room_id", deviceBody.roomId)
            })
        }
    }

    override fun onInitData() {
        // API 33 and later use the typed getParcelable, older versions the deprecated cast; any
        // exception yields null, so every field below falls back to its default.
        val deviceBody = arguments?.run {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("device_body", GatewaysResult::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    getParcelable("device_body") as? GatewaysResult
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        // The customer name wins over the device name, and an empty choice becomes the default
        // label; if both are null, toString on the null result gives the text "null".
        gatewaysName =
            (deviceBody?.gatewayInfo?.customerDeviceName ?: deviceBody?.gatewayInfo?.deviceName)
                ?.let { if (it.isEmpty()) "CNS智能网关" else it }
                .toString()
        // Example: online 5 and offline 2 give "5台", length 2, so the span covers indices 0 to 2
        // and colours only the online count and its unit.
        val online = deviceBody?.gatewaySummary?.online ?: 0
        val onlineStr = "${online}台"
        val offline = deviceBody?.gatewaySummary?.offline ?: 0
        val str = onlineStr + "在线，${offline}台离线"
        binding.gatewaysDeviceStatusInfo.text = SpannableString(str).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#6DD400")),
                0,
                onlineStr.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // A missing gateway info gives status 0, which counts as offline.
        isOnline = (deviceBody?.gatewayInfo?.status ?: 0) == 3
        roomId = deviceBody?.gatewayInfo?.roomId ?: 0
        // With no device id an empty string is still sent to the list request.
        deviceId = deviceBody?.gatewayInfo?.deviceId ?: ""

        // The first request uses the Default state, so the result handler shows the blocking
        // loading dialog.
        viewModel.getGatewaysDeviceList(deviceId, viewRefreshState)
        viewModel.getGatewaysDeviceListResult().observe(this) {
            setGatewaysDeviceListResult(it)
        }
        viewModel.getGatewaysSwitchResult().observe(this) {
            setGatewaysSwitchResult(it)
        }

        (requireActivity() as GatewaysDeviceActivity).supportFragmentManager.setFragmentResultListener(
            "refresh_gateways_info",
            this
        ) { requestKey, result ->
            if (requestKey == "refresh_gateways_info") {
                gatewaysName = result.getString("device_name", "4G网关")
            }
        }
    }

    /**
     * Lets the host read the name as changed by arguments, fragment results or nickname pushes.
     */
    fun getDeviceName() = gatewaysName

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The state is set before the request so the result handler knows to replace the list and
        // skip the dialog.
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getGatewaysDeviceList(deviceId, viewRefreshState)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Marks the request as load-more, so the result is appended rather than replacing the
        // list.
        viewRefreshState = ViewRefreshState.LoadMore
        viewModel.getGatewaysDeviceList(deviceId, viewRefreshState)
    }

    override fun onDestroyView() {
        // Unregistered before the view is torn down so socket callbacks no longer reach the
        // binding.
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this) // 移除设备状态监听
        super.onDestroyView()
    }

    override fun onDeviceNicknameChanged(
        deviceType: DeviceType,
        deviceId: String,
        nickname: String,
    ) {
        // Pushes for other gateways and empty nicknames are ignored.
        if (deviceType == DeviceType.GATEWAYS && this.deviceId == deviceId) {
            if (nickname.isNotEmpty()) {
                gatewaysName = nickname
                // The toolbar title changes only while this fragment is the last one in its
                // manager and the host is the gateway activity.
                if (parentFragmentManager.fragments.lastOrNull() is GatewaysDeviceFragment
                    && requireActivity() is GatewaysDeviceActivity
                ) {
                    (requireActivity() as GatewaysDeviceActivity).setToolBarTitle(gatewaysName)
                }
            }
        }
    }

    override fun onDeviceStateChanged(
        familyId: Int,
        deviceType: DeviceType,
        deviceId: String,
        result: OnDeviceSocketBody?,
    ) {
        // In gateway pushes -1 marks a field as absent, so each field is applied on its own and
        // the others keep their values.
        if (deviceType == DeviceType.GATEWAYS && this.deviceId == deviceId && result is GatewaysDeviceSocketData) {
            if (result.status != -1) {
                isOnline = result.status == 3
            }
            if (result.setOnoff != -1) {
                // Any non-zero setOnoff counts as on.
                binding.gatewaysDetailSwitch.isSelected = getDevicePower(result.setOnoff) == 1
                binding.gatewaysDetailSwitch.setImageResource(if (getDevicePower(result.setOnoff) == 1) R.drawable.wkq_kaiguan else R.drawable.wkq_kaiguan_hui)
            }

            // The counts are redrawn only when both numbers are present, using the same span
            // layout as the initial header.
            if (result.online != -1 && result.offline != -1) {
                val onlineStr = "${result.online}台"
                val str = onlineStr + "在线，${result.offline}台离线"
                binding.gatewaysDeviceStatusInfo.text = SpannableString(str).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#6DD400")),
                        0,
                        onlineStr.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
        } else if (deviceType == DeviceType.IN_MACHINE && result is InMachineDeviceSocketData) {
            // Child pushes are matched by device id only; ids not in the list are dropped, and
            // null or empty fields keep the row's old values.
            deviceList.indexOfFirst { it.deviceId == deviceId }.let { index ->
                if (index != -1) {
                    deviceList[index].apply {
                        this.status = if (result.status != -1) result.status else this.status
                        this.mode =
                            if (result.ctcMode.isNullOrEmpty()) this.mode else result.ctcMode.toString()
                        this.power =
                            if (result.ctcOnOff.isNullOrEmpty()) this.power else BigDecimalHelper.format(
                                result.ctcOnOff.toString()
                            ).toInt()
                        this.inMachineCurrentTemp =
                            if (result.rtFloat.isNullOrEmpty()) this.inMachineCurrentTemp else result.rtFloat.toString()
                        this.inMachineTargetTemp =
                            if (result.ctcSetpoint.isNullOrEmpty()) this.inMachineTargetTemp else result.ctcSetpoint.toString()
                    }
                    // Only the changed row is refreshed rather than the whole grid.
                    adapter.notifyDeviceDataChanged(index, deviceList[index])
                }
            }
        }
    }

    /**
     * 设置加载网关下设备列表结果
     */
    private fun setGatewaysDeviceListResult(
        responseBody: RequestBody<ResultBody<GatewaysDeviceList>>,
    ) {
        // LOADING disables the switch; the dialog is shown only for the Default state, since
        // refresh and load-more have their own layout indicator.
        when (responseBody.state) {
            State.LOADING -> {
                binding.gatewaysDetailSwitch.isClickable = false
                if (viewRefreshState == ViewRefreshState.Default) {
                    loadingDialog.showDialog(activity)
                }
            }

            State.SUCCEED -> {
                loadingDialog.cancel()
                binding.gatewaysDetailSwitch.isClickable = true
                responseBody.result?.result?.let { result ->
                    binding.gatewaysDetailSwitch.isSelected = getDevicePower(result.setOnoff) == 1
                    binding.gatewaysDetailSwitch.setImageResource(if (getDevicePower(result.setOnoff) == 1) R.drawable.wkq_kaiguan else R.drawable.wkq_kaiguan_hui)
                    // 加子线程处理
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Rows are built on the IO dispatcher: the customer name wins when not
                        // empty, and power passes through BigDecimalHelper.format before toInt.
                        val list = result.iDUResult.map {
                            DeviceBody(
                                it.deviceId, // 设备ID
                                if (it.customerDeviceName.isNullOrEmpty()) it.deviceName else it.customerDeviceName!!, // 设备名称
                                power = BigDecimalHelper.format(it.ctcOnOff).toInt(), // 开机状态
                                mode = it.ctcMode.toString(), // 设备工作模式
                                inMachineCurrentTemp = it.rtFloat ?: "",
                                inMachineTargetTemp = it.ctcSetpoint ?: "",
                                status = it.status, // 设备状态
                                productId = it.productId
                            )
                        }.sortedByDescending { it.status == 3 } // 状态排序 在线在前，离线在后
                        // Load-more appends the new page. Default and refresh requests replace the
                        // whole list.
                        // The adapter, flags, shared list and refresh layout are touched only on
                        // the main thread, after the new page has been built on IO.
                        withContext(Dispatchers.Main) {
                            if (viewRefreshState != ViewRefreshState.LoadMore) deviceList.clear()
                            deviceList.addAll(list)
                            // Computed from the merged list, so an empty appended page keeps the
                            // flag from earlier pages.
                            hasChildDevice = deviceList.isNotEmpty()
                            adapter.setDataChanged(deviceList)
                            binding.gatewaysDeviceRefresh.finishRefresh()
                            // An empty page marks the layout as having no more data, after a 200
                            // ms delay.
                            binding.gatewaysDeviceRefresh.finishLoadMore(200, true, list.isEmpty())
                        }
                    }

                }
            }

            // Closes whichever indicator the current state opened, then shows the server message
            // or a default toast.
            State.FAILED -> {
                loadingDialog.cancel()
                binding.gatewaysDetailSwitch.isClickable = true
                binding.gatewaysDeviceRefresh.finish(viewRefreshState)
                ToastUtil.showToast(responseBody.throwable?.msg ?: "获取列表失败")
            }
        }
    }

    /**
     * 设置网关设备开关结果
     */
    private fun setGatewaysSwitchResult(
        responseBody: RequestBody<ResultBody<Int>>,
    ) {
        when (responseBody.state) {
            State.LOADING -> {
                binding.gatewaysDetailSwitch.isClickable = false
                // Unlike the list handler, the dialog is shown for any state but Refresh,
                // including LoadMore.
                if (viewRefreshState != ViewRefreshState.Refresh) {
                    loadingDialog.showDialog(activity)
                }
            }

            State.SUCCEED -> {
                loadingDialog.cancel()
                // Only a result of exactly 1 counts as on; null or any other value shows the
                // switch as off.
                val isOn = responseBody.result?.result == 1
                binding.gatewaysDetailSwitch.isClickable = true
                binding.gatewaysDetailSwitch.isSelected = isOn
                binding.gatewaysDetailSwitch.setImageResource(if (isOn) R.drawable.wkq_kaiguan else R.drawable.wkq_kaiguan_hui)
            }

            State.FAILED -> {
                loadingDialog.cancel()
                binding.gatewaysDetailSwitch.isClickable = true
                ToastUtil.showToast(responseBody.throwable?.msg ?: "设置失败")
            }
        }
    }

    /**
     * Maps 0 to 0 and any other value to 1, so 2 or -5 both give 1.
     */
    private fun getDevicePower(online: Int): Int {
        return if (online == 0) 0 else 1
    }

}

/*
 * Shows the detail screen for one boiler device and keeps it current from two sources: a detail
 * request made at start-up and on pull-to-refresh, and socket pushes for nickname and state
 * changes that are filtered to this device. The request result fills every view and sets the
 * shared fields deviceName, isOnline and isIndicatorLightSwitch, which the rename dialog and the
 * indicator switch then read. Device id must be read from the arguments before any request or push
 * is handled, because every call and filter uses it. Renames and light changes go through the view
 * model and touch the UI only once the server answers.
 */
package com.zenbetor.app.device.boiler

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentBoilerVpDeviceDetailBinding
import com.galbetia.widget.SwitchView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.ModifyDeviceNicknameDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.boiler.viewmodel.BoilerVpDeviceViewModel
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData
import com.zenbetor.app.repository.data.model.BoilerVpDeviceBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.socket.DeviceSocketHelper
import java.math.RoundingMode

@WidgetMarker(name = "设备状态")
class BoilerVpDeviceDetailFragment : BaseFragment<FragmentBoilerVpDeviceDetailBinding>(),
    OnRefreshListener, DeviceSocketHelper.OnDeviceSocketResultListener {

    /**
     * Shown in the name view and prefilled into the rename dialog; updated by the detail request,
     * by socket pushes and by a successful rename.
     */
    private var deviceName = ""
    /**
     * Set only from a successful detail request, so the indicator switch refuses every toggle
     * until the first load succeeds.
     */
    private var isOnline = false
    /**
     * Last confirmed light state, 1 mapped to true; used to restore the switch when a toggle
     * request fails.
     */
    private var isIndicatorLightSwitch = false
    private var deviceId = ""
    /**
     * Built on first use rather than at construction; the fragment is stored in the creation
     * extras under the lifecycle-owner key so the factory can bind the view model to it.
     */
    private val viewModel by lazy {
        // ViewModel must be created on the main thread
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(BoilerVpDeviceViewModel::class.java, extras)
    }
    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentBoilerVpDeviceDetailBinding.inflate(inflater, container, false)

    override fun onInitView() {
        binding.boilerDeviceDetailRefresh.setOnRefreshListener(this)

        // Paired with the removal in onDestroyView so that pushes stop reaching a binding whose
        // view is gone.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)

        binding.boilerDeviceNameLayout.setOnClickListener {
            showModifyNameDialog()
        }

        binding.boilerDeviceIndicatorSwitch.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView) {
                switchBoilerVpDeviceIndicatorLight(1)
            }

            override fun toggleToOff(view: SwitchView) {
                switchBoilerVpDeviceIndicatorLight(0)
            }
        })
    }

    override fun onInitData() {
        // A missing argument leaves the id empty; requests still run, and socket pushes then match
        // only an empty device id.
        deviceId = arguments?.getString("device_id") ?: ""
        getBoilerDeviceDetail()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        getBoilerDeviceDetail()
    }

    override fun onDestroyView() {
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onDestroyView()
    }

    /***Socket推送设备昵称变更***/
    override fun onDeviceNicknameChanged(
        deviceType: DeviceType,
        deviceId: String,
        nickname: String
    ) {
        // Pushes for other device types or other ids are ignored, and so is an empty nickname,
        // which keeps the current name.
        if (deviceType == DeviceType.BOILER_1 && this.deviceId == deviceId && nickname.isNotEmpty()) {
            deviceName = nickname.ifEmpty { deviceName }
            deviceName = deviceName.ifEmpty { "壁挂炉" }
            binding.boilerDeviceName.text = deviceName
        }
    }

    /***Socket推送设备状态变更***/
    override fun onDeviceStateChanged(
        familyId: Int,
        deviceType: DeviceType,
        deviceId: String,
        result: OnDeviceSocketBody?
    ) {
        if (deviceType == DeviceType.BOILER_1 && this.deviceId == deviceId && result is BoilerDeviceSocketData) {
            // A value of -1 means the push did not carry that field, so the view keeps its current
            // text or state; for example, a push with fire = 1 and burner = -1 changes only the
            // fire view.
            if (result.ledOnoff != -1) {
                isIndicatorLightSwitch = result.ledOnoff == 1
                binding.boilerDeviceIndicatorSwitch.setOpened(isIndicatorLightSwitch)
            }

            if (result.fire != -1) {
                binding.boilerDeviceFire.text = if (result.fire == 0) "关" else "开"
            }

            if (result.burner != -1) {
                binding.boilerDeviceBoiler.text = if (result.burner == 0) "关" else "开"
            }

            if (result.systemStatus != -1) {
                // The push carries the status as a number, which is turned into a string before
                // the view model looks it up, the same form the detail response supplies.
                binding.boilerDeviceSystemStatus.text =
                    viewModel.getBoilerVpDeviceSystemStatus(result.systemStatus.toString())
            }
        }
    }

    /**
     * 接口请求-获取壁挂炉设备详情
     */
    private fun getBoilerDeviceDetail() {
        viewModel.getBoilerVpDeviceDetail(deviceId, object :
            OnRequestCallbacks<BoilerVpDeviceBody> {
            override fun onSuccess(data: BoilerVpDeviceBody) {
                // The refresh indicator is finished on both success and failure so the pull
                // gesture never stays stuck.
                binding.boilerDeviceDetailRefresh.finishRefresh()
                setBoilerDeviceDetail(data)
            }

            override fun onFailure(e: ResponseException?) {
                binding.boilerDeviceDetailRefresh.finishRefresh()
                val errorTip = e?.msg ?: ""
                ToastUtil.showToast(errorTip.ifEmpty { "获取设备信息失败" })
            }

        })
    }

    /**
     * 接口请求成功-设置数据
     */
    private fun setBoilerDeviceDetail(item: BoilerVpDeviceBody) {
        isOnline = item.onlineStatus == 1
        deviceName = item.boilerAlias.ifEmpty { "壁挂炉" }
        binding.boilerDeviceName.text = deviceName
        binding.boilerDeviceModel.text = item.modeName ?: ""
        val snTip = item.boilerSerial ?: ""
        // The serial row and its divider are shown only when the view model accepts the serial
        // text; otherwise both are hidden, so the layout has no empty row.
        if (!viewModel.isMessyCode(snTip)) {
            binding.boilerDeviceSnLayout.visibility = View.VISIBLE
            binding.boilerDeviceSnLine.visibility = View.VISIBLE
            binding.boilerDeviceSn.text = snTip
        } else {
            binding.boilerDeviceSnLayout.visibility = View.GONE
            binding.boilerDeviceSnLine.visibility = View.GONE
        }

        // The LED value is run through BigDecimalHelper and compared to 1; any other result counts
        // as off.
        isIndicatorLightSwitch = BigDecimalHelper.format(item.boilerRunningInfo.ledOnoff).toInt() == 1
        binding.boilerDeviceIndicatorSwitch.setOpened(isIndicatorLightSwitch)

        binding.boilerDevice4gSn.text = item.vpMobileSerial ?: ""
        binding.boilerDeviceSystemStatus.text =
            viewModel.getBoilerVpDeviceSystemStatus(item.boilerRunningInfo.systemStatus)
        binding.boilerDeviceFirmwareVersion.text = item.mobileFirmwareVersion ?: ""
        binding.boilerDeviceFire.text = if (item.boilerRunningInfo.fire == 0) "关" else "开"
        binding.boilerDeviceBoiler.text = if (item.boilerRunningInfo.burner == 0) "关" else "开"

        // A null or empty pressure is shown as 0.00. Otherwise the value is parsed and asked for
        // two decimals truncated toward zero with RoundingMode.DOWN, so 0.158 is meant to show as
        // 0.15, not 0.16.
        val pressure =
            if (item.boilerRunningInfo.sysWaterPressure.isNullOrEmpty()) "0.00"
            else BigDecimalHelper.format(
                BigDecimalHelper.format(item.boilerRunningInfo.sysWaterPressure).toDouble(),
                2,
                RoundingMode.DOWN
            ).toString()
        binding.boilerDevicePressure.text = "${pressure}MPa"

        binding.boilerDeviceHeatingWater.text = viewModel.buildHeatingWaterTemp(item.boilerRunningInfo)
        binding.boilerDeviceLivingWater.text = viewModel.buildLivingWaterTemp(item.boilerRunningInfo)
    }

    /**
     * 弹窗-修改设备昵称
     */
    private fun showModifyNameDialog() {
        ModifyDeviceNicknameDialog().showDialog(
            childFragmentManager,
            ModifyDeviceNicknameDialog::class.java.simpleName,
            bundleOf("device_nickname" to deviceName)
        ).setOnEditorResultCallback {
            // Runs only once the dialog reports an edited name; the shown name stays unchanged
            // until the server accepts it.
            setModifyDeviceNickname(it)
        }
    }

    /**
     * 接口请求-修改设备名称
     */
    private fun setModifyDeviceNickname(newName: String) {
        viewModel.modifyDeviceNickname(deviceId, newName, object : OnRequestCallbacks<ResultBody<String>> {
            override fun onSuccess(result: ResultBody<String>) {
                // The new name is applied only on success, so a failed rename leaves both the view
                // and the dialog's next prefill on the old name.
                binding.boilerDeviceName.text = newName
                deviceName = newName
            }

            override fun onFailure(e: ResponseException?) {
                val errorTip = e?.msg ?: ""
                ToastUtil.showToast(errorTip.ifEmpty { "修改失败" })
            }
        })
    }

    /**
     * 单点控制 - 设备指示灯
     * @param mode  1:开启    0:关闭
     */
    private fun switchBoilerVpDeviceIndicatorLight(mode: Int) {
        // The offline check uses the status from the last detail load; socket pushes do not update
        // it.
        if (!isOnline) {
            ToastUtil.showToast("设备己离线，请在设备端确认模组的通讯是否正常")
            return
        }

        // The switch is moved at once to the requested state. The success branch keeps it there,
        // and the failure branch puts it back to the last confirmed state. For example, turning it
        // on from off while the request fails leaves isIndicatorLightSwitch false and returns the
        // switch to off.
        binding.boilerDeviceIndicatorSwitch.toggleSwitch(mode == 1)
        viewModel.setBoilerVpDeviceIndicatorLight(deviceId, mode, object :
            OnRequestCallbacks<ResultBody<Any>> {
            override fun onSuccess(result: ResultBody<Any>) {
                isIndicatorLightSwitch = mode == 1
                binding.boilerDeviceIndicatorSwitch.toggleSwitch(isIndicatorLightSwitch)
            }

            override fun onFailure(e: ResponseException?) {
                binding.boilerDeviceIndicatorSwitch.toggleSwitch(isIndicatorLightSwitch)
                val errorTip = e?.msg ?: ""
                ToastUtil.showToast(errorTip.ifEmpty { "切换失败" })
            }
        })
    }
}

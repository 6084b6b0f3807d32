/*
 * Shows one indoor unit's live status and lets the user switch its sterilization on or off.
 * onInitData reads the room and device ids from the arguments, requests the detail and observes
 * two results from the view model: the detail result and the sterilization-set result. The detail
 * result fills the readings and status texts, sets the toolbar title and caches the online, power,
 * child-lock and sterilize flags. Those flags decide whether a switch toggle may send a request. A
 * pull-to-refresh requests the same detail again.
 */
package com.zenbetor.app.device.gateways

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentInMachineDeviceMoreBinding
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
import com.zenbetor.app.device.gateways.viewmodel.InMachineDeviceViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.InMachineDetail
import java.math.RoundingMode

class InMachineDeviceMoreFragment : BaseFragment<FragmentInMachineDeviceMoreBinding>(), OnRefreshListener {
    private var roomId: Int = 0
    private var deviceId: String = ""
    private var isSterilizeSwitch = false
    private var isOnline = false
    var deviceName: String = ""
        private set
    private var devicePower = 0
    private var isChildLockOpen = false
    /**
     * Passed to finish() so the refresh layout can end whichever kind of load is running; it
     * starts as Default and stays Refresh after the first pull.
     */
    private var viewRefreshState = ViewRefreshState.Default

    // ViewModel is created through AndroidViewModelFactory and must be created on the main thread
    private val viewModel: InMachineDeviceViewModel by lazy {
        // The lazy block runs on first access, which is normally the request in onInitData, so
        // that first access decides the thread this check sees.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // The fragment itself is handed to the factory as the lifecycle owner through the creation
        // extras.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(InMachineDeviceViewModel::class.java, extras)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInMachineDeviceMoreBinding {
        return FragmentInMachineDeviceMoreBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.inMachineDeviceRefresh.setOnRefreshListener(this)
        binding.inMachineDeviceItem1.background = createItemCardBackground()
        binding.inMachineDeviceItem2.background = createItemCardBackground()
        binding.inMachineDeviceItem3.background = createItemCardBackground()
        // Both directions go through the same gatekeeping method, with 1 meaning on and 0 meaning
        // off.
        binding.inMachineDeviceSterilization.setOnStateChangedListener(object : SwitchView.OnStateChangedListener {
            override fun toggleToOn(view: SwitchView?) {
                setInMachineDeviceSterilizeSwitch(1)
            }

            override fun toggleToOff(view: SwitchView?) {
                setInMachineDeviceSterilizeSwitch(0)
            }
        })
    }

    /**
     * Each call builds a new drawable, so the three cards never share one drawable instance. Each
     * card is white with no elevation, and all four corners use the same radius.
     */
    private fun createItemCardBackground(): MaterialShapeDrawable {
        val radius = resources.getDimensionPixelSize(R.dimen.x14)
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(radius.toFloat())
            .build()
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        shapeDrawable.setTint(android.graphics.Color.WHITE)
        shapeDrawable.elevation = 0f
        return shapeDrawable
    }

    override fun onInitData() {
        // Falling back to an empty bundle means missing arguments yield the getInt/getString
        // defaults instead of a null dereference.
        val arguments = arguments ?: Bundle.EMPTY
        roomId = arguments.getInt("room_id")
        deviceId = arguments.getString("device_id", "")
        viewModel.getInMachineDeviceDetail(deviceId)
        // 获取室内机状态详情
        viewModel.getInMachineDeviceDetailResult().observe(this) {
            setInMachineDeviceDetailResult(it)
        }
        // 获取室内机杀菌
        viewModel.getInMachineDeviceSterilizationResult().observe(this) {
            setInMachineDeviceSterilizationResult(it)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getInMachineDeviceDetail(deviceId)
    }

    /**
     * 获取室内机详情
     */
    private fun setInMachineDeviceDetailResult(it: RequestBody<ResultBody<InMachineDetail>>) {
        // LOADING changes nothing. SUCCEED and FAILED both stop the refresh animation. A success
        // with a null payload leaves the shown data as it was.
        when (it.state) {
            State.LOADING -> {

            }
            State.SUCCEED -> {
                binding.inMachineDeviceRefresh.finish(viewRefreshState)
                val result = it.result?.result
                result?.let {
                    setInMachineDetail(result)
                }
            }
            State.FAILED -> {
                binding.inMachineDeviceRefresh.finish(viewRefreshState)
                val msg = it.throwable?.msg ?: "获取内机信息失败"
                ToastUtil.showToast(msg)
            }
        }
    }

    private fun setInMachineDetail(data: InMachineDetail) {
        // 在线
        isOnline = data.status == 3
        // 电源状态 0 关闭
        devicePower = data.ctcOnOff
        // 儿童锁状态 0 关闭
        isChildLockOpen = data.ctcLock != 0

        val customerDeviceName = data.customerDeviceName

        // A null or empty custom name falls back to the device's own name. For example, a null
        // custom name with a device name of "Unit A" gives "Unit A", while a custom name of
        // "Bedroom" gives "Bedroom".
        deviceName = if (customerDeviceName != null) {
            if (customerDeviceName.isEmpty()) {
                data.deviceName
            } else {
                customerDeviceName
            }
        } else {
            data.deviceName
        }

        // The title is only pushed when the host is an InMachineDeviceActivity. Other hosts just
        // keep deviceName, which is readable from outside.
        if (requireActivity() is InMachineDeviceActivity) {
            (requireActivity() as InMachineDeviceActivity).setToolBarTitle(deviceName)
        }

        // 杀菌开关
        isSterilizeSwitch = BigDecimalHelper.format(data.sterlize).toInt() != 0
        // The switch is set to the server's value. The value is parsed as a decimal and truncated
        // to Int, and any nonzero result counts as on.
        binding.inMachineDeviceSterilization.isOpened = isSterilizeSwitch

        // Humidity and CO2 are shown as sent. Formaldehyde, TVOC and PM2.5 pass through
        // formatterValue.
        binding.inMachineDeviceHumidity.text = String.format("%s%%", data.humRms)
        binding.inMachineDeviceC02.text = String.format("%sppm", data.co2Rms)
        binding.inMachineDeviceFormaldehyde.text = String.format("%sug/m³", formatterValue(data.hchoRms))
        binding.inMachineDeviceTvoc.text = String.format("%sug/m³", formatterValue(data.tovcRms))
        binding.inMachineDevicePm.text = String.format("%sug/m³", formatterValue(data.pm25Rms))

        // 在线状态 3 在线
        binding.inMachineDeviceConnect.text = if (data.status == 3) "正常" else "离线"
        // 内机故障 1 有故障
        binding.inMachineDeviceFault.text = if (data.faultStatus == 1) "有故障" else "无故障"
        binding.inMachineDeviceCanNeeded.text = data.ctcNeed
    }

    private fun formatterValue(value: String, scale: Int = 2) : String {
        // The text is parsed to a decimal, then formatted to the given scale using
        // RoundingMode.DOWN, which truncates toward zero. With the default scale of 2, "12.349"
        // becomes 12.34, not 12.35.
        return BigDecimalHelper.formatAmount(BigDecimalHelper.format(value).toDouble(), scale, RoundingMode.DOWN)
    }

    /**
     * 设置杀菌开关
     */
    private fun setInMachineDeviceSterilizeSwitch(code: Int) {
        // The checks run in order: online, then power, then child lock. The first one that fails
        // shows its toast and returns, so neither the switch nor the view model is touched.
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

        // The switch moves right away, before any reply. The sterilization result handler later
        // sets it to the confirmed value or puts the old one back.
        binding.inMachineDeviceSterilization.toggleSwitch(code == 1) // 1 = 打开，0 = 关闭
        viewModel.setInMachineDeviceSterilization(deviceId, code)
    }

    private fun setInMachineDeviceSterilizationResult(it: RequestBody<ResultBody<Boolean>>) {
        val result: Boolean
        when (it.state) {
            State.LOADING -> {

            }
            State.SUCCEED -> {
                // A missing payload is read as false, so the switch ends up off and
                // isSterilizeSwitch is cleared.
                result = it.result?.result ?: false
                isSterilizeSwitch = result
                binding.inMachineDeviceSterilization.toggleSwitch(isSterilizeSwitch)
            }
            State.FAILED -> {
                // On failure the switch goes back to the last confirmed state, which undoes the
                // early toggle made in setInMachineDeviceSterilizeSwitch.
                binding.inMachineDeviceSterilization.toggleSwitch(isSterilizeSwitch)
                binding.inMachineDeviceRefresh.finish(viewRefreshState)
                val msg = it.throwable?.msg ?: "设置失败"
                ToastUtil.showToast(msg)
            }
        }
    }
}

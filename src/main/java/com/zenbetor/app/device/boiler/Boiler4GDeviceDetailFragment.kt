/*
 * Shows the status of one boiler device and keeps it current. onInitData reads device_id from the
 * arguments and asks the view model for the detail list. The first entry of a successful result
 * fills the views, and both success and failure end the pull-to-refresh. The fragment registers
 * with DeviceSocketHelper in onInitView and unregisters in onDestroyView. In between, socket
 * callbacks for the matching BOILER_1 device update the name and the fire and burner fields.
 * Tapping the name opens a nickname dialog; the new name goes to the server and is shown only
 * after the server reports success.
 */
package com.zenbetor.app.device.boiler

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentBoiler4gDeviceDetailBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.ModifyDeviceNicknameDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.exception.ResponseException
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.boiler.viewmodel.Boiler4GDeviceViewModel
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.Boiler4GDeviceBody
import com.zenbetor.app.repository.data.model.BoilerDeviceSocketData
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.OnDeviceSocketBody
import com.zenbetor.app.socket.DeviceSocketHelper
import java.math.RoundingMode

@WidgetMarker(name = "设备状态")
class Boiler4GDeviceDetailFragment: BaseFragment<FragmentBoiler4gDeviceDetailBinding>(),
    OnRefreshListener, DeviceSocketHelper.OnDeviceSocketResultListener {

    // ViewModel 必须在主线程创建
    private val viewModel by lazy {
        // The lazy block runs on first access, so the first use of viewModel must happen on the
        // main thread or this throws.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // The fragment is passed both as the factory argument and as the lifecycle-owner extra.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(Boiler4GDeviceViewModel::class.java, extras)
    }

    /**
     * Empty until onInitData; the socket callbacks compare incoming ids against it.
     */
    private var deviceId = ""
    /**
     * The name on screen; it is prefilled into the nickname dialog.
     */
    private var deviceName = ""

    private var viewRefreshState: ViewRefreshState = ViewRefreshState.Default

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentBoiler4gDeviceDetailBinding {
        return FragmentBoiler4gDeviceDetailBinding.inflate(inflater, parent, false)
    }

    override fun onInitView() {
        binding.boilerDeviceDetailRefresh.setOnRefreshListener(this)
        // Paired with the removal in onDestroyView, so socket callbacks touch the binding only
        // while the view exists.
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)
        // 用户修改锅炉设备别名
        binding.boilerDeviceNameLayout.setOnClickListener {
            showModifyNameDialog()
        }
    }


    override fun onInitData() {
        val bundle = arguments ?: Bundle.EMPTY
        deviceId = bundle.getString("device_id", "")
        // Initial load uses the same request as pull-to-refresh.
        getBoilerDeviceDetail()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        getBoilerDeviceDetail() // 刷新设备详情
    }

    override fun onDestroyView() {
        // Unregisters before the view is torn down, so later pushes no longer reach this
        // fragment's views.
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onDestroyView()
    }

    /**
     * 获取设备详情
     */
    private fun getBoilerDeviceDetail() {
        viewModel.getBoiler4GDeviceDetailList(deviceId, object : OnRequestCallbacks<List<Boiler4GDeviceBody>> {
            override fun onSuccess(result: List<Boiler4GDeviceBody>) {
                // Called on the initial load too, when no refresh is in progress.
                binding.boilerDeviceDetailRefresh.finishRefresh()
                // Only the first element is used; an empty list leaves the views as they were.
                result.firstOrNull()?.let {
                    setBoilerDeviceDetail(it)
                }
            }

            override fun onFailure(e: ResponseException?) {
                binding.boilerDeviceDetailRefresh.finishRefresh()
                // A null exception or an empty message falls back to the default failure text.
                ToastUtil.showToast((e?.msg ?: "").ifEmpty { "获取设备信息失败" })
            }
        })
    }

    /**
     * 绑定设备详情
     * */
    private fun setBoilerDeviceDetail(item: Boiler4GDeviceBody) {
        // An empty alias is shown as the default boiler name.
        deviceName = item.boilerAlias.ifEmpty { "壁挂炉" }
        binding.boilerDeviceName.text = deviceName
        binding.boilerDeviceModel.text = item.modeName ?: "" // 设备型号
        val sn = item.boilerSerial ?: ""
        // When the view model's isMessyCode check flags the serial, the serial row and its divider
        // line are hidden instead of showing the text.
        if (!viewModel.isMessyCode(sn)) { // 非乱码
            binding.boilerDeviceSnLayout.visibility = View.VISIBLE
            binding.boilerDeviceSnLine.visibility = View.VISIBLE
            binding.boilerDeviceSn.text = sn // 设备序列号
        } else { // 乱码
            binding.boilerDeviceSnLayout.visibility = View.GONE
            binding.boilerDeviceSnLine.visibility = View.GONE
        }
        binding.boilerDevice4gSn.text =  item.mobileSerial ?: ""// 4G模块序列号
        binding.boilerDeviceFirmwareVersion.text = item.mobileFirmwareVersion ?: "" // 4G模块版本号
        // 0 shows off and any other value shows on; for example 2 shows on.
        binding.boilerDeviceFire.text = if (0 == item.boilerRunningInfo.fire) "关" else "开" // 火焰检测
        binding.boilerDeviceBoiler.text = if (0 == item.boilerRunningInfo.burner) "关" else "开" // 燃烧器
        // 系统水压
         val pressure = item.boilerRunningInfo.sysWaterPressure
        // A null or empty pressure shows 0.00MPa instead of being parsed.
        if (pressure.isNullOrEmpty()) { // 空数据
            binding.boilerDevicePressure.text = "0.00MPa"
        } else {
            // The pressure string is formatted and then reformatted from a double with 2 digits
            // and RoundingMode.DOWN, which truncates: 0.159 gives 0.15, not 0.16.
            val sysWaterPressure = BigDecimalHelper.format(item.boilerRunningInfo.sysWaterPressure)
            binding.boilerDevicePressure.text = BigDecimalHelper.format(sysWaterPressure.toDouble(),
                2, RoundingMode.DOWN
            ).toString() + "MPa"
        }
        // 采暖出水温度
        binding.boilerDeviceHeatingWater.text = viewModel.buildHeatingWaterTemp(item.boilerRunningInfo)
        // 生活热水温度
        binding.boilerDeviceLivingWater.text = viewModel.buildLivingWaterTemp(item.boilerRunningInfo)
    }

    private fun showModifyNameDialog() {
        // The callback is attached only when showDialog returns a dialog; the current name is
        // passed as device_nickname.
        ModifyDeviceNicknameDialog().showDialog(childFragmentManager, "ModifyDeviceNicknameDialog", bundleOf("device_nickname" to deviceName))?.let {
            it.setOnEditorResultCallback {
                setModifyDeviceNickname(it)
            }
        }
    }

    /**
     * 修改壁挂炉设备名称
     * */
    private fun setModifyDeviceNickname(nickname: String) {
        viewModel.setBoiler4GDeviceName(deviceId, nickname, object : OnRequestCallbacks<ResultBody<String>> {
            override fun onSuccess(result: ResultBody<String>) {
                // The local name changes only after the server accepts it; on failure the old name
                // stays.
                deviceName = nickname
                binding.boilerDeviceName.text = deviceName
            }

            override fun onFailure(e: ResponseException?) {
                ToastUtil.showToast((e?.msg ?: "").ifEmpty { "修改失败" })
            }
        })
    }

    /**
     * 监听设备别名修改结果
     * */
    override fun onDeviceNicknameChanged(
        deviceType: DeviceType,
        deviceId: String,
        nickname: String
    ) {
        // Acts only for a BOILER_1 push about this fragment's device with a non-empty nickname.
        if (deviceType == DeviceType.BOILER_1 && this.deviceId == deviceId && nickname.isNotEmpty()) {
            deviceName = nickname.ifEmpty { deviceName }
            deviceName = deviceName.ifEmpty { "壁挂炉" }
            binding.boilerDeviceName.text = deviceName
        }
    }

    /**
     * 监听设备状态信息改变
     * 实时更新设备状态
     * */
    override fun onDeviceStateChanged(
        familyId: Int,
        deviceType: DeviceType,
        deviceId: String,
        result: OnDeviceSocketBody?
    ) {
        // Needs the same type and id match as the nickname callback, plus a boiler socket payload.
        if (deviceType == DeviceType.BOILER_1 && this.deviceId == deviceId && result is BoilerDeviceSocketData) {
            // A value of -1 is skipped, so the text from the last detail load or push stays.
            if (result.fire != -1) { // 火焰检测
                binding.boilerDeviceFire.text = if (0 == result.fire) "关" else "开"
            }
            if (result.burner != -1) { // 燃烧器
                binding.boilerDeviceBoiler.text = if (0 == result.burner) "关" else "开"
            }
        }
    }
}

/*
 * Shows the detail screen of one OT temperature device. The device id is read from the fragment
 * arguments and the ViewModel fetches the detail. Its observed results then drive the shared
 * loading dialog, the pull-to-refresh layout and the text fields. The viewRefreshState field tells
 * the result handler whether a fetch came from pull-to-refresh, so the blocking dialog is skipped
 * in that case. Nickname edits go from the dialog callback to the ViewModel and come back through
 * a second observed result, while socket pushes for the same device id update the name directly.
 */
package com.zenbetor.app.device.ottemp

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentOtTempDeviceDetailBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.common.LoadingDialog
import com.zenbetor.app.common.ModifyDeviceNicknameDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.ottemp.viewmodel.OTTempDeviceViewModel
import com.zenbetor.app.repository.LiveEventTask
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceType
import com.zenbetor.app.repository.data.model.OTTempDeviceBody
import com.zenbetor.app.socket.DeviceSocketHelper
import java.math.RoundingMode

/**
 * Acts as its own refresh listener and socket listener, so both registrations in onInitView hand
 * over this instance.
 */
class OTTempDeviceDetailFragment : BaseFragment<FragmentOtTempDeviceDetailBinding>(),
    OnRefreshListener,
    DeviceSocketHelper.OnDeviceSocketResultListener {

    // ViewModel is created through the factory with this fragment as lifecycle owner
    private val viewModel by lazy {
        // The lazy block runs on first access, which is the fetch in onInitData; the guard throws
        // a RuntimeException if that first access happens on any thread other than the main
        // looper's.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(OTTempDeviceViewModel::class.java, extras)
    }
    /**
     * One dialog instance is shared by the detail and nickname flows, so either result can cancel
     * a dialog the other showed.
     */
    private val loadingDialog = LoadingDialog()

    /**
     * Set to Refresh only in onRefresh and not reset in this class; it is passed to finish() so
     * the refresh layout ends the matching state.
     */
    private var viewRefreshState = ViewRefreshState.Default
    /**
     * Stays empty until onInitData reads the arguments; socket pushes are matched against this id.
     */
    private var deviceId = ""
    /**
     * Holds the name on screen; it seeds the nickname dialog and is the fallback when a pushed
     * name is empty.
     */
    private var deviceName = ""

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOtTempDeviceDetailBinding {
        return FragmentOtTempDeviceDetailBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // A back press goes through the base class back stack handling.
        setOnHandleBackPressed {
            super.onBackStack()
        }
        DeviceSocketHelper.addOnDeviceSocketResultListener(this)
        binding.otTempDeviceRefresh.setOnRefreshListener(this)
        // Each call builds a new drawable, so the header and footer do not share one instance.
        binding.otTempDeviceInfoHeader.background = createItemCardBackground()
        binding.otTempDeviceInfoFooter.background = createItemCardBackground()
        binding.otTempDeviceNameContainer.setSingleClick {
            showModifyNicknameDialog()
        }
    }

    private fun createItemCardBackground(): MaterialShapeDrawable {
        // The x16 dimension is converted to pixels and used as the radius of all four corners.
        val cornerSize = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
        return MaterialShapeDrawable(
            ShapeAppearanceModel
                .builder()
                .setAllCornerSizes(cornerSize)
                .build()
        ).apply {
            setTint(0xFFFFFFFF.toInt())
        }
    }

    override fun onInitData() {
        // Missing arguments or a missing key yield "", and that id is still sent to the ViewModel.
        deviceId = (arguments ?: Bundle.EMPTY).getString(DEVICE_ID_KEY, "")
        viewModel.getOTTempDeviceDetail(deviceId)
        viewModel.oTTempDeviceDetailResult.observe(this) {
            setOTTempDeviceDetailResult(it)
        }
        viewModel.modifyDeviceNicknameResult.observe(this) {
            setModifyDeviceNicknameResult(it)
        }
    }

    override fun onDestroyView() {
        // Unregistering before super keeps later pushes from touching the binding once the view is
        // gone.
        DeviceSocketHelper.removeOnDeviceSocketResultListener(this)
        super.onDestroyView()
    }

    override fun onDeviceNicknameChanged(deviceType: DeviceType, deviceId: String, nickname: String) {
        // Only pushes for the OT temperature type with this fragment's device id are applied, and
        // an empty nickname leaves the shown name unchanged.
        if (deviceType == DeviceType.OT_TEMPERATURE && this.deviceId == deviceId) {
            if (nickname.isNotEmpty()) {
                deviceName = nickname.ifEmpty { deviceName }.ifEmpty { "智能OT温控器" }
                binding.otTempDeviceName.text = deviceName
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Marks the fetch as user-started, so the LOADING branch leaves the blocking dialog
        // hidden.
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getOTTempDeviceDetail(deviceId)
    }

    private fun setOTTempDeviceDetailResult(result: RequestBody<ResultBody<OTTempDeviceBody>>) {
        when (result.state) {
            State.LOADING -> {
                // During a pull the refresh layout's own indicator shows the progress.
                if (viewRefreshState != ViewRefreshState.Refresh) {
                    loadingDialog.showDialog(activity)
                }
            }

            State.SUCCEED -> {
                loadingDialog.cancel()
                binding.otTempDeviceRefresh.finish(viewRefreshState)
                // A success with a null body or payload only closes the indicators and leaves the
                // fields as they were.
                result.result?.result?.let { setOTTempDeviceDetail(it) }
            }

            State.FAILED -> {
                loadingDialog.cancel()
                binding.otTempDeviceRefresh.finish(viewRefreshState)
                // Falls back to the fixed message when the error carries no msg.
                ToastUtil.showToast(result.throwable?.msg ?: "获取温控器信息失败")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setOTTempDeviceDetail(deviceBody: OTTempDeviceBody) {
        // Nothing is updated when deviceInfo is null, and that includes the boiler state fields.
        deviceBody.deviceInfo?.let {
            deviceName = it.deviceName.ifEmpty { "智能OT温控器" }
            // 基本信息
            binding.otTempDeviceName.text = deviceName
            binding.otTempDeviceMac.text = viewModel.formaterText(it.uniqueId)
            binding.otTempDeviceFurnaceModel.text = viewModel.formaterText(deviceBody.boilerType)
            binding.otTempDeviceProductNo.text = viewModel.formaterText(deviceBody.boilerPhysicalId)
            // 锅炉状态
            var value = buildTextValue(deviceBody.chProbe)
            // An empty probe value shows an empty field rather than a bare unit; for example,
            // chProbe "45" shows "45℃", while null shows "".
            binding.otTempDeviceHotWaterTemp.text = if (value.isNotEmpty()) "${value}℃" else ""
            value = buildTextValue(deviceBody.dhwProbe)
            binding.otTempDeviceLifeWaterTemp.text = if (value.isNotEmpty()) "${value}℃" else ""
            // Only the exact string "1" counts as on; null, "" or "0" all show off.
            value = if (buildTextValue(deviceBody.burner) == "1") "开" else "关"
            binding.otTempDeviceBurnerState.text = value
            value = buildTextValue(deviceBody.heatOutput)
            binding.otTempDeviceFire.text = if (value.isNotEmpty()) "$value%" else ""
            value = buildTextValue(deviceBody.flowrate)
            binding.otTempDeviceWaterCount.text = if (value.isNotEmpty()) "${value}L/min" else ""
            // Actuator, window and secondary pump are matched against exact lowercase strings, so
            // any other value, null included, shows off.
            binding.otTempDeviceActuator.text = if (deviceBody.actuator == "on") "开" else "关"
            binding.otTempDeviceMagnetic.text = if (deviceBody.window == "open") "开" else "关"
            binding.otTempDeviceSecondaryPump.text = if (deviceBody.secCirculator == "on") "开" else "关"
            // A null or empty pressure shows the fixed text 0.00MPa.
            if (deviceBody.waterPressure.isNullOrEmpty()) {
                binding.otTempDeviceWaterPressure.text = "0.00MPa"
            } else {
                // Passes scale 2 and RoundingMode.DOWN, which truncates toward zero, so 0.157
                // becomes 0.15 rather than 0.16.
                val waterPressure = BigDecimalHelper.format(
                    BigDecimalHelper.format(deviceBody.waterPressure).toDouble(),
                    2,
                    RoundingMode.DOWN
                ).toString()
                binding.otTempDeviceWaterPressure.text = "${waterPressure}MPa"
            }
        }
    }

    /**
     * Maps null to an empty string so callers can test the result with isNotEmpty.
     */
    private fun buildTextValue(value: String?): String {
        return value.orEmpty()
    }

    private fun showModifyNicknameDialog() {
        val dialog = ModifyDeviceNicknameDialog()
        // The current name is passed under "device_nickname", and the callback sends the entered
        // text to the ViewModel for this deviceId.
        dialog.showDialog(
            childFragmentManager,
            ModifyDeviceNicknameDialog::class.java.simpleName,
            bundleOf(
                "device_nickname" to deviceName
            )
        ).setOnEditorResultCallback {
            viewModel.modifyDeviceNickname(deviceId, it)
        }
    }

    private fun setModifyDeviceNicknameResult(result: RequestBody<ResultBody<String>>) {
        when (result.state) {
            State.LOADING -> {
                // There is no refresh check here, so a nickname change always shows the blocking
                // dialog.
                loadingDialog.showDialog(activity)
            }

            State.SUCCEED -> {
                loadingDialog.cancel()
                // 更新设备名称显示
                result.result?.let { body ->
                    deviceName = body.result
                    binding.otTempDeviceName.text = deviceName
                    // This fires only when a body arrived; a success with a null body changes
                    // nothing.
                    LiveEventTask.setRefreshAction("refresh_device_list")
                }
            }

            State.FAILED -> {
                loadingDialog.cancel()
                ToastUtil.showToast(result.throwable?.msg ?: "修改失败")
            }
        }
    }

    companion object {

        /**
         * Argument key the caller must set to the device id, which onInitData reads.
         */
        const val DEVICE_ID_KEY = "device_id"
    }
}

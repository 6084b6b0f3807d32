/*
 * Shows the current and newest firmware versions from a parcelled body in the arguments, and lets
 * the user close the screen or start the upgrade. Starting goes through a confirm dialog to the
 * view model, whose result LiveData is observed in onInitData. A loading state shows an overlay,
 * success hands the unchanged arguments to the host's navigation callback, and failure shows a
 * toast. The callback is set in onAttach only when the host activity implements it; otherwise
 * success just hides the loading view.
 */
package com.zenbetor.app.device.firmware

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentDeviceFirmwareVersionBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.device.firmware.viewmodel.DeviceFirmwareUpgradeViewModel
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody

@WidgetMarker(name = "固件更新")
class DeviceFirmwareVersionFragment : BaseFragment<FragmentDeviceFirmwareVersionBinding>() {

    // Created directly by the factory, with this fragment passed as lifecycle owner
    private val viewModel: DeviceFirmwareUpgradeViewModel by lazy {
        // The lazy block throws unless its first read is on the main thread; the observe call in
        // onInitData is that first read.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // The factory's create is called directly with this fragment under LIFECYCLE_OWNER_KEY,
        // rather than going through a ViewModelProvider.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(DeviceFirmwareUpgradeViewModel::class.java, extras)
    }

    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(binding.root) }

    private var newFirmwareVersion: String = ""

    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceFirmwareVersionBinding {
        return FragmentDeviceFirmwareVersionBinding.inflate(inflater, container, false)
    }

    override fun onInitData() {
        val arguments = arguments ?: Bundle.EMPTY
        val body = try {
            // From API 33 the typed getParcelable overload is used; older versions use the
            // deprecated untyped call with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(
                    "device_body",
                    DeviceFirmwareUpgradeBody::class.java
                )
            } else arguments.getParcelable<DeviceFirmwareUpgradeBody>("device_body") as? DeviceFirmwareUpgradeBody
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } as DeviceFirmwareUpgradeBody

        // A missing version becomes an empty string, so the label ends right after the colon.
        newFirmwareVersion = body.newFirmwareVersion ?: ""

        binding.deviceFirmwareVersionNewVersion.text =
            "最新固件版本：$newFirmwareVersion"

        binding.deviceFirmwareVersionCurrentVersion.text =
            "当前固件版本：" + (body.firmwareVersion ?: "")


        binding.deviceFirmwareVersionLater.setSingleClick {
            activity?.finish()
        }

        binding.deviceFirmwareVersionNow.setSingleClick {
            showNowUpgradeAlert(body)
        }

        // The observer is bound to this fragment's lifecycle, so results are only delivered while
        // it is active.
        viewModel.getStartDeviceFirmwareUpgradeResult().observe(this) { setStartDeviceFirmwareUpgradeResult(it) }

    }

    private fun showNowUpgradeAlert(upgradeBody: DeviceFirmwareUpgradeBody) {
        showMsgAlert {
            setTitle("现在更新")
            setMessage("固件升级过程中将花费5~30分钟，更新过程中设备会暂停运行，" + "更新完成后会自动恢复，确认现在更新？")
            setOnCancelListener("取消")
            setOnConfirmListener("确认") {
                // The dialog is closed, allowing state loss, before the upgrade request is sent.
                it.dismissAllowingStateLoss()
                // A null newFirmwareId is sent as an empty string.
                viewModel.startDeviceFirmwareUpgrade(upgradeBody.deviceId, upgradeBody.newFirmwareId ?: "")
            }
        }
    }

    private fun setStartDeviceFirmwareUpgradeResult(requestBody: RequestBody<ResultBody<Any>>) {
        when (requestBody.state) {
            State.LOADING -> {
                loadingView.show()
            }
            State.SUCCEED -> {
                loadingView.dismiss()
                val arguments = arguments ?: Bundle.EMPTY
                // The fragment's own arguments bundle, including device_body, is passed on
                // unchanged with index 3.
                onFragmentNavigationCallbacks?.onNavigation(3, arguments)
            }
            State.FAILED -> {
                loadingView.dismiss()
                // An empty or missing error message falls back to a generic "failed to start
                // upgrade" toast.
                val msg = requestBody.throwable?.msg ?: ""
                ToastUtil.showToast(if (msg.isNotEmpty()) msg else "开启升级失败")
            }
        }
    }

}

/*
 * Shows live progress of one device's firmware upgrade and reports the outcome to the hosting
 * screen. It reads a DeviceFirmwareUpgradeBody from the arguments, binds the upgrade service
 * through DeviceFirmwareUpgradeWorkerHelper, registers itself as listener and then starts the
 * upgrade after a short delay. Progress callbacks update the bar and the percentage text.
 * Completion or error navigates the host to destination 4 with a result bundle. onDestroyView
 * unbinds the service and unregisters the listener.
 */
package com.zenbetor.app.device.firmware

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.galbetia.viessmanndemo.databinding.FragmentDeviceFirmwareUpgradeBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.device.firmware.service.DeviceFirmwareUpgradeWorkerHelper
import com.zenbetor.app.device.firmware.service.OnDeviceFirmwareUpgradeResultListener
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeBody
import com.zenbetor.app.repository.data.model.DeviceFirmwareUpgradeResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@WidgetMarker(name = "固件更新")
class DeviceFirmwareUpgradeProgressFragment : BaseFragment<FragmentDeviceFirmwareUpgradeBinding>(),
    OnDeviceFirmwareUpgradeResultListener {

    /**
     * Set only when the host context implements the interface; otherwise every navigation call
     * below silently does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    private var deviceId = ""
    private var newFirmwareVersion = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceFirmwareUpgradeBinding {
        return FragmentDeviceFirmwareUpgradeBinding.inflate(inflater, container, false)
    }

    override fun onInitData() {
        // Missing arguments become an empty bundle, so the lookup yields null instead of failing
        // on a null Bundle.
        val arguments = arguments ?: Bundle.EMPTY

        // API 33+ uses the typed getParcelable, older versions the untyped one with a safe cast.
        // Any exception is logged and also yields null.
        val deviceBody = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("device_body", DeviceFirmwareUpgradeBody::class.java)
            } else {
                arguments.getParcelable("device_body") as? DeviceFirmwareUpgradeBody
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing or wrongly typed body throws here, so the caller must always supply
        // "device_body".
        deviceId = deviceBody!!.deviceId
        newFirmwareVersion = deviceBody.newFirmwareVersion ?: ""

        binding.deviceFirmwareUpgradeNewVersion.text = "正在更新固件至：$newFirmwareVersion"

        // Binding and listener registration happen before start is scheduled, so no early progress
        // callback is missed.
        DeviceFirmwareUpgradeWorkerHelper.bindService()
        DeviceFirmwareUpgradeWorkerHelper.addListener(this)

        // Launched in the fragment's lifecycleScope, so the delayed start is cancelled if the
        // fragment is destroyed within the 500 ms.
        lifecycleScope.launch {
            delay(500L)
            DeviceFirmwareUpgradeWorkerHelper.start(deviceId, deviceBody.deviceName)
        }
    }

    /**
     * Tears down in the reverse of onInitData before super, so callbacks stop before the view
     * binding goes away.
     */
    override fun onDestroyView() {
        DeviceFirmwareUpgradeWorkerHelper.unbindService()
        DeviceFirmwareUpgradeWorkerHelper.removeListener(this)
        super.onDestroyView()
    }

    override fun onResult(result: DeviceFirmwareUpgradeResult) {
        // Values 0..99 only update the UI, e.g. 42 shows "42%". Any other value, including 100, is
        // treated as completion: the UI is updated and then the host is navigated.
        if (result.progress in 0..99) {
            binding.deviceFirmwareUpgradeProgress.setProgress(result.progress)
            binding.deviceFirmwareUpgradeProgressSacle.text = "${result.progress}%"
        } else {
            binding.deviceFirmwareUpgradeProgress.setProgress(result.progress)
            binding.deviceFirmwareUpgradeProgressSacle.text = "${result.progress}%"

            // Success hands over the new version string and a true result flag.
            onFragmentNavigationCallbacks?.onNavigation(
                4,
                bundleOf(
                    "device_firmware_new_version" to newFirmwareVersion,
                    "device_firmware_upgrade_result" to true
                )
            )
        }
    }

    override fun onError(msg: String) {
        // Failure goes to the same destination with a false flag and the error message, but no
        // version.
        onFragmentNavigationCallbacks?.onNavigation(
            4,
            bundleOf(
                "device_firmware_upgrade_result" to false,
                "device_firmware_message" to msg,
            )
        )
    }
}

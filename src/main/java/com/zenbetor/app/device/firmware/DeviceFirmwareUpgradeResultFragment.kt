/*
 * Shows the result of a firmware upgrade from the fragment arguments: a success icon with the new
 * version, or a fail icon with a message. It registers a refresh action with LiveEventTask before
 * reading any argument, so the action is set for either outcome.
 */
package com.zenbetor.app.device.firmware

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentDeviceFirmwareUpgradeResultBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.repository.LiveEventTask

@WidgetMarker(name = "固件更新")
class DeviceFirmwareUpgradeResultFragment : BaseFragment<FragmentDeviceFirmwareUpgradeResultBinding>() {


    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceFirmwareUpgradeResultBinding {
        return FragmentDeviceFirmwareUpgradeResultBinding.inflate(inflater, container, false)
    }

    override fun onInitData() {

        // With no arguments, Bundle.EMPTY makes getBoolean return false, so the failure branch
        // runs with the default message.
        val arguments = arguments ?: Bundle.EMPTY

        LiveEventTask.setRefreshAction("refresh_device_firmware_upgrade")

        val newVersion = arguments.getString("device_firmware_new_version")

        val result = arguments.getBoolean("device_firmware_upgrade_result")
        if (result) {
            binding.deviceFirmwareUpgradeIcon.setImageResource(R.drawable.device_update_succ)
            binding.deviceFirmwareUpgradeLastVersion.text = "已是最新版本\n($newVersion)"
        } else {
            // The default message is used only when the key is absent from the bundle.
            val message = arguments.getString("device_firmware_message", "升级失败，请检查设备上电状态及网络连接状态，稍后重试")
            binding.deviceFirmwareUpgradeIcon.setImageResource(R.drawable.fail_icon)
            binding.deviceFirmwareUpgradeLastVersion.text = message
        }
    }

}

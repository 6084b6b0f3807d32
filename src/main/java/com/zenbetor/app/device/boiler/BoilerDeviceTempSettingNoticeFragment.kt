/*
 * Shows a notice screen whose heading depends on one boolean argument, and passes back presses to
 * the base class's onBackStack.
 */
package com.zenbetor.app.device.boiler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentBoilerDeviceTempSettingNoticeBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.WidgetMarker

@WidgetMarker(name = "供暖定时设置")
class BoilerDeviceTempSettingNoticeFragment :
    BaseFragment<FragmentBoilerDeviceTempSettingNoticeBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentBoilerDeviceTempSettingNoticeBinding {
        return FragmentBoilerDeviceTempSettingNoticeBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onInitData() {
        setOnHandleBackPressed {
            super.onBackStack()
        }
        // If the arguments or the boiler_device_open_expect key are missing, the flag reads as
        // false and selects the water-temperature heading; true selects the room-temperature one.
        val bundle = arguments ?: Bundle.EMPTY
        val isChannelOne =
            bundle.getBoolean("boiler_device_open_expect", false)
        if (isChannelOne) {
            binding.boilerDeviceTempSettingNotice.text = "关于室温设定"
        } else {
            binding.boilerDeviceTempSettingNotice.text = "关于水温设定"
        }
    }
}

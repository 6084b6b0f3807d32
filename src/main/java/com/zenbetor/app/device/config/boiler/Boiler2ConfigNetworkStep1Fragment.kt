/*
 * Shows the first setup step: it marks step 1 on the indicator and, 500 ms after data init, copies
 * the Wi-Fi password through TextHelper.plainText, whose callback shows a snackbar saying it was
 * copied. Confirm navigates with code 1.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentBoiler2ConfigNetworkStep1Binding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.snackbar.showSnackBar

/**
 * 挂壁炉Ⅱ第一步，连接壁挂炉
 */
@WidgetMarker(name = "连接壁挂炉")
class Boiler2ConfigNetworkStep1Fragment : BaseFragment<FragmentBoiler2ConfigNetworkStep1Binding>() {

    /**
     * Null unless the host context implements the callbacks; the confirm click then does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks)
            onFragmentNavigationCallbacks = context
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBoiler2ConfigNetworkStep1Binding.inflate(inflater, container, false)

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        binding.configNetworkStep.setCurrentStep(1)
    }

    override fun onInitData() {
        val arguments = arguments ?: Bundle.EMPTY
        // Empty string when the argument is absent.
        val deviceWiFiPassword = arguments.getString("device_wifi_password", "")
        binding.root.postDelayed({
            // The fragment may be detached within the 500 ms delay; requireContext would then
            // throw.
            if (!isAdded) return@postDelayed
            TextHelper.plainText(requireContext(), deviceWiFiPassword) {
                showSnackBar("Wi-Fi密码已复制到粘贴板")?.show()
            }
        }, 500L)
        binding.configNetworkConfirm.setSingleClick {
            // Forwards the received bundle (Bundle.EMPTY if none) so the next step keeps the room,
            // device and Wi-Fi values.
            onFragmentNavigationCallbacks?.onNavigation(1, arguments)
        }
    }
}

/*
 * Shows a white setup screen that sets its step indicator to 1 and asks whether a symbol appears
 * on the boiler display. It also copies the device Wi-Fi password into the clipboard. The password
 * is read from the arguments under "device_wifi_password" and is empty when that key is missing.
 * Navigation goes through the host captured in onAttach, which must implement
 * OnFragmentNavigationCallbacks for the buttons to act. Cancel sends code 2 and confirm sends code
 * 1, both with the original arguments.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.snackbar.showSnackBar

@WidgetMarker(name = "设备配网")
class BoilerConfigNetworkFragment : BaseFragment<FragmentBoilerConfigNetworkBinding>() {
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoilerConfigNetworkBinding {
        return FragmentBoilerConfigNetworkBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)

        binding.boilerConfigNetworkStep.setCurrentStep(1)

        binding.boilerConfigNetworkText.setText("请确定壁挂炉屏幕左上角是否出现下图的标志？")
    }

    override fun onInitData() {
        val bundle = arguments ?: Bundle.EMPTY

        val deviceWifiPassword = bundle.getString("device_wifi_password", "")

        // Copy the device Wi-Fi password to the clipboard once the view has settled
        binding.root.postDelayed({
            // The fragment can be detached during the 500 ms delay. Without a context the copy and
            // snackbar are skipped, instead of calling requireContext, which would throw.
            val ctx = context ?: return@postDelayed
            TextHelper.plainText(ctx, deviceWifiPassword) {
                showSnackBar("Wi-Fi密码已复制到粘贴板")?.show()
            }
        }, 500L)

        binding.boilerConfigNetworkCancel.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(2, bundle)
        }

        binding.boilerConfigNetworkConfirm.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(1, bundle)
        }
    }
}

/*
 * Shows a white failure page after Bluetooth network setup fails and offers two ways out. Cancel
 * hands the fragment's arguments back to the hosting activity through a navigation callback.
 * Confirm closes every tracked activity except MainActivity and then this fragment's own activity.
 * The callback is captured in onAttach, so the cancel button wired in onInitData only works if the
 * host implements that interface.
 */
package com.zenbetor.app.device.config.bluetooth

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentBluetoothConfigNetworkFailureBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.main.MainActivity

@WidgetMarker(name = "添加失败")
class BluetoothConfigNetworkFailureFragment : BaseFragment<FragmentBluetoothConfigNetworkFailureBinding>() {
    /**
     * Stays null when the host context does not implement OnFragmentNavigationCallbacks; the
     * cancel click then does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBluetoothConfigNetworkFailureBinding {
        return FragmentBluetoothConfigNetworkFailureBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed { true }
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun onInitData() {
        // Falls back to an empty bundle so the navigation callback always receives a non-null
        // Bundle, even when the fragment was created without arguments.
        val data = arguments ?: Bundle.EMPTY
        binding.configNetworkCancel.setSingleClick {
            // Forwards the received arguments unchanged, together with the code 2.
            onFragmentNavigationCallbacks?.onNavigation(2, data)
        }

        binding.configNetworkConfirm.setSingleClick {
            // The activity stack is trimmed down to MainActivity first, then the current activity
            // is finished; if the fragment is already detached, `activity` is null and only the
            // stack cleanup runs.
            ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
            activity?.finish()
        }

    }
}

/*
 * Shows a configuration step screen on a white background with its step indicator set to 2, and
 * hands the fragment's arguments to the host activity when the confirm button is tapped. The host
 * gets this call only if it implements OnFragmentNavigationCallbacks, which onAttach checks.
 * Otherwise the tap does nothing. The binding that onInitView and onInitData read through
 * getBinding is the one built in onCreateViewBinding.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentBoiler2ConfigNetworkStep2Binding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick

@WidgetMarker(name = "连接壁挂炉")
class Boiler2ConfigNetworkStep2Fragment :
    BaseFragment<FragmentBoiler2ConfigNetworkStep2Binding>() {

    /**
     * Stays null when the host does not implement the interface, so the safe call on confirm
     * becomes a no-op.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentBoiler2ConfigNetworkStep2Binding {
        return FragmentBoiler2ConfigNetworkStep2Binding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        getBinding().root.setBackgroundColor(Color.WHITE)
        getBinding().configNetworkStep.setCurrentStep(2)
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so onNavigation always receives a
        // non-null Bundle. This bundle is captured once here, not read again at click time.
        val bundle = arguments ?: Bundle.EMPTY
        getBinding().configNetworkConfirm.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(2, bundle)
        }
    }
}

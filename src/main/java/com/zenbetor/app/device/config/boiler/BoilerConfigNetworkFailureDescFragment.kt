/*
 * Shows the add-failure screen. Cancel asks the host for navigation target 7 with the arguments
 * this fragment received. Confirm calls finishOtherActivity with MainActivity on the stack helper,
 * then finishes the hosting activity.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkFailureDescBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.main.MainActivity

@WidgetMarker(name = "添加失败")
class BoilerConfigNetworkFailureDescFragment :
    BaseFragment<FragmentBoilerConfigNetworkFailureDescBinding>() {

    /**
     * Stays null when the host lacks the callbacks, and cancel then does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoilerConfigNetworkFailureDescBinding {
        return FragmentBoilerConfigNetworkFailureDescBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        setOnHandleBackPressed {}
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun onInitData() {
        // With no arguments, cancel still navigates, passing an empty bundle.
        val arguments: Bundle = this.arguments ?: Bundle.EMPTY

        binding.boilerConfigNetworkCancel.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(7, arguments)
        }

        binding.boilerConfigNetworkConfirm.setSingleClick {
            ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
            // Skipped when the fragment is no longer attached, since activity is then null.
            activity?.finish()
        }
    }
}

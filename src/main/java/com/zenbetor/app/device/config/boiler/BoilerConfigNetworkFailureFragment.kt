/*
 * Presents a two-button screen in the boiler network setup flow and passes control back to the
 * host activity. The host is kept only if it implements OnFragmentNavigationCallbacks; otherwise
 * both buttons do nothing. Each button forwards this fragment's own arguments unchanged with a
 * fixed navigation code: cancel sends 9 and confirm sends 0. The host decides where each code
 * leads.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkFailureBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick

@WidgetMarker(name = "添加失败")
class BoilerConfigNetworkFailureFragment : BaseFragment<FragmentBoilerConfigNetworkFailureBinding>() {
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBoilerConfigNetworkFailureBinding {
        return FragmentBoilerConfigNetworkFailureBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // The back handler is empty, so the only exits coded on this screen are the two buttons.
        setOnHandleBackPressed {}
        binding.root.setBackgroundColor(Color.WHITE)
    }

    override fun onInitData() {
        val bundle = arguments ?: Bundle.EMPTY

        binding.boilerConfigNetworkCancel.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(9, bundle)
        }

        binding.boilerConfigNetworkConfirm.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(0, bundle)
        }
    }
}

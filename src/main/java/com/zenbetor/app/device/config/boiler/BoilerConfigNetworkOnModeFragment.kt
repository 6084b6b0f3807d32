/*
 * Shows a white instruction screen for putting the boiler into network mode, then hands off to the
 * next step. The host is kept in onAttach only if it implements OnFragmentNavigationCallbacks.
 * onInitView builds the tip text with inline key icons. onInitData wires the button to pass this
 * fragment's own arguments unchanged with navigation code 1, so the button does nothing if the
 * host does not implement the callbacks.
 */
package com.zenbetor.app.device.config.boiler

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentBoilerConfigNetworkOnModeBinding
import com.galbetia.widget.CenterAlignImageSpan
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.getResDrawable
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker

@WidgetMarker(name = "连接壁挂炉")
class BoilerConfigNetworkOnModeFragment : BaseFragment<FragmentBoilerConfigNetworkOnModeBinding>() {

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
    ): FragmentBoilerConfigNetworkOnModeBinding {
        return FragmentBoilerConfigNetworkOnModeBinding.inflate(
            inflater, container, false
        )
    }

    override fun onInitView() {
        with(binding) {
            root.setBackgroundColor(Color.WHITE)
            boilerConfigNetworkOptionsTips.let {
                // Icons replace the single characters at indices 4, 6 and 8 of this string, while
                // the character at index 9 stays as plain text, so any change to the wording means
                // recounting these offsets.
                val content = "同时按住键,键和键键至少5秒,直到屏幕显示\"ON\""
                val span = SpannableString(content)
                // Replace the placeholder "键" characters with the key icons
                textDrawable(span, R.drawable.ic_mode, 4, 5)
                textDrawable(span, R.drawable.ic_up, 6, 7)
                textDrawable(span, R.drawable.pic_ok, 8, 9)
                it.text = span
            }
        }
    }

    private fun textDrawable(span: SpannableString, icon: Int, start: Int, end: Int) {
        // An ImageSpan draws within its drawable's bounds, so they are set to the drawable's
        // minimum size first; if the resource lookup gives null, no span is set and the
        // placeholder character shows as text.
        getResDrawable(icon)?.let {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            span.setSpan(CenterAlignImageSpan(it), start, end, 1)
        }
    }

    override fun onInitData() {
        val args = arguments ?: Bundle.EMPTY
        binding.boilerConfigNetworkButton.setSingleClick {
            onFragmentNavigationCallbacks?.onNavigation(1, args)
        }
    }
}

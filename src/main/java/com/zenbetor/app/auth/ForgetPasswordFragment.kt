/*
 * Collects a phone number for password recovery and, once it passes checks, hands it to the host
 * activity to move on to the reset step. A text watcher keeps the submit button enabled only when
 * the input has exactly 11 characters after spaces are stripped. The click handler validates again
 * before navigating with the number in a bundle under "mobile". Navigation goes through the host
 * captured in onAttach.
 */
package com.zenbetor.app.auth

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentForgetPasswordBinding
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.SoftKeyboardHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker

@WidgetMarker(name = "找回密码")
class ForgetPasswordFragment : BaseFragment<FragmentForgetPasswordBinding>() {

    /**
     * Stays null if the host does not implement the interface, in which case a valid submit does
     * nothing.
     */
    private var onFragmentNavigationCallbacks : OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentForgetPasswordBinding {
        return FragmentForgetPasswordBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        binding.forgetPasswordPhone.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mobile = TextHelper.getEditText(binding.forgetPasswordPhone).replace(" ", "")
                // Spaces are ignored, so digits typed in groups of 3, 4 and 4 with spaces between
                // them strip to 11 characters and enable the button, while 10 or 12 digits disable
                // it.
                binding.forgetPasswordButton.isEnabled = mobile.length == 11

            }
        })

        binding.forgetPasswordButton.setOnClickListener { view ->
            val mobile = TextHelper.getEditText(binding.forgetPasswordPhone).replace(" ", "")
            // Checks run in the order empty, too short, then format, so only the first failing one
            // shows a toast.
            when {
                mobile.isEmpty() -> {
                    ToastUtil.showErrorToast("请输入手机号")
                }
                mobile.length < 11 -> {
                    ToastUtil.showErrorToast("请输入完整的手机号")
                }
                !(TextHelper.isMobile(mobile)) -> {
                    ToastUtil.showErrorToast("请输入正确的手机号")
                }
                else -> {
                    // The keyboard is hidden before navigation so it does not stay over the next
                    // screen.
                    SoftKeyboardHelper.hideSoftInput(view)
                    // AuthActivity handles this mode by removing this fragment and adding
                    // ResetPasswordFragment with this bundle.
                    onFragmentNavigationCallbacks?.onNavigation(AuthActivity.MODE_RESET_PASSWORD, bundleOf("mobile" to mobile))
                }
            }
        }
    }
}

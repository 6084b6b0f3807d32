/*
 * Runs the login screen: it checks the phone, password and SMS code fields, enables the confirm
 * button, and sends login or verify-code requests through AuthViewModel. Tab 0 shows the password
 * container and tab 1 shows the SMS container. startLogin reads the selected tab to choose between
 * viewModel.login and useSmsCodeLogin. onInitData observes the results as LiveData and passes them
 * to setLoginResult and setVerifyCodeResult, which share one loading view and start or stop the
 * 60-second countdown. The register, forgot-password and agreement pages open through the host's
 * OnFragmentNavigationCallbacks, which onAttach captures.
 */
package com.zenbetor.app.auth

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.transition.TransitionManager
import com.galbetia.utils.SPUtils
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentLoginBinding
import com.galbetia.widget.CommonLoadingView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.MaterialFadeThrough
import com.jd.smartcloudmobilesdk.authorize.AuthToken
import com.jd.smartcloudmobilesdk.authorize.AuthTokenCallback
import com.jd.smartcloudmobilesdk.authorize.AuthorizeManager
import com.zenbetor.app.auth.viewmodel.AuthViewModel
import com.zenbetor.app.common.JDAuthorizeConfig
import com.zenbetor.app.common.NetworkStateChangedReceiver
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.countdown.LifecycleCountDownTimer
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.SoftKeyboardHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.spannable.OnTextClick
import com.zenbetor.app.component.widget.spannable.Slice
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.UserBody
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *@description: 登录界面Fragment
 */
@WidgetMarker(
    name = "登录"
)
class LoginFragment : BaseFragment<FragmentLoginBinding>() {
    /**
     * Set only when the host context implements OnFragmentNavigationCallbacks. Otherwise it stays
     * null, and every navigation click does nothing because of the safe call.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private val networkStateChangedReceiver = NetworkStateChangedReceiver()
    /**
     * Built on first use, either in onInitData or from a click handler. The check rejects creation
     * from any thread except the main one, and the creation extras pass this fragment as the
     * lifecycle owner.
     */
    private val viewModel: AuthViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(AuthViewModel::class.java, extras)
    }
    /**
     * Lazy, so binding.root is read only after the view exists. Both result handlers show and
     * dismiss this same instance.
     */
    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(binding.root) }
    /**
     * Runs for 60 000 ms with a 1000 ms tick, so the verify-code button counts down once per
     * second. onInitData sets both listeners before setVerifyCodeResult can call start.
     */
    private val lifecycleCountDownTimer = LifecycleCountDownTimer(this, 60 * 1000, 1000)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        binding.loginTabLayout.addOnTabSelectedListener(onTabSelectedListener)

        binding.phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // When the tab bar is hidden, the password rules (type 0) are used. Otherwise the
                // selected tab decides which second field is checked together with the phone.
                val type = if (binding.loginTabLayout.visibility == View.VISIBLE) {
                    binding.loginTabLayout.selectedTabPosition
                } else {
                    0
                }
                refreshLoginButtonChanged(type)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.phone.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Spaces are stripped first, so a number typed with spaces between digit groups
                // still counts as 11 digits and hides the hint.
                val phone = TextHelper.getEditText(binding.phone).replace(" ", "")
                binding.errorHintPhone.visibility = if (phone.length < 11) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        binding.password.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Always applies the password rules, even while the SMS tab is selected. The
                // verify-code watcher below covers type 1.
                refreshLoginButtonChanged(0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.password.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                val password = TextHelper.getEditText(binding.password).replace(" ", "")
                // Shows the hint when fewer than 6 characters remain after spaces are removed,
                // which matches the button rule in refreshLoginButtonChanged.
                binding.errorHintPwd.visibility = if (password.length < 6) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        binding.loginRevealPassword.setOnClickListener {
            // The length is read before the transformation method is swapped. setSelection then
            // puts the cursor back at the end of the text.
            val endIndex = TextHelper.getEditText(binding.password).length
            binding.loginRevealPassword.isActivated = !binding.loginRevealPassword.isActivated
            binding.password.transformationMethod = if (binding.loginRevealPassword.isActivated) {
                HideReturnsTransformationMethod.getInstance()
            } else {
                PasswordTransformationMethod.getInstance()
            }
            binding.password.setSelection(endIndex)
        }
        binding.loginVerifyCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshLoginButtonChanged(1)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.loginVerifyCode.setSingleClick {
            getSmsCode()
        }

        // Privacy consent is recorded on every click, before startLogin runs its own checks,
        // including the agreement checkbox.
        binding.loginConfirm.setOnClickListener {
            PlatformSdkCore.agreePrivacyPolicy()
            SoftKeyboardHelper.hideSoftInput(it)
            startLogin()
        }
        binding.loginToRegister.setOnClickListener {
            // The index is passed through unchanged. The host decides which screen it stands for,
            // and the same holds for 3 and 5 below.
            onFragmentNavigationCallbacks?.onNavigation(1)
        }
        binding.loginJdAuthorize.visibility = View.GONE
        binding.loginJdAuthorize.setOnClickListener {
            startJDAuthorize()
        }
        binding.loginForgetPassword.setOnClickListener {
            onFragmentNavigationCallbacks?.onNavigation(3)
        }
        binding.loginCheckbox.setOnClickListener {
            // Passes the state from before the click, and refreshCheckBoxChanged flips it.
            // startLogin and getSmsCode read isSelected as the agreement flag.
            refreshCheckBoxChanged(binding.loginCheckbox.isSelected)
        }
        val colorAccent = ColorHelper.getAttrColorValue(requireActivity(), com.bumptech.glide.R.attr.colorAccent)
        val loginCheckboxText = binding.loginCheckboxText
        // The slices are joined in order into one line. The two accent-colored slices are
        // clickable and send index 5 with a title and a bundled HTML asset path in the bundle.
        loginCheckboxText.addSlice(
            Slice.Builder("我已仔细阅读并同意").textColor(Color.parseColor("#999999")).build(),
            Slice.Builder("《用户协议》").textColor(colorAccent).setCornerRadius(1)
                .backgroundColor(Color.WHITE)
                .setOnTextClick(object : OnTextClick {
                    override fun onTextClick(widget: View, slice: Slice) {
                        onFragmentNavigationCallbacks?.onNavigation(
                            5,
                            bundleOf(
                                "title" to "用户协议",
                                "privacy_policy" to "file:///android_asset/agreement.html"
                            )
                        )
                    }
                }).build(),
            Slice.Builder("和").textColor(Color.parseColor("#999999")).build(),
            Slice.Builder("《隐私政策》").textColor(colorAccent).setCornerRadius(1)
                .backgroundColor(Color.WHITE)
                .setOnTextClick(object : OnTextClick {
                    override fun onTextClick(widget: View, slice: Slice) {
                        onFragmentNavigationCallbacks?.onNavigation(
                            5,
                            bundleOf(
                                "title" to "隐私政策",
                                "privacy_policy" to "file:///android_asset/privacyPolicy.html"
                            )
                        )
                    }
                }).build(),
        )
        loginCheckboxText.display()
    }

    private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // A null tab gives false, which selects the SMS form.
            val isLoginAuthMode = tab?.position == 0
            switchLoginMode(isLoginAuthMode)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        // Reselecting a tab applies its mode again, so the visible container stays in line with
        // the selected tab.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            val isLoginAuthMode = tab?.position == 0
            switchLoginMode(isLoginAuthMode)
        }
    }

    /**
     * After this call exactly one of the password and SMS containers is visible. The fade-through
     * targets only those two views inside loginEditorContainer.
     */
    private fun switchLoginMode(isLoginAuthMode: Boolean) {
        val transition = MaterialFadeThrough()
        transition.addTarget(binding.loginPwdContainer)
        transition.addTarget(binding.loginSmsContainer)

        // 更新可见性
        binding.loginPwdContainer.visibility = if (isLoginAuthMode) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.loginSmsContainer.visibility = if (isLoginAuthMode) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 使用过渡效果
        TransitionManager.beginDelayedTransition(binding.loginEditorContainer, transition)

    }

    /**
     * Clears the user table each time this runs, then connects the observers and countdown
     * listeners that the request handlers depend on.
     */
    override fun onInitData() {
        //清除表
        UserDatabase.with().clear()
        //注册广播接收者
        registerNetworkStateChangedReceiver()
        // Both observers use the fragment as lifecycle owner, so updates stop once it is
        // destroyed.
        viewModel.loginResult.observe(this) { setLoginResult(it!!) }
        viewModel.verifyCodeResult.observe(this) { setVerifyCodeResult(it!!) }
        lifecycleCountDownTimer.setOnTickListener { millisUntilFinished ->
            val second = (millisUntilFinished / 1000).toInt()
            binding.loginVerifyCode.text = "${second}s"
            // Disabled on each tick, so no second code can be requested while the countdown runs.
            binding.loginVerifyCode.isEnabled = false
        }
        // Restores the label and re-enables the button when the countdown finishes.
        lifecycleCountDownTimer.setOnCountdownEndListener {
            binding.loginVerifyCode.text = "获取验证码"
            binding.loginVerifyCode.isEnabled = true
        }
    }

    private fun registerNetworkStateChangedReceiver() {
        // Registered here and unregistered in onDestroyView. The two calls must stay paired,
        // because unregistering a receiver that is not registered throws IllegalArgumentException.
        requireContext().registerReceiver(networkStateChangedReceiver, IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        })
    }

    override fun onDestroyView() {
        //取消注册广播接收者
        requireContext().unregisterReceiver(networkStateChangedReceiver)
        super.onDestroyView()
    }

    /**
     * Type 0 applies the password rules and type 1 the verify-code rules. Any other value leaves
     * the button unchanged. Example: phone "13800000000" with password "abc12" has length 5, so
     * the button stays disabled.
     */
    private fun refreshLoginButtonChanged(type: Int) {
        val phone = TextHelper.getEditText(binding.phone).replace(" ", "")
        when (type) {
            0 -> {
                val password = TextHelper.getEditText(binding.password).replace(" ", "")
                binding.loginConfirm.isEnabled = phone.isNotEmpty() && phone.length == 11 &&
                        password.isNotEmpty() && password.length >= 6
            }
            1 -> {
                val verifyCode =
                    TextHelper.getEditText(binding.loginVerifyCodeEdit).replace(" ", "")
                binding.loginConfirm.isEnabled = phone.isNotEmpty() && phone.length == 11 &&
                        verifyCode.isNotEmpty() && verifyCode.length == 6
            }
        }
    }

    /**
     * Flips the selected state and swaps the icon to match. The result is read later as agreement
     * to the user agreement and privacy policy.
     */
    private fun refreshCheckBoxChanged(currentSelected: Boolean) {
        // 切换状态
        if (!currentSelected) {
            binding.loginCheckbox.isSelected = true
            binding.loginCheckbox.setImageResource(R.drawable.svg_check_box)
        } else {
            binding.loginCheckbox.isSelected = false
            binding.loginCheckbox.setImageResource(R.drawable.svg_check_box_outline)
        }
    }

    private fun startLogin() {
        // The checks run in order and stop at the first failure, each showing one error toast. The
        // agreement and phone checks are the same as in getSmsCode.
        if (!binding.loginCheckbox.isSelected) {
            ToastUtil.showErrorToast("请阅读并同意用户协议和隐私政策")
            return
        }
        val phone = TextHelper.getEditText(binding.phone).replace(" ", "")
        if (phone.isEmpty()) {
            ToastUtil.showErrorToast("请输入手机号")
            return
        }
        if (phone.length < 11) {
            ToastUtil.showErrorToast("请输入完整的手机号")
            return
        }
        if (!TextHelper.isMobile(phone)) {
            ToastUtil.showErrorToast("请输入正确的手机号")
            return
        }

        // Tab 0 means password login. The mode comes from the selected tab even if the tab bar is
        // not visible.
        val isLoginAuthMode = binding.loginTabLayout.selectedTabPosition == 0
        val password = TextHelper.getEditText(binding.password).replace(" ", "")
        val verifyCode = TextHelper.getEditText(binding.loginVerifyCodeEdit).replace(" ", "")
        if (isLoginAuthMode) {
            if (password.isEmpty()) {
                ToastUtil.showErrorToast("请输入密码")
                return
            }
            // The emoji check comes before the length check, so a short password that contains
            // emoji gets the special-character message.
            if (StringUtil.containsEmoji(password)) {
                ToastUtil.showErrorToast("密码不能含有特殊字符！")
                return
            }
            if (password.length < 6) {
                ToastUtil.showErrorToast("密码长度不能少于6位")
                return
            }
        } else {
            // Together these two checks require exactly 6 characters after spaces are removed. For
            // example, "12 34 56" passes.
            if (verifyCode.length < 6) {
                ToastUtil.showErrorToast("验证码不能少于6位数字")
                return
            }
            if (verifyCode.length > 6) {
                ToastUtil.showErrorToast("验证码不能大于6位数字")
                return
            }
        }

        if (isLoginAuthMode) {
            viewModel.login(phone, password)
        } else {
            viewModel.useSmsCodeLogin(phone, verifyCode)
        }
    }

    /**
     * Runs for each LiveData emission. LOADING shows the spinner. SUCCEED with a null result is
     * treated as a failure and shows the error message or the default one.
     */
    private fun setLoginResult(result: RequestBody<ResultBody<UserBody>>) {
        when (result.state) {
            State.LOADING -> {
                loadingView.show()
            }
            State.SUCCEED -> {
                loadingView.dismiss()
                if (result.result != null) {
                    // Stops the countdown, so its tick listener no longer writes to the
                    // verify-code button.
                    lifecycleCountDownTimer.stop()
                    ToastUtil.showSuccessToast("登录成功")
                    val phone = TextHelper.getEditText(binding.phone).replace(" ", "")
                    val password =
                        TextHelper.getEditText(binding.password).replace(" ", "")
                    SPUtils.setShareData(requireContext(), "userName", phone)
                    SPUtils.setShareData(requireContext(), "passWord", password)
                    lifecycleScope.launch {
                        // Waits 800 ms before switching screens. It runs in lifecycleScope, so it
                        // is cancelled if the fragment is destroyed first.
                        delay(800)
                        startActivity(
                            Intent(
                                requireContext(),
                                MainActivity::class.java
                            )
                        )

                        ActivityStackHelper.getDefault()
                            .finishOtherActivity(MainActivity::class.java)
                        // The host activity is then finished explicitly, so this screen does not
                        // stay behind MainActivity.
                        requireActivity().finish()
                    }
                } else {
                    ToastUtil.showErrorToast(result.throwable?.msg ?: "登录失败")
                }
            }
            State.FAILED -> {
                loadingView.dismiss()
                ToastUtil.showErrorToast(result.throwable?.msg ?: "登录失败")
            }
        }
    }

    /**
     * Uses the same agreement and phone checks as startLogin. Only a phone that passes all of them
     * reaches getVerifyCode, with the flag true passed as is.
     */
    private fun getSmsCode() {
        if (!binding.loginCheckbox.isSelected) {
            ToastUtil.showErrorToast("请阅读并同意用户协议和隐私政策")
            return
        }
        val phone = TextHelper.getEditText(binding.phone).replace(" ", "")
        if (phone.isEmpty()) {
            ToastUtil.showErrorToast("请输入手机号")
            return
        }
        if (phone.length < 11) {
            ToastUtil.showErrorToast("请输入完整的手机号")
            return
        }
        if (!TextHelper.isMobile(phone)) {
            ToastUtil.showErrorToast("请输入正确的手机号")
            return
        }
        viewModel.getVerifyCode(true, phone)
    }

    private fun setVerifyCodeResult(result: RequestBody<ResultBody<String>>) {
        when (result.state) {
            State.LOADING -> {
                loadingView.show()
                // Disabled while the request runs, so repeated taps cannot send more requests. On
                // success the countdown keeps it disabled, and on failure it is enabled again.
                binding.loginVerifyCode.isEnabled = false
            }
            State.SUCCEED -> {
                loadingView.dismiss()
                // The countdown starts only after the server reports success, so a failed request
                // does not lock the button for 60 s.
                lifecycleCountDownTimer.start()
            }
            State.FAILED -> {
                loadingView.dismiss()
                binding.loginVerifyCode.isEnabled = true
                ToastUtil.showErrorToast(result.throwable?.msg ?: "获取验证码失败")
            }
        }
    }

    /**
     * Starts the external authorization flow with the key, redirect and state from
     * JDAuthorizeConfig. On success the returned access token is registered with AuthorizeManager.
     * On failure a fixed toast is shown and errorMsg is not used.
     */
    private fun startJDAuthorize() {
        AuthorizeManager.getInstance().authorize(
            true, JDAuthorizeConfig.appKey,
            JDAuthorizeConfig.redirectUri,
            JDAuthorizeConfig.state,
            object : AuthTokenCallback {
                override fun onSuccess(authToken: AuthToken) {
                    AuthorizeManager.registerAccessToken(authToken.accessToken)
                    ToastUtil.showSuccessToast("授权成功")
                }

                override fun onFailure(errorMsg: String) {
                    ToastUtil.showErrorToast("授权失败")
                }
            })
    }

}

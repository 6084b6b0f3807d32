/*
 * Drives a phone-number registration screen, from validating input through sending a verification
 * code, registering, logging in and handing off to the host. Text watchers on the phone, code and
 * password fields keep the next button's enabled state in step, and focus loss shows or hides
 * per-field error labels. A code request and a registration request each go through the view
 * model, whose live results are routed to the set*Result handlers. A successful registration
 * triggers a login, and a successful login stores the entered credentials and asks the host to
 * navigate onward. The two check boxes keep their own selected flag and icon, which the submit
 * step reads.
 */
package com.zenbetor.app.auth

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.SPUtils
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentRegisterBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.auth.viewmodel.AuthViewModel
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.countdown.LifecycleCountDownTimer
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.spannable.OnTextClick
import com.zenbetor.app.component.widget.spannable.Slice
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.UserBody
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@WidgetMarker(name = "注册")
class RegisterFragment : BaseFragment<FragmentRegisterBinding>() {

    /**
     * Built on first access, which in practice is the observer setup in onInitData. Access from
     * any thread other than the main one throws, and the fragment itself is passed in the creation
     * extras under the factory's lifecycle-owner key.
     */
    private val viewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(AuthViewModel::class.java, extras)
    }

    /**
     * Wraps binding.root, so it must not be touched before the view binding exists; it is first
     * used when a login or registration result reports LOADING.
     */
    private val loadingView by lazy {
        CommonLoadingView(binding.root)
    }

    /**
     * Stays null unless the host context implements the callbacks interface, in which case every
     * navigation request here is silently dropped.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing the interface is kept; any other host leaves the callbacks
        // null.
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegisterBinding = FragmentRegisterBinding.inflate(inflater, container, false)

    override fun onInitView() {
        with(binding) {
            root.setBackgroundColor(Color.WHITE)
            // 手机号验证
            registerPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                // Every edit re-evaluates the next button, so it tracks all three fields together
                // rather than this one alone.
                override fun afterTextChanged(s: Editable) {
                    refreshButtonChanged()
                }
            })
            // The error label is only updated when the field loses focus, not while typing. Spaces
            // are stripped first, so "138 0013 8000" counts as 11 characters and hides the label.
            // Any length of 11 or more hides it, even though the button needs exactly 11.
            registerPhone.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val content = TextHelper.getEditText(registerPhone).replace(" ", "")
                    if (content.length < 11) {
                        registerErrorPhone.visibility = View.VISIBLE
                    } else {
                        registerErrorPhone.visibility = View.GONE
                    }
                }
            }

            // 验证码验证
            registerVerifyCodeEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(s: Editable) {
                    refreshButtonChanged()
                }
            })
            // Same focus-loss rule as the phone field, with a threshold of 6: five characters show
            // the error and six or more hide it.
            registerVerifyCodeEdit.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val content = TextHelper.getEditText(registerVerifyCodeEdit).replace(" ", "")
                    if (content.length < 6) {
                        registerErrorSms.visibility = View.VISIBLE
                    } else {
                        registerErrorSms.visibility = View.GONE
                    }
                }
            }

            // 获取验证接口
            registerVerifyCode.setOnClickListener {
                getVerifyCode()
            }

            // 密码显示或隐藏
            registerPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(s: Editable) {
                    refreshButtonChanged()
                }
            })
            registerRevealPassword.setOnClickListener {
                // The text length is captured before the transformation is swapped so the cursor
                // can be put back at the end afterwards.
                val position = TextHelper.getEditText(registerPassword).length
                // The activated flag doubles as the reveal state: activated shows the plain text,
                // and not activated masks it.
                registerRevealPassword.isActivated = !registerRevealPassword.isActivated
                registerPassword.transformationMethod =
                    if (registerRevealPassword.isActivated) {
                        HideReturnsTransformationMethod.getInstance()
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }
                registerPassword.setSelection(position)
            }

            // 下一步
            registerNext.setSingleClick { registerNext() }

            // 选中checkbox
            registerAgreementCheckBox.setOnClickListener {
                // Passes the current selection, and refreshCheckBoxChanged flips it, so each tap
                // toggles both the flag and the icon.
                refreshCheckBoxChanged(registerAgreementCheckBox.isSelected)
            }
            // Link colour for the two clickable slices, resolved from a theme attribute of the
            // hosting activity.
            val accentColor = ColorHelper.getAttrColorValue(
                requireActivity(),
                com.bumptech.glide.R.attr.colorAccent
            )
            registerAgreementText.apply {
                addSlice(
                    Slice.Builder("我已仔细阅读并同意")
                        .textColor(Color.parseColor("#999999"))
                        .build(),
                    Slice.Builder("《用户协议》")
                        .textColor(accentColor)
                        .setCornerRadius(1)
                        .backgroundColor(Color.WHITE)
                        .setOnTextClick(object : OnTextClick{
                            override fun onTextClick(view: View, slice: Slice) {
                                // Both links send navigation id 5, with a title and an asset HTML
                                // path under the same "privacy_policy" key; only the values
                                // differ.
                                onFragmentNavigationCallbacks?.onNavigation(5, bundleOf(
                                    Pair("title", "用户协议"),
                                    Pair("privacy_policy", "file:///android_asset/agreement.html")
                                ))
                            }
                        })
                        .build(),
                    Slice.Builder("和")
                        .textColor(Color.parseColor("#999999"))
                        .build(),
                    Slice.Builder("《隐私政策》")
                        .textColor(accentColor)
                        .setCornerRadius(1)
                        .backgroundColor(Color.WHITE)
                        .setOnTextClick(object : OnTextClick{
                            override fun onTextClick(view: View, slice: Slice) {
                                onFragmentNavigationCallbacks?.onNavigation(5, bundleOf(
                                    Pair("title", "隐私政策"),
                                    Pair("privacy_policy", "file:///android_asset/privacyPolicy.html")
                                ))
                            }
                        })
                        .build()
                )
                // Renders the slices added above into the text view; the slices do not appear
                // until this is called.
                display()
            }

            registerEmpowerCheckBox.setOnClickListener {
                // Toggles by hand, keeping isSelected and the icon in step; registerNext reads
                // isSelected and sends it as "1" or "0".
                if (!registerEmpowerCheckBox.isSelected) {
                    registerEmpowerCheckBox.isSelected = true
                    registerEmpowerCheckBox.setImageResource(R.drawable.svg_check_box)
                } else {
                    registerEmpowerCheckBox.isSelected = false
                    registerEmpowerCheckBox.setImageResource(R.drawable.svg_check_box_outline)
                }
            }
        }
    }


    private fun refreshButtonChanged() {
        // Enabled only when, after removing spaces, the phone has exactly 11 characters, the code
        // exactly 6, and the password at least 6. For example, a 12-character phone keeps it
        // disabled even with a valid code and password.
        binding.registerNext.isEnabled = TextHelper.getEditText(binding.registerPhone).replace(" ", "")
            .length == 11
                && TextHelper.getEditText(binding.registerVerifyCodeEdit).replace(" ", "").length == 6
                && TextHelper.getEditText(binding.registerPassword).replace(" ", "").length >= 6
    }

    override fun onInitData() {
        // All three observers use the fragment itself as lifecycle owner, and this block is what
        // first creates the view model.
        viewModel.apply {
            verifyCodeResult.observe(this@RegisterFragment) {
                setVerifyCodeResult(it)
            }
            registerResult.observe(this@RegisterFragment) {
                setRegisterResult(it)
            }
            loginResult.observe(this@RegisterFragment) {
                setLoginResult(it)
            }
        }
    }

    /**
     * Handles the login started in setRegisterResult.
     */
    private fun setLoginResult(request: RequestBody<ResultBody<UserBody>>) {
        when(request.state){
            State.LOADING -> {
                loadingView.show()
            }
            State.SUCCEED -> {
                loadingView.dismiss()
                // A successful response with no user payload is treated as a failure and only
                // shows a toast.
                if(request.result?.result != null){
                    request.result?.result?.apply {
                        // Credentials are re-read from the input fields rather than taken from the
                        // response, so they are whatever the fields hold when the login result
                        // arrives.
                        val mobile = TextHelper.getEditText(binding.registerPhone).replace(" ", "")
                        val password = TextHelper.getEditText(binding.registerPassword).replace(" ", "")
                        SPUtils.setShareData(requireContext(), "userName", mobile)
                        SPUtils.setShareData(requireContext(), "passWord", password)
                        // The push alias is the user id from the response body, converted to a
                        // string.
                        PlatformSdkCore.setPushAlias(userId.toString())
                        // Navigation id 2 carries the same mobile and password that were just
                        // stored.
                        onFragmentNavigationCallbacks?.onNavigation(2, bundleOf(
                                Pair("mobile", mobile),
                                Pair("password", password),
                        ))
                    }
                } else {
                    ToastUtil.showErrorToast("获取信息失败")
                }
            }
            State.FAILED -> {
                loadingView.dismiss()
                // Falls back to a fixed message when there is no throwable or it carries no
                // message.
                ToastUtil.showErrorToast(request.throwable?.msg ?: "获取信息失败")
            }
        }
    }



    /**
     * Takes the state before the tap and writes the opposite, so false becomes selected with the
     * filled icon and true becomes unselected with the outline icon.
     */
    private fun refreshCheckBoxChanged(isChecked: Boolean) {
        if (!isChecked) {
            binding.registerAgreementCheckBox.isSelected = true
            binding.registerAgreementCheckBox.setImageResource(R.drawable.svg_check_box)
        } else {
            binding.registerAgreementCheckBox.isSelected = false
            binding.registerAgreementCheckBox.setImageResource(R.drawable.svg_check_box_outline)
        }
    }

    // 获取验证码
    private fun getVerifyCode() {
        val phone = TextHelper.getEditText(binding.registerPhone).replace(" ", "")
        // Checks run in order: empty, shorter than 11, then the format test. A phone longer than
        // 11 characters passes the length checks and is decided by TextHelper.isMobile alone.
        when {
            phone.isEmpty() -> {
                ToastUtil.showErrorToast("请输入手机号")
            }
            phone.length < 11 -> {
                ToastUtil.showErrorToast("请输入完整的手机号")
            }
            TextHelper.isMobile(phone) -> {
                showMsgAlert {
                    setTitle("确定手机号")
                    setMessageGravity(Gravity.CENTER)
                    setMessage("我们将发送验证码短信到下面的手机号码：$phone")
                    setOnCancelListener("取消")
                    // The request is only sent after the user confirms the number in the dialog;
                    // cancelling sends nothing.
                    setOnConfirmListener("确定") { dialog ->
                        dialog.dismissAllowingStateLoss()
                        viewModel.getVerifyCode(true, phone)
                    }
                }
            }
            else -> {
                ToastUtil.showErrorToast("请输入正确的手机号")
            }
        }
    }

    /**
     * The code button is disabled during LOADING. SUCCEED does not re-enable it and instead hands
     * that job to the countdown's end listener. FAILED restores the button's colour, clickability
     * and label at once.
     */
    private fun setVerifyCodeResult(request: RequestBody<ResultBody<String>>) {
        when(request.state){
            State.LOADING -> {
                binding.registerVerifyCode.isClickable = false
                binding.registerVerifyCode.setTextColor(Color.parseColor("#b5b4b4"))
            }
            State.SUCCEED -> {
                ToastUtil.showSuccessToast("验证码发送成功")
                startCountDownTimer()
            }
            State.FAILED -> {
                binding.registerVerifyCode.setTextColor(Color.parseColor("#f5231b"))
                binding.registerVerifyCode.isClickable = true
                binding.registerVerifyCode.text = "获取验证码"
                ToastUtil.showErrorToast("验证码发送失败")
            }
        }
    }

    // 开始倒计时
    private fun startCountDownTimer() {
        // Runs for 60,000 ms, bound to the view's lifecycle rather than the fragment's. Each tick
        // keeps the button disabled and relabels it with the tick value divided by 1000 and
        // truncated, so 59,500 shows 59.
        LifecycleCountDownTimer(viewLifecycleOwner, 60000)
            .setOnTickListener {
                binding.registerVerifyCode.setTextColor(Color.parseColor("#b5b4b4"))
                binding.registerVerifyCode.isClickable = false
                binding.registerVerifyCode.text = "${(it / 1000).toInt()}秒后重新发送"
            }
            .setOnCountdownEndListener {
                binding.registerVerifyCode.setTextColor(Color.parseColor("#f5231b"))
                binding.registerVerifyCode.isClickable = true
                binding.registerVerifyCode.text = "获取验证码"
            }.start()
    }

    private fun registerNext() {
        // The agreement box is checked before any field, so an unticked box hides every field
        // error.
        if (!binding.registerAgreementCheckBox.isSelected) {
            ToastUtil.showErrorToast("请阅读并同意用户协议和隐私政策")
            return
        }
        // Spaces are stripped from all three values before checking, matching the rule used to
        // enable the button.
        val mobile = TextHelper.getEditText(binding.registerPhone).replace(" ", "")
        val verifyCode = TextHelper.getEditText(binding.registerVerifyCodeEdit).replace(" ", "")
        val password = TextHelper.getEditText(binding.registerPassword).replace(" ", "")
        // The first failing check shows its toast and returns, so only one message appears per
        // tap. Lengths are re-checked here even though the enabled rule already requires them,
        // which gives each case its own message.
        if (mobile.isEmpty()) {
            ToastUtil.showErrorToast("请输入手机号")
            return
        } else if (mobile.length < 11) {
            ToastUtil.showErrorToast("请输入完整的手机号")
            return
        } else if (!TextHelper.isMobile(mobile)) {
            ToastUtil.showErrorToast("请输入正确的手机号")
            return
        } else if (verifyCode.isEmpty()) {
            ToastUtil.showErrorToast("请输入验证码")
            return
        } else if (verifyCode.length < 6) {
            ToastUtil.showErrorToast("验证码不能少于6位数字")
            return
        } else if (verifyCode.length > 6) {
            ToastUtil.showErrorToast("验证码不能大于6位数字")
            return
        } else if (password.isEmpty()) {
            ToastUtil.showErrorToast("请输入密码")
            return
        } else if (StringUtil.containsEmoji(password)) {
            ToastUtil.showErrorToast("密码不能含有特殊字符")
            return
        } else if (password.length < 6) {
            ToastUtil.showErrorToast("密码长度不能少于6位")
            return
        }
        // The empower box is sent as a string flag, "1" when selected and "0" otherwise.
        val isEmpower = if(binding.registerEmpowerCheckBox.isSelected) "1" else "0"
        viewModel.register(mobile, password, verifyCode, isEmpower)
    }

    /**
     * Handles the result of viewModel.register started from registerNext.
     */
    private fun setRegisterResult(request: RequestBody<ResultBody<String>>) {
        when(request.state){
            State.LOADING -> {
                loadingView.show()
            }
            State.SUCCEED -> {
                loadingView.dismiss()
                // Runs on the fragment's lifecycle scope, so it is cancelled if the fragment is
                // destroyed during the waits. It pauses 500 ms, shows the success toast, waits
                // 1,500 ms more, then logs in with the field contents, about two seconds after
                // success. The login outcome arrives in setLoginResult.
                lifecycleScope.launch {
                    delay(500)
                    ToastUtil.showSuccessToast("注册成功")
                    delay(1500)
                    val mobile = TextHelper.getEditText(binding.registerPhone).replace(" ", "")
                    val password = TextHelper.getEditText(binding.registerPassword).replace(" ", "")
                    viewModel.login(mobile, password)
                }
            }
            State.FAILED -> {
                loadingView.dismiss()
                // Falls back to a fixed message when the failure carries no throwable message.
                ToastUtil.showErrorToast(request.throwable?.msg ?: "注册失败")
            }
        }
    }

}

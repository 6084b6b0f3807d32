/*
 * Drives a password-reset screen in which an SMS verification code is sent to the mobile number
 * taken from the fragment arguments, and a new password is then submitted with that code. Button
 * taps call AuthViewModel, and its two LiveData results drive the shared loading view and the
 * button states. Text watchers enable the reset button only while the code is exactly 6 characters
 * and the password is at least 6 characters. A successful code request starts a 60-second
 * countdown, and a successful reset navigates away after 1500 ms. onInitData must run before any
 * request, because it sets mobile and registers both observers.
 */
package com.zenbetor.app.auth

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentResetPasswordBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.auth.viewmodel.AuthViewModel
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.countdown.LifecycleCountDownTimer
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.repository.api.ResultBody
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@WidgetMarker(name = "找回密码")
class ResetPasswordFragment : BaseFragment<FragmentResetPasswordBinding>() {
    /**
     * Set only when the hosting context implements the interface. Otherwise it stays null, and the
     * safe call after a successful reset then does nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    private val viewModel by lazy {
        // ViewModel must be created on the main thread, with this fragment as lifecycle owner
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // The factory gets this fragment both as its constructor argument and under
        // LIFECYCLE_OWNER_KEY in the creation extras.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(AuthViewModel::class.java, extras)
    }

    /**
     * Lazy, so it is built only after binding exists. Both the code request and the reset request
     * share this one view, and each sets its own text before showing it.
     */
    private val loadingView by lazy {
        CommonLoadingView(binding.root)
    }

    /**
     * Read from the "mobile" argument in onInitData, with a default used when the key or the whole
     * arguments bundle is missing. The confirm dialog and both requests use it.
     */
    private var mobile = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): FragmentResetPasswordBinding {
        return FragmentResetPasswordBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        binding.resetPasswordVerifyCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Re-evaluates whether the reset button is enabled after every edit to the code
                // field.
                refreshButtonCHanged()
            }

        })
        // The hint is updated only when focus leaves the field. For example, "12 345" has its
        // spaces removed to give "12345", whose length of 5 shows the hint.
        binding.resetPasswordVerifyCodeEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // 数据发生变化 检测下验证码的长度，如果不足6位 提示重新输入
                val text =
                    TextHelper.getEditText(binding.resetPasswordVerifyCodeEdit).replace(" ", "")
                if (text.length < 6) {
                    binding.resetHintSms.visibility = View.VISIBLE
                } else {
                    binding.resetHintSms.visibility = View.GONE
                }
            }
        }
        binding.resetPasswordVerifyCode.setOnClickListener {
            getVerifyCode()
        }
        binding.resetPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                refreshButtonCHanged()
            }

        })
        // Each tap flips isActivated. Activated shows the password in plain text, and inactive
        // masks it again.
        binding.resetPasswordRevealPassword.setOnClickListener { v ->
            val edit = binding.resetPasswordEdit
            val result = TextHelper.getEditText(edit)
            val length = result.length
            binding.resetPasswordRevealPassword.isActivated =
                !binding.resetPasswordRevealPassword.isActivated
            binding.resetPasswordEdit.transformationMethod =
                if (binding.resetPasswordRevealPassword.isActivated)
                    HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Places the cursor after the last character, using the length read before the
            // transformation method was swapped.
            edit.setSelection(length)
        }
        binding.resetPasswordButton.setSingleClick {
            resetPassword()
        }
    }

    /*
    判断按钮是否可以点击
     */
    private fun refreshButtonCHanged() {
        val verify = TextHelper.getEditText(binding.resetPasswordVerifyCodeEdit).replace(" ", "")
        val password = TextHelper.getEditText(binding.resetPasswordEdit).replace(" ", "")
        // Spaces are removed before counting. For example, a code of "123 456" gives length 6 and
        // a password of "abc de" gives length 5, so the button stays disabled.
        binding.resetPasswordButton.isEnabled = verify.length == 6 && password.length >= 6
    }

    override fun onInitData() {
        val bundle = arguments ?: Bundle.EMPTY
        mobile = bundle.getString("mobile", "")
        // The observers use the fragment itself as the LiveData owner.
        viewModel.verifyCodeResult.observe(this) {
            setVerifyCodeResult(it)
        }
        viewModel.resetPasswordResult.observe(this) {
            setResetPasswordResult(it)
        }
    }

    /*
    获取验证码
     */
    private fun getVerifyCode() {
        showMsgAlert {
            setTitle("确定手机号")
            setMessageGravity(Gravity.CENTER)
            setMessage("我们将发送验证码短信到下面的手机号码：$mobile")
            setOnCancelListener("取消")
            setOnConfirmListener("确定") {
                it.dismissAllowingStateLoss()
                // The dialog is dismissed first, and the request is then sent with false as its
                // first argument and the stored mobile.
                viewModel.getVerifyCode(false, mobile)
            }
        }
    }

    /*
    验证码返回
     */
    private fun setVerifyCodeResult(requestBody: RequestBody<ResultBody<String>>) {
        // LOADING makes the code button unclickable. It becomes clickable again only through
        // FAILED here or through the end of the countdown.
        when (requestBody.state) {
            State.LOADING -> {
                loadingView.setContent("验证码发送中")
                loadingView.show()
                binding.resetPasswordVerifyCode.isClickable = false
                binding.resetPasswordVerifyCode.setTextColor(Color.parseColor("#b5b4b4"))
            }

            State.SUCCEED -> {
                loadingView.dismiss()
                ToastUtil.showSuccessToast("验证码发送成功")
                // The button is left unclickable on success, and the countdown ticks keep it that
                // way.
                startCountDownTimer()
            }

            State.FAILED -> {
                loadingView.dismiss()
                binding.resetPasswordVerifyCode.setTextColor(Color.parseColor("#f5231b"))
                binding.resetPasswordVerifyCode.isClickable = true
                binding.resetPasswordVerifyCode.text = "获取验证码"
                ToastUtil.showErrorToast("验证码发送失败")
            }
        }
    }

    /*
    验证码获取成功、计时
     */
    private fun startCountDownTimer() {
        // Tied to viewLifecycleOwner and set to 60_000 ms.
        LifecycleCountDownTimer(viewLifecycleOwner, 60_000)
            .setOnTickListener {
                binding.resetPasswordVerifyCode.setTextColor(Color.parseColor("#b5b4b4"))
                binding.resetPasswordVerifyCode.isClickable = false
                // The tick value is shown in whole seconds through integer division. For example,
                // 59_400 gives "59".
                binding.resetPasswordVerifyCode.text = "${it.toInt() / 1000}秒后重新发送"
            }
            .setOnCountdownEndListener {
                binding.resetPasswordVerifyCode.setTextColor(Color.parseColor("#f5231b"))
                binding.resetPasswordVerifyCode.isClickable = true
                binding.resetPasswordVerifyCode.text = "获取验证码"
            }
            .start()
    }

    /*
    进行重置密码
     */
    private fun resetPassword() {
        // Checks run in this order: empty code, code too short, code too long, empty password,
        // emoji in the password, then password too short. Only the first failure is shown.
        val verify = TextHelper.getEditText(binding.resetPasswordVerifyCodeEdit).replace(" ", "")
        if (verify.isEmpty()) {
            ToastUtil.showErrorToast("请输入验证码")
            return
        }
        if (verify.length < 6) {
            ToastUtil.showErrorToast("验证码不能少于6位数字")
            return
        }
        if (verify.length > 6) {
            ToastUtil.showErrorToast("验证码不能大于6位数字")
            return
        }
        // Spaces are removed before sending, so "ab cdef" is submitted as "abcdef".
        val password = TextHelper.getEditText(binding.resetPasswordEdit).replace(" ", "")
        if (password.isEmpty()) {
            ToastUtil.showErrorToast("请输入密码")
            return
        }
        if (StringUtil.containsEmoji(password)) {
            ToastUtil.showErrorToast("密码不能含有特殊字符")
            return
        }
        if (password.length < 6) {
            ToastUtil.showErrorToast("密码长度不能少于6位")
            return
        }
        // 进行重置密码逻辑
        viewModel.resetPassword(mobile, verify, password)
    }

    private fun setResetPasswordResult(requestBody: RequestBody<ResultBody<String>>) {
        when (requestBody.state) {
            State.LOADING -> {
                // Uses isClickable rather than isEnabled, because isEnabled is controlled by the
                // text watchers.
                binding.resetPasswordButton.isClickable = false
                loadingView.setContent("正在重置密码")
                loadingView.show()
            }

            State.SUCCEED -> {
                loadingView.dismiss()
                binding.resetPasswordButton.isClickable = true
                ToastUtil.showSuccessToast("修改密码成功，请重新登录")
                // Navigation with 0 happens after 1500 ms. If the fragment is destroyed first,
                // lifecycleScope cancels the coroutine and no navigation happens.
                lifecycleScope.launch {
                    delay(1500)
                    onFragmentNavigationCallbacks?.onNavigation(0)
                }
            }

            State.FAILED -> {
                binding.resetPasswordButton.isClickable = true
                loadingView.dismiss()
                val ex = requestBody.throwable
                // Falls back to the default message when either the throwable or its msg is null.
                val msg = ex?.msg ?: "重置密码失败"
                ToastUtil.showErrorToast(msg)
            }
        }
    }
}

/*
 * Runs a password-change screen with an old and a new password field, a show/hide toggle for each,
 * and a submit button. Text watchers on both fields call refreshConfirmState, which enables the
 * button only when both entries, with spaces removed, reach six characters. Submitting
 * re-validates in confirmModify and passes both values to the view model. onInitData subscribes
 * setModifyPasswordResult to modifyPasswordResult, which handles the loading, success and failure
 * states. On success it waits two seconds, then opens AuthActivity and closes the rest.
 */
package com.zenbetor.app.user

import android.content.Intent
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentModifyPasswordBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.auth.AuthActivity
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.user.viewmodel.UserCenterViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@WidgetMarker(name = "修改密码")
class ModifyPasswordFragment : BaseFragment<FragmentModifyPasswordBinding>() {
    // The view model is created through the app's factory, with this fragment as lifecycle owner
    private val viewModel: UserCenterViewModel by lazy {
        // The lazy getter throws if it is first touched off the main thread, so the first access
        // has to come from UI callbacks such as onInitData.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(UserCenterViewModel::class.java, extras)
    }
    /**
     * Created lazily because it needs requireContext() and binding.root, which are only available
     * once the view binding exists.
     */
    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(requireContext(), binding.root) }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentModifyPasswordBinding {
        return FragmentModifyPasswordBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // refreshConfirmState reads both fields, so each field gets its own watcher and the button
        // state stays current whichever field is edited.
        binding.modifyPasswordOldEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.modifyPasswordOldVisible.setOnClickListener {
            // The text length is read before the display changes, so setSelection can put the
            // cursor back at the end of the text.
            val length = TextHelper.getEditText(binding.modifyPasswordOldEdit).length
            // Activated means the password is shown as plain text. Each tap flips the state and
            // picks the matching transformation.
            binding.modifyPasswordOldVisible.isActivated = !binding.modifyPasswordOldVisible.isActivated
            binding.modifyPasswordOldEdit.transformationMethod = if (binding.modifyPasswordOldVisible.isActivated) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            binding.modifyPasswordOldEdit.setSelection(length)
        }
        binding.modifyPasswordNewEdit.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                refreshConfirmState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        binding.modifyPasswordNewVisible.setOnClickListener {
            // Same toggle as the old-password field, applied to the new-password field and its own
            // visibility button.
            val length = TextHelper.getEditText(binding.modifyPasswordNewEdit).length
            binding.modifyPasswordNewVisible.isActivated = !binding.modifyPasswordNewVisible.isActivated
            binding.modifyPasswordNewEdit.transformationMethod = if (binding.modifyPasswordNewVisible.isActivated) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            binding.modifyPasswordNewEdit.setSelection(length)
        }
        binding.modifyPasswordSubmit.setSingleClick {
            confirmModify()
        }
    }

    private fun refreshConfirmState() {
        // Spaces are removed before counting. For example, "ab cdef" becomes "abcdef", which has
        // six characters and enables the button.
        val oldPwd = TextHelper.getEditText(binding.modifyPasswordOldEdit).replace(" ", "")
        val newPwd = TextHelper.getEditText(binding.modifyPasswordNewEdit).replace(" ", "")
        binding.modifyPasswordSubmit.isEnabled = oldPwd.length >= 6 && newPwd.length >= 6
    }

    override fun onInitData() {
        viewModel.modifyPasswordResult.observe(this@ModifyPasswordFragment) { setModifyPasswordResult(it) }
    }

    private fun confirmModify() {
        // Each field is checked in order for empty, then emoji, then length under six, old
        // password first. The first failure shows one toast and returns. modifyPassword is called
        // only when all six checks pass, and it receives the space-stripped values.
        val oldPwd = TextHelper.getEditText(binding.modifyPasswordOldEdit).replace(" ", "")
        val newPwd = TextHelper.getEditText(binding.modifyPasswordNewEdit).replace(" ", "")
        if (oldPwd.isEmpty()) {
            ToastUtil.showErrorToast("原密码不能为空")
            return
        }
        if (StringUtil.containsEmoji(oldPwd)) {
            ToastUtil.showErrorToast("密码不能含有特殊字符")
            return
        }
        if (oldPwd.length < 6) {
            ToastUtil.showErrorToast("密码长度不能小于6位")
            return
        }
        if (newPwd.isEmpty()) {
            ToastUtil.showErrorToast("新密码不能为空")
            return
        }
        if (StringUtil.containsEmoji(newPwd)) {
            ToastUtil.showErrorToast("密码不能含有特殊字符")
            return
        }
        if (newPwd.length < 6) {
            ToastUtil.showErrorToast("密码长度不能小于6位")
            return
        }
        viewModel.modifyPassword(oldPwd, newPwd)
    }

    private fun setModifyPasswordResult(requestBody: RequestBody<ResultBody<String>>) {
        // LOADING makes the button unclickable so it cannot be submitted again until SUCCEED or
        // FAILED restores it. isClickable is used here while refreshConfirmState controls
        // isEnabled, so the two flags do not overwrite each other.
        when (requestBody.state) {
            State.LOADING -> {
                loadingView.show()
                binding.modifyPasswordSubmit.isClickable = false
            }
            State.SUCCEED -> {
                loadingView.dismiss()
                binding.modifyPasswordSubmit.isClickable = true
                ToastUtil.showSuccessToast("密码修改成功，请重新登录")
                // After a short pause, return to the login screen and close everything else
                lifecycleScope.launch {
                    // The coroutine runs in the fragment's lifecycleScope, so if the fragment is
                    // destroyed during the two-second delay it is cancelled and no navigation
                    // happens.
                    delay(2000L)
                    startActivity(Intent(requireContext(), AuthActivity::class.java))
                    // AuthActivity is started before the stack is cleared, and the hosting
                    // activity is also finished explicitly.
                    ActivityStackHelper.getDefault().finishOtherActivity(AuthActivity::class.java)
                    requireActivity().finish()
                }
            }
            State.FAILED -> {
                loadingView.dismiss()
                binding.modifyPasswordSubmit.isClickable = true
                // Falls back to a default failure message when there is no throwable or its msg is
                // null.
                val errorMsg = requestBody.throwable?.msg ?: "修改密码失败"
                ToastUtil.showErrorToast(errorMsg)
            }
        }
    }
}

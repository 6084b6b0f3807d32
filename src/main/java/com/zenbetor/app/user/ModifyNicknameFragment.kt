/*
 * Edits the user's name. The field is pre-filled from the stored user and kept in sync with it.
 * The confirm button is enabled only while the field holds text. A single-click handler checks the
 * entered name's custom length and rejects emoji before calling
 * UserCenterViewModel.modifyNickname. The result LiveData drives a loading overlay; success leaves
 * the screen through onBackStack, and failure shows a toast.
 */
package com.zenbetor.app.user

import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentModifyNicknameBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.State
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.user.viewmodel.UserCenterViewModel

@WidgetMarker("修改姓名")
class ModifyNicknameFragment : BaseFragment<FragmentModifyNicknameBinding>() {

    // The ViewModel may only be created on the main thread
    private val viewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(UserCenterViewModel::class.java, extras)
    }

    private val loadingView by lazy {
        CommonLoadingView(requireContext(), binding.root)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentModifyNicknameBinding {
        return FragmentModifyNicknameBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // setSingleClick wraps the handler, so presses go through the helper instead of straight
        // to the listener.
        binding.modifyNicknameConfirm.setSingleClick {
            val nickName = TextHelper.getEditText(binding.modifyNicknameEdit)
            val length = StringUtil.calculateCustomLength(nickName)
            // The limit is on calculateCustomLength's value, not the character count: 10 passes
            // and 11 is rejected.
            if (length > 10) {
                ToastUtil.showToast("姓名长度控制在5个字内！")
                return@setSingleClick
            }
            // Runs only after the length check passes; either failure returns without calling the
            // ViewModel.
            if (StringUtil.containsEmoji(nickName)) {
                ToastUtil.showToast("姓名不能含有特殊字符！")
                return@setSingleClick
            }
            viewModel.modifyNickname(nickName)
        }
    }

    override fun onInitData() {
        // Registered before the field is pre-filled below, so the setText from stored data also
        // enables the button.
        binding.modifyNicknameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // An empty field, or null Editable, disables confirm, which stops blank names from
                // being sent.
                binding.modifyNicknameConfirm.isEnabled = text.isNotEmpty()
            }
        })
        // Tied to the view lifecycle; a null user leaves the field as it is.
        UserDatabase.with().getUserLiveData(viewLifecycleOwner) {
            it?.let {
                binding.modifyNicknameEdit.setText(it.userName)
            }
        }
        // Observed with viewLifecycleOwner, so the observer is dropped when the view is destroyed.
        val data = viewModel.modifyNicknameResult()
        data.observe(viewLifecycleOwner) {
            when (it.state) {
                State.LOADING -> {
                    loadingView.show()
                }

                State.SUCCEED -> {
                    loadingView.dismiss()
                    // Leaves the screen only on success, so after a failure the user can correct
                    // the name and retry.
                    super.onBackStack()
                }

                State.FAILED -> {
                    loadingView.dismiss()
                    // Shows the throwable's msg when a throwable exists, otherwise the fixed
                    // failure text.
                    ToastUtil.showToast(if (it.throwable != null) it.throwable?.msg else "修改失败")
                }
            }
        }
    }
}

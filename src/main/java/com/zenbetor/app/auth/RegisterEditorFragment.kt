/*
 * Final registration step: the user enters a name, which is checked locally and sent through
 * AuthViewModel. The fragment then reacts to the observed save result by showing a loading view,
 * opening the family screen on success or showing an error on failure. The host activity supplies
 * mobile and password as arguments when it adds this fragment. Pressing back leaves the
 * registration flow and goes to MainActivity instead of returning to earlier auth screens.
 */
package com.zenbetor.app.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentRegisterEditorBinding
import com.galbetia.widget.CommonLoadingView
import com.zenbetor.app.auth.viewmodel.AuthViewModel
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.family.FamilyActivity
import com.zenbetor.app.main.MainActivity
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.model.ModifyUserProfileBody

@WidgetMarker(name = "注册")
class RegisterEditorFragment : BaseFragment<FragmentRegisterEditorBinding>() {

    private var onFragmentNavigationCallbacks : OnFragmentNavigationCallbacks? = null

    /**
     * Built directly through AndroidViewModelFactory with this fragment as lifecycle owner in the
     * creation extras; first access off the main thread throws a RuntimeException.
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
     * Lazy because it wraps binding.root, so first use must come after the view is created.
     */
    private val loadingView: CommonLoadingView by lazy { CommonLoadingView(binding.root) }
    private var mobile    : String = ""
    private var password  : String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRegisterEditorBinding {
        return FragmentRegisterEditorBinding.inflate(inflater, container, false)
    }


    override fun onInitView() {
        binding.modifyNicknameConfirm.setSingleClick {
            setNickname()
        }
    }

    override fun onInitData() {
        // Without arguments both fields fall back to empty strings.
        val args = arguments ?: Bundle.EMPTY
        mobile = args.getString("mobile", "")
        password = args.getString("password", "")

        // Observed with the fragment as owner; the !! assumes every emitted result is non-null.
        viewModel.saveUserProfileResult.observe(this) { result ->
            setUserProfileResult(result!!)
        }

        // Replaces normal back navigation: start MainActivity, ask ActivityStackHelper to finish
        // activities other than MainActivity, then finish the host.
        setOnHandleBackPressed {

            startActivity(Intent(requireContext(), MainActivity::class.java))
            ActivityStackHelper.getDefault().finishOtherActivity(MainActivity::class.java)
            requireActivity().finish()
        }

    }


    private fun setNickname() {
        // Spaces are removed before the checks, so a name made only of spaces counts as empty.
        val nickname = TextHelper.getEditText(binding.modifyNicknameEdit).replace(" ", "")

        when {
            nickname.isEmpty() -> ToastUtil.showErrorToast("请输入姓名")
            // Checks apply in order, so a name whose custom length is over 10 is rejected before
            // the emoji check runs.
            StringUtil.calculateCustomLength(nickname) > 10 -> ToastUtil.showToast("姓名长度控制在5个字内！")
            StringUtil.containsEmoji(nickname) -> ToastUtil.showToast("姓名不能含有特殊字符！")
            else -> viewModel.setNickname(nickname)
        }

    }

    /**
     * LOADING shows the loading view; both end states dismiss it before acting.
     */
    private fun setUserProfileResult(requestBody: RequestBody<ResultBody<ModifyUserProfileBody>>){
        when(requestBody.state){
            State.LOADING ->{
                loadingView.show()
            }
            State.SUCCEED ->{
                loadingView.dismiss()

                // On success opens FamilyActivity with family_mode 2, then finishes AuthActivity
                // so back from the family screen does not land in the auth flow.
                RouteHelper.getDefault().with(this, FamilyActivity::class.java)
                    .withInt("family_mode", 2)
                    .navigation()
                ActivityStackHelper.getDefault().finishActivity(AuthActivity::class.java)
            }

            State.FAILED ->{
                loadingView.dismiss()
                // Uses the message carried by the throwable when there is one, otherwise a fixed
                // fallback toast.
                ToastUtil.showErrorToast(requestBody.throwable?.msg ?: "设置姓名失败")
            }
        }
    }
}

/*
 * Deletes the user's account after a confirmation. onInitView styles two outlined buttons. In
 * onInitData, the confirm button opens a yes/no alert, and only the yes choice calls
 * UserCenterViewModel.deleteAccount. The request's progress comes back through deleteAccountResult
 * and drives a loading overlay. On success, local user data is cleared and the app moves to
 * AuthActivity with the other activities finished; on failure, an error toast is shown. The
 * ViewModel and loading view are lazy, so they are first built when onInitData observes and a
 * result arrives.
 */
package com.zenbetor.app.user

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.databinding.FragmentDeleteAccountBinding
import com.galbetia.widget.CommonLoadingView
import com.bumptech.glide.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.auth.AuthActivity
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.user.viewmodel.UserCenterViewModel

@WidgetMarker("删除账号")
class DeleteAccountFragment : BaseFragment<FragmentDeleteAccountBinding>() {

    // The ViewModel may only be created on the main thread
    private val viewModel by lazy {
        // Runs once, on first access; touching viewModel from a background thread first throws
        // instead of building the ViewModel.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        // Passes this fragment as lifecycle owner through the creation extras so the factory can
        // read it.
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(UserCenterViewModel::class.java, extras)
    }

    private val loadingView by lazy {
        // Built on first show, so binding.root must already exist.
        CommonLoadingView(requireContext(), binding.root)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentDeleteAccountBinding {
        return FragmentDeleteAccountBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)

        // Resolves the accent colour from the activity theme; both buttons share it as their
        // stroke colour.
        val colorAccent = ColorHelper.getAttrColorValue(requireActivity(), R.attr.colorAccent)
        binding.deleteAccountCancel.background = createButtonShape(colorAccent)
        binding.deleteAccountConfirm.background = createButtonShape(colorAccent)
    }

    /**
     * Each call returns a new drawable, so the two buttons do not share one mutable background.
     */
    private fun createButtonShape(colorAccent: Int): Drawable {
        val shape = com.google.android.material.shape.MaterialShapeDrawable()
        shape.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(resources.getDimensionPixelSize(com.galbetia.viessmanndemo.R.dimen.x10).toFloat())
            .build()
        shape.setTint(Color.WHITE)
        // A white fill with a 2-pixel accent outline.
        shape.setStroke(2f, ColorStateList.valueOf(colorAccent))
        return shape
    }

    override fun onInitData() {
        viewModel.deleteAccountResult.observe(this) {
            setDeleteAccountResult(it)
        }

        binding.deleteAccountCancel.setOnClickListener {
            // Cancel closes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
        binding.deleteAccountConfirm.setOnClickListener {
            showMsgAlert {
                setTitle("注销账号")
                setMessage("确定要注销账号吗？")
                setMessageGravity(Gravity.CENTER)
                setOnCancelListener("否")
                setOnConfirmListener("是") {
                    // Closes the alert before the request starts so the loading overlay is not
                    // hidden behind it.
                    it.dismissAllowingStateLoss()
                    viewModel.deleteAccount()
                }
            }
        }
    }

    private fun setDeleteAccountResult(requestBody: RequestBody<ResultBody<String>>) {
        when (requestBody.state) {
            // LOADING only shows the overlay; SUCCEED and FAILED both dismiss it first.
            State.LOADING -> loadingView.show()
            State.SUCCEED -> {
                loadingView.dismiss()
                // Stored user data is cleared before navigating, so the auth screen starts with no
                // saved user.
                UserDatabase.with().clear()
                startActivity(Intent(requireContext(), AuthActivity::class.java))
                // Runs after startActivity, so AuthActivity is already launched when every other
                // activity is finished.
                ActivityStackHelper.getDefault()
                    .finishOtherActivity(AuthActivity::class.java)
            }
            State.FAILED -> {
                loadingView.dismiss()
                // Uses the error's msg when there is one; a null throwable or null msg falls
                // through to the fixed failure text.
                requestBody.throwable?.msg
                    ?.let(ToastUtil::showErrorToast)
                    ?: "注销账号失败".let(ToastUtil::showErrorToast)
            }
        }
    }
}

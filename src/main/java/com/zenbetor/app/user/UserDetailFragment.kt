/*
 * Shows the user's nickname and avatar and lets the user replace the avatar. Tapping the avatar
 * opens MediaSelectorDialog. Its camera or gallery choice feeds a launcher whose image Uri goes to
 * the view model's startCrop, and the crop result is handed to modifyAvatar. Profile data reaches
 * setUserProfile from two sources: UserDatabase live data and the view model's userProfileResult.
 * modifyAvatarResult drives the loading spinner and the new image. takePictureUri is saved and
 * restored with instance state so a pending camera result can still be cropped after the fragment
 * is recreated.
 */
package com.zenbetor.app.user

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentUserDetailBinding
import com.google.android.material.shape.ShapeAppearanceModel
import com.media.picture.ucrop.UCrop
import com.zenbetor.app.common.MediaSelectorDialog
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.OnFragmentNavigationCallbacks
import com.zenbetor.app.component.helper.WidgetMarker
import com.zenbetor.app.component.image.ImageLoader
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.ModifyUserProfileBody
import com.zenbetor.app.repository.data.model.UserBody
import com.zenbetor.app.user.viewmodel.UserCenterViewModel
import java.io.File

@WidgetMarker(name = "个人信息")
class UserDetailFragment : BaseFragment<FragmentUserDetailBinding>() {

    /**
     * Set only when the attaching context implements the callbacks; otherwise nickname taps do
     * nothing.
     */
    private var onFragmentNavigationCallbacks: OnFragmentNavigationCallbacks? = null
    /**
     * Created on first access, and that first access throws if it happens off the main thread. The
     * factory receives this fragment as lifecycle owner through the creation extras.
     */
    internal val viewModel: UserCenterViewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(UserCenterViewModel::class.java, extras)
    }

    /**
     * File target the camera writes into. It is set in onTakePicture before launching, read when
     * TakePicture reports success, and carried across recreation by onSaveInstanceState and
     * onCreate.
     */
    internal var takePictureUri: Uri? = null

    /**
     * Registered as a field initializer so registration happens during fragment construction, as
     * the Activity Result API requires. A result without a data intent is ignored. Data with no
     * crop output path shows a failure toast.
     */
    private val cropResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let { data ->
                val path = UCrop.getOutput(data)?.path
                if (path != null) {
                    val avatar = File(path)
                    viewModel.modifyAvatar(avatar)
                } else {
                    ToastUtil.showToast("上传头像失败")
                }
            }
        }

    /**
     * PickVisualMedia delivers null when the picker closes without a choice; then nothing happens.
     */
    internal val pickVisualMediaLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                viewModel.startCrop(requireContext(), uri, cropResultLauncher)
            }
        }

    /**
     * TakePicture reports true only when the image was saved to the given Uri; the stored Uri is
     * then cropped.
     */
    internal val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            if (result && takePictureUri != null) {
                viewModel.startCrop(requireContext(), takePictureUri!!, cropResultLauncher)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentNavigationCallbacks) {
            onFragmentNavigationCallbacks = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores only when no Uri is held yet, so a value already set on this instance is not
        // overwritten.
        if (takePictureUri == null) {
            takePictureUri = savedInstanceState?.getParcelable("takePictureUri")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written when no capture is pending, so a later restore yields null.
        takePictureUri?.let { outState.putParcelable("takePictureUri", it) }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentUserDetailBinding {
        return FragmentUserDetailBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // PILL corner size rounds the avatar; a square view becomes a circle.
        binding.ivHeadIcon.setShapeAppearanceModel(
            ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build()
        )
        binding.userDetailNicknameContainer.setOnClickListener {
            onFragmentNavigationCallbacks?.onNavigation(UserDetailActivity.MODE_MODIFY_NICKNAME)
        }
        binding.ivHeadIcon.setOnClickListener {
            showMediaSelector()
        }
    }

    private fun showMediaSelector() {
        MediaSelectorDialog().let { dialog ->
            val fragmentManager = childFragmentManager
            val tag = dialog::class.java.simpleName
            try {
                // Drop a still visible instance before showing a new one
                fragmentManager.findFragmentByTag(tag)?.let { fragment ->
                    if (fragment.isVisible) {
                        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                    }
                }
                // show can throw, for example after state is saved. The exception is only printed,
                // and the callbacks below are still attached.
                dialog.show(fragmentManager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Each action dismisses the dialog first, then starts its launcher.
            dialog.setOnActionCallbacks(object : MediaSelectorDialog.OnActionCallbacks {
                override fun onTakePicture() {
                    dialog.dismissAllowingStateLoss()
                    // A fresh Uri is created for each capture and stored before launching, so the
                    // result callback and state saving can read it. If creation gives null, the
                    // camera is not launched.
                    takePictureUri = viewModel.createTakePictureUri(requireContext())
                    takePictureUri?.let { uri ->
                        takePictureLauncher.launch(uri)
                    }
                }

                override fun onFromAlbumSelect() {
                    dialog.dismissAllowingStateLoss()
                    // ImageOnly limits the system picker to images.
                    pickVisualMediaLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                    )
                }
            })
        }
    }

    override fun onInitData() {
        // Bound to the view lifecycle; a null user leaves the current display unchanged.
        UserDatabase.with().getUserLiveData(viewLifecycleOwner) { userData: UserBody? ->
            userData?.let {
                setUserProfile(it)
            }
        }
        viewModel.userProfileResult.observe(this) { setUserProfileResult(it) }
        viewModel.modifyAvatarResult.observe(this) { setModifyAvatarResult(it) }
    }

    private fun setUserProfileResult(body: RequestBody<UserBody>) {
        when (body.state) {
            State.LOADING -> Unit

            // A success without a result shows the same failure text as FAILED's fallback.
            State.SUCCEED -> {
                body.result?.let {
                    setUserProfile(it)
                } ?: ToastUtil.showToast("获取用户信息失败")
            }

            State.FAILED -> {
                // Uses the error's message when present, otherwise the generic failure text.
                ToastUtil.showToast(body.throwable?.msg ?: "获取用户信息失败")
            }
        }
    }

    private fun setUserProfile(data: UserBody) {
        // An empty userName falls back to the phone number: userName "" with phonenumber
        // "13800000000" shows "13800000000".
        binding.userDetailNickname.text = data.userName.ifEmpty {
            data.phonenumber
        }
        // Shows the bundled head icon as placeholder and requests a 200 by 200 image.
        ImageLoader.getDefault()
            .setImageUri(binding.ivHeadIcon, data.avatar, R.drawable.person_info_head_icon, 200, 200)
    }

    private fun setModifyAvatarResult(body: RequestBody<ResultBody<ModifyUserProfileBody>>) {
        when (body.state) {
            State.LOADING -> {
                binding.userCenterAvatarLoading.visibility = View.VISIBLE
                binding.userCenterAvatarLoading.start()
            }

            // The spinner is stopped in both SUCCEED and FAILED. A success with a null result
            // hides it but leaves the avatar unchanged and shows no toast.
            State.SUCCEED -> {
                binding.userCenterAvatarLoading.visibility = View.GONE
                binding.userCenterAvatarLoading.stop()
                body.result?.let { result ->
                    val avatar = result.result.photo
                    ToastUtil.showSuccessToast("修改成功")
                    ImageLoader.getDefault().setImageUri(
                        binding.ivHeadIcon,
                        avatar,
                        R.drawable.person_info_head_icon,
                        200,
                        200
                    )
                }
            }

            State.FAILED -> {
                binding.userCenterAvatarLoading.visibility = View.GONE
                binding.userCenterAvatarLoading.stop()
                ToastUtil.showErrorToast("修改失败")
            }
        }
    }

}

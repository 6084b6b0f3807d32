/*
 * Shows the signed-in user's profile and a firmware-upgrade badge on a pull-to-refresh screen, and
 * sends taps on its entries to other screens. The profile comes from two sources, the cached user
 * in UserDatabase and the view model's network result, and both end in setUserProfile. onResume
 * and onRefresh set viewRefreshState before asking the view model for data, so that
 * setUserProfileResult can pass that state to finish when the request ends. Signing out, or a
 * token-expired error code, goes through clear, which removes the push alias and then replaces the
 * host activity with AuthActivity.
 */
package com.zenbetor.app.user

import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galbetia.activity.PersonalExtendActivity
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.FragmentUserCenterBinding
import com.google.android.material.shape.ShapeAppearanceModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zenbetor.app.auth.AuthActivity
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.alert.showMsgAlert
import com.zenbetor.app.component.arch.AndroidViewModelFactory
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.TextHelper
import com.zenbetor.app.component.image.ImageLoader
import com.zenbetor.app.component.network.RequestBody
import com.zenbetor.app.component.network.State
import com.zenbetor.app.component.widget.refresh.ViewRefreshState
import com.zenbetor.app.device.firmware.DeviceFirmwareUpgradeListActivity
import com.zenbetor.app.device.manager.DeviceManagerActivity
import com.zenbetor.app.doc.DeviceDocActivity
import com.zenbetor.app.faultcode.DeviceFaultCodeActivity
import com.zenbetor.app.jd.JDWebActivity
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.auth.AuthTaskCore
import com.zenbetor.app.repository.data.db.UserDatabase
import com.zenbetor.app.repository.data.model.UserBody
import com.zenbetor.app.service.ServiceCenterActivity
import com.zenbetor.app.share.DeviceShareActivity
import com.zenbetor.app.user.viewmodel.UserCenterViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UserCenterFragment : BaseFragment<FragmentUserCenterBinding>(),
    OnRefreshListener, View.OnClickListener {

    /**
     * Built on first read, and it throws unless that read is on the main thread. The fragment goes
     * into the creation extras under LIFECYCLE_OWNER_KEY and also serves as the factory's owner.
     */
    private val viewModel by lazy {
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            throw RuntimeException("create ViewModel must call in mainThread!")
        }
        val extras = MutableCreationExtras()
        extras[AndroidViewModelFactory.LIFECYCLE_OWNER_KEY] = this
        AndroidViewModelFactory(this).create(UserCenterViewModel::class.java, extras)
    }

    /**
     * State handed to finish when a profile request succeeds or fails. It starts as Default, and
     * onResume and onRefresh both set it to Refresh before they send a request.
     */
    private var viewRefreshState = ViewRefreshState.Default

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentUserCenterBinding {
        return FragmentUserCenterBinding.inflate(inflater, viewGroup, false)
    }

    override fun onInitView() {
        // The fragment is its own listener, so pulling the layout calls onRefresh below.
        binding.userCenterRefresh.setOnRefreshListener(this)

        // PILL corner size rounds the avatar's corners to half its shorter side, so a square
        // avatar shows as a circle.
        binding.userCenterAvatar.shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()

        binding.userCenterInfo.setOnClickListener(this)
        binding.userCenterDeviceManager.setOnClickListener(this)
        binding.userCenterFirmwareUpgrade.setOnClickListener(this)
        binding.userCenterDeviceShare.setOnClickListener(this)
        binding.userCenterFaultCodes.setOnClickListener(this)
        // onClick has no branch for this view's id, so a tap here falls through to its else branch
        // and opens the video tutorial screen.
        binding.userCenterVideoTutorials.setOnClickListener(this)
        binding.userCenterProductDesc.setOnClickListener(this)
        binding.userCenterOnlineService.setOnClickListener(this)
        // Both the JD entry and its spacer are hidden here, while the entry still gets the shared
        // click listener.
        binding.userCenterJdWebSpace.visibility = View.GONE
        binding.userCenterJdWeb.visibility = View.GONE
        binding.userCenterJdWeb.setOnClickListener(this)

        binding.userCenterModifyPassword.setOnClickListener(this)
        binding.userCenterDeleteAccount.setOnClickListener(this)
        binding.userCenterUseTerms.setOnClickListener(this)
        binding.userCenterPolicy.setOnClickListener(this)
        binding.userCenterSignOut.setOnClickListener(this)
    }

    override fun onInitData() {
        // A null cached user is skipped, so the views keep whatever they showed before. A cached
        // profile can appear before the network result comes in.
        UserDatabase.with().getUserLiveData(viewLifecycleOwner) {
            if (null != it) {
                setUserProfile(it)
            }
        }

        viewModel.userProfileResult.observe(viewLifecycleOwner) {
            setUserProfileResult(it)
        }

        viewModel.deviceOTABadgeResult.observe(viewLifecycleOwner) {
            setDeviceOTABadgeResult(it)
        }

        // The version name from DeviceHelper is shown after a fixed app label.
        val info = DeviceHelper.getVersionName(requireContext())
        binding.tvVersionApp.text = "示例互联 v${info}"
    }

    override fun onResume() {
        super.onResume()

        // Each time the screen resumes, the profile and the badge are fetched again, and Refresh
        // is passed on to finish when the profile result comes back.
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getUserProfile()
        viewModel.getDeviceOTABadge()
    }

    /**
     * 请求结果，设置用户信息
     */
    fun setUserProfileResult(result: RequestBody<UserBody>) {
        // LOADING changes nothing. Both SUCCEED and FAILED stop the refresh indicator with the
        // state saved earlier.
        when (result.state) {
            State.LOADING -> {

            }
            State.SUCCEED -> {
                binding.userCenterRefresh.finish(viewRefreshState)
                result.result?.let { setUserProfile(it) }
            }
            State.FAILED -> {
                binding.userCenterRefresh.finish(viewRefreshState)
                // A failure with no throwable becomes -1. Only 3014, 3015 and 3514 open the
                // token-expired dialog, and any other failure just stops the refresh.
                val code = result.throwable?.code ?: -1
                if (code == 3014 || code == 3015 || code == 3514) {
                    showTokenExpiredAlert()
                }
            }
        }
    }

    /**
     * 设置用户信息
     */
    private fun setUserProfile(data: UserBody) {
        // The same dimension is used for width and height when the avatar loads, and
        // person_info_head_icon is the fallback image.
        val size = resources.getDimensionPixelSize(R.dimen.x120)

        ImageLoader.getDefault().setImageUri(
            binding.userCenterAvatar,
            data.avatar,
            R.drawable.person_info_head_icon,
            size,
            size
        )

        binding.userCenterNickname.text = data.userName
        // An empty phone number hides the row, yet its text is still set through hideMobileNumber.
        binding.userCenterMobile.visibility = if (data.phonenumber.isNotEmpty()) View.VISIBLE else View.GONE
        binding.userCenterMobile.text = TextHelper.hideMobileNumber(data.phonenumber)
    }

    /**
     * 检查结果，设备OTA升级角标
     */
    fun setDeviceOTABadgeResult(result: RequestBody<ResultBody<Boolean>>) {
        // The badge shows only for SUCCEED with an inner result of exactly true. A null body,
        // false, LOADING or FAILED all give GONE.
        val visible = if (result.state == State.SUCCEED) {
            result.result?.result == true
        } else {
            false
        }

        binding.userCenterOtaBadge.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 显示Token过期提示框
     */
    private fun showTokenExpiredAlert() {
        // The shared flag is true while this dialog is up and goes back to false when its button
        // is pressed. With setCancelable(false), that button is the only way to leave the dialog,
        // and it signs the user out through clear.
        AuthTaskCore.showLoginChangedAlert = true

        showMsgAlert(this) {
            setTitle("提示")
            setCancelable(false)

            setMessage(getString(R.string.error_lose))
            setMessageGravity(Gravity.CENTER)

            setOnNeutralListener("重新登录") {
                it.dismissAllowingStateLoss()
                AuthTaskCore.showLoginChangedAlert = false
                clear()
            }
        }
    }

    /**
     * A pull refresh reloads only the profile. The OTA badge is fetched again only in onResume.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewRefreshState = ViewRefreshState.Refresh
        viewModel.getUserProfile()
    }

    override fun onClick(v: View) {
        // Entries are matched by the ids of the bound views. Any id not listed, such as the video
        // tutorials entry, takes the else branch.
        when (v.id) {
            binding.userCenterInfo.id -> startActivity(Intent(requireContext(), UserDetailActivity::class.java))
            binding.userCenterFaultCodes.id -> startActivity(Intent(requireContext(), DeviceFaultCodeActivity::class.java))
            binding.userCenterDeviceManager.id -> startActivity(Intent(requireContext(), DeviceManagerActivity::class.java))
            binding.userCenterFirmwareUpgrade.id -> startActivity(Intent(requireContext(), DeviceFirmwareUpgradeListActivity::class.java))
            binding.userCenterDeviceShare.id -> startActivity(Intent(requireContext(), DeviceShareActivity::class.java))
            binding.userCenterProductDesc.id -> startActivity(Intent(requireContext(), DeviceDocActivity::class.java))
            binding.userCenterOnlineService.id -> startActivity(Intent(requireContext(), ServiceCenterActivity::class.java))
            binding.userCenterJdWeb.id -> startActivity(Intent(requireContext(), JDWebActivity::class.java))
            binding.userCenterModifyPassword.id -> {
                val intent = Intent(requireContext(), UserDetailActivity::class.java)
                // The password, delete-account, terms and policy entries open UserDetailActivity
                // with mode 3, 4, 5 and 6 in turn. The info entry above passes no mode.
                intent.putExtra("mode", 3)
                startActivity(intent)
            }
            binding.userCenterDeleteAccount.id -> {
                val intent = Intent(requireContext(), UserDetailActivity::class.java)
                intent.putExtra("mode", 4)
                startActivity(intent)
            }
            binding.userCenterUseTerms.id -> {
                val intent = Intent(requireContext(), UserDetailActivity::class.java)
                intent.putExtra("mode", 5)
                startActivity(intent)
            }
            binding.userCenterPolicy.id -> {
                val intent = Intent(requireContext(), UserDetailActivity::class.java)
                intent.putExtra("mode", 6)
                startActivity(intent)
            }
            binding.userCenterSignOut.id -> logout()
            else -> {
                val intent = Intent(requireContext(), PersonalExtendActivity::class.java)
                intent.putExtra("jump_person_extend", "Videotutorial")
                startActivity(intent)
            }
        }
    }

    private fun logout() {
        showMsgAlert(this) {
            setMessageGravity(Gravity.CENTER)
            setMessage(getString(R.string.sign_out_toast))
            // Cancel only closes the dialog. Only Confirm goes on to clear.
            setOnCancelListener("取消") {
                it.dismissAllowingStateLoss()
            }
            setOnConfirmListener("确定") {
                it.dismissAllowingStateLoss()
                clear()
            }
        }
    }

    private fun clear() {
        // The push alias is removed at once. The switch to the login screen waits 500 ms in
        // lifecycleScope, so it is cancelled if the fragment is destroyed before then. After that,
        // the host activity is finished so that back does not return here.
        PlatformSdkCore.deletePushAlias()

        lifecycleScope.launch {
            delay(500)
            startActivity(Intent(requireContext(), AuthActivity::class.java))
            requireActivity().finish()
        }
    }

}

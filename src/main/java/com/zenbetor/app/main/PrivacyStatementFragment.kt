/*
 * Shows the first-launch privacy statement with two tappable links and agree and exit buttons.
 * onInitView builds the statement text from styled slices. The two blue link slices open
 * PrivacyPolicyActivity with a title and a bundled asset page. Agreeing stores
 * privacy_policy_checked in the privacy_policy preferences, which SplashScreenActivity reads on
 * the next launch. It then tells PlatformSdkCore about the consent and routes to MainActivity or
 * AuthActivity depending on whether a token is stored. Exiting reports the refusal and ends the
 * process.
 */
package com.zenbetor.app.main

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import com.galbetia.viessmanndemo.databinding.FragmentPrivacyStatementBinding
import com.zenbetor.app.auth.AuthActivity
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.base.BaseFragment
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.component.widget.spannable.OnTextClick
import com.zenbetor.app.component.widget.spannable.Slice
import com.zenbetor.app.repository.data.db.UserDatabase

/**
 * 隐私政策声明
 */
class PrivacyStatementFragment : BaseFragment<FragmentPrivacyStatementBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPrivacyStatementBinding {
        return FragmentPrivacyStatementBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.setBackgroundColor(Color.WHITE)
        val appPrivacyPolicy = binding.appPrivacyPolicy
        // The slices are added in reading order and are rendered only by the display() call below.
        // The grey segments are plain text and the blue ones carry click handlers.
        appPrivacyPolicy.addSlice(
            Slice.Builder("如您阅读并同意").textColor(Color.parseColor("#666666")).build(),
            Slice.Builder("《用户协议》").textColor(Color.parseColor("#3782f9")).setCornerRadius(1)
                .backgroundColor(Color.WHITE).setOnTextClick(object : OnTextClick {
                override fun onTextClick(view: View, slice: Slice) {
                    // setNeedAuth(false) lets the page open before anyone has logged in. The title
                    // and privacy_policy extras reach PrivacyPolicyFragment as its arguments
                    // through PrivacyPolicyActivity.
                    RouteHelper.getDefault().with(requireContext(), PrivacyPolicyActivity::class.java)
                        .withString("title", "用户协议")
                        .withString("privacy_policy", "file:///android_asset/agreement.html")
                        .setNeedAuth(false).navigation()
                }
            }).build(),
            Slice.Builder("与").textColor(Color.parseColor("#666666")).build(),
            Slice.Builder("《隐私政策》").textColor(Color.parseColor("#3782f9")).setCornerRadius(1)
                .backgroundColor(Color.WHITE).setOnTextClick(object : OnTextClick {
                override fun onTextClick(view: View, slice: Slice) {
                    RouteHelper.getDefault().with(requireContext(), PrivacyPolicyActivity::class.java)
                        .withString("title", "隐私政策")
                        .withString("privacy_policy", "file:///android_asset/privacyPolicy.html")
                        .setNeedAuth(false).navigation()
                }
            }).build(),
            Slice.Builder("请点击下方同意按钮进入服务")
                .textColor(Color.parseColor("#666666")).build()
        )
        appPrivacyPolicy.display()
    }

    override fun onInitData() {
        val sharedPreferences = requireContext().getSharedPreferences(
            "privacy_policy", Context.MODE_PRIVATE
        )

        binding.appAgree.setOnClickListener {
            // The core-ktx edit block uses apply by default, so the flag is written in the
            // background.
            sharedPreferences.edit {
                putBoolean("privacy_policy_checked", true)
            }

            // 隐私合同确认后，继续初始化平台SDK
            PlatformSdkCore.agreePrivacyPolicy()

            // 根据登录状态切换到对应的Activity
            val startActivity = if (UserDatabase.with().isAuthToken()) {
                MainActivity::class.java
            } else {
                AuthActivity::class.java
            }

            RouteHelper.getDefault().with(requireContext(), startActivity).setNeedAuth(false)
                .navigation()

            ActivityStackHelper.getDefault().finishAllActivity()
        }

        binding.appExit.setOnClickListener {
            // The refusal is reported before the process exits. The preference flag stays unset,
            // so the statement appears again on the next launch.
            PlatformSdkCore.denialPrivacyPolicy()
            ApplicationWrapper.exitProgress()
        }
    }
}

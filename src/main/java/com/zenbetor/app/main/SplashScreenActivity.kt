/*
 * Decides at launch whether to show the privacy statement or move on to the main or login screen.
 * onCreate locks portrait mode, goes full screen and applies the launcher theme and background. It
 * then reads the privacy_policy_checked flag that PrivacyStatementFragment writes. With the flag
 * set, a countdown opens MainActivity when a token is stored, otherwise AuthActivity, and finishes
 * the splash. Without the flag, the statement fragment is shown inside this activity. finish is
 * overridden so that leaving this screen fades.
 */
package com.zenbetor.app.main

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ActivitySplashScreenBinding
import com.zenbetor.app.auth.AuthActivity
import com.zenbetor.app.common.CountDownTimeTask
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.helper.DeviceHelper
import com.zenbetor.app.component.helper.createFragmentNavigator
import com.zenbetor.app.repository.data.db.UserDatabase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 启动页：切换至启动页的主题，再设置背景。
 */
class SplashScreenActivity : AppCompatActivity() {

    private val fragmentNavigator = createFragmentNavigator(this)

    private val binding by lazy {
        ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // requestWindowFeature must run before any content is set, which is why the window
        // features and flags come ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window.attributes
            // On Android 9 and later, short-edges mode lets the full-screen splash extend into a
            // display cutout.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
        }

        // 进入界面时设置全屏
        DeviceHelper.setWindowFullScreen(this, true)
        super.onCreate(savedInstanceState)

        setTheme(R.style.AppTheme_ThemeOverlay_Launcher)
        findViewById<View>(android.R.id.content).setBackgroundResource(R.drawable.draw_launcher_background)

        // 是否显示隐私政策
        if (isEnabledPrivacyStatementFragment()) {
            onSplashFinished()
        } else {
            showPrivacyStatement()
        }
    }

    private fun showPrivacyStatement() {
        // binding is lazy, so the layout is inflated by the next line, after this no-action-bar
        // theme has replaced the launcher one.
        setTheme(R.style.AppTheme_ThemeOverlay_NoActionBar)
        setContentView(binding.root)
        lifecycleScope.launch {
            // After a 200 ms pause, the window leaves full screen, the status bar icons turn dark
            // for the light page, and the statement fragment fills the container.
            // commitAllowingStateLoss avoids an exception if the state was saved during the delay.
            delay(200)
            DeviceHelper.setWindowFullScreen(this@SplashScreenActivity, false)
            WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = true
            fragmentNavigator.replace(binding.splashScreenContainer.id, PrivacyStatementFragment::class.java)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commitAllowingStateLoss()
        }
    }

    /**
     * 隐私合同已经同意之后，可继续初始化平台SDK
     */
    private fun onSplashFinished() {
        // 根据登录状态来判断设置显示哪个Activity
        val hasToken = UserDatabase.with().isAuthToken()
        // hasToken is read before the countdown starts, so the branch uses the token state
        // captured at launch.
        CountDownTimeTask.startCountDownTimeTask(this, 1000) {
            when (hasToken) {
                true -> {
                    startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java))
                    // Here only the logged-in branch tells PlatformSdkCore about the stored
                    // consent.
                    PlatformSdkCore.agreePrivacyPolicy()
                    finish()
                }

                false -> {
                    startActivity(Intent(this@SplashScreenActivity, AuthActivity::class.java))
                    finish()
                }
            }
        }
    }

    private fun isEnabledPrivacyStatementFragment(): Boolean {
        return getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).getBoolean(
            "privacy_policy_checked", false
        )
    }

    /**
     * 关闭页面时使用淡入淡出动画。
     */
    override fun finish() {
        // Android 14 and later set the close fade through overrideActivityTransition, while older
        // versions use overridePendingTransition. In both cases the fade is set before
        // super.finish so it applies to this exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE, android.R.anim.fade_in, android.R.anim.fade_out
            )
        } else {
            @Suppress("DEPRECATION") overridePendingTransition(
                android.R.anim.fade_in, android.R.anim.fade_out
            )
        }
        super.finish()
    }
}

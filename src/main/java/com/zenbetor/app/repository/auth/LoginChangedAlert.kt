/*
 * Full-screen alert shown when login becomes invalid. On creation it calls
 * PlatformSdkCore.deletePushAlias, raises AuthTaskCore's shown flag and displays the description
 * from the intent. On confirm it navigates through RouteHelper's auth route and calls
 * finishOtherActivity before finishing itself. UserDatabase clear runs on every resume, and the
 * flag is lowered again on confirm or destroy.
 */
package com.zenbetor.app.repository.auth

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.galbetia.viessmanndemo.R
import com.google.android.material.textview.MaterialTextView
import com.zenbetor.app.common.PlatformSdkCore
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.component.router.RouteHelper
import com.zenbetor.app.repository.data.db.UserDatabase

/**
 * Description: 登录失效弹窗
 */
class LoginChangedAlert: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_changed_alert)
        PlatformSdkCore.deletePushAlias()
        AuthTaskCore.isShowLoginChangedAlert = true
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps the latest intent so later reads of intent see its extras.
        setIntent(intent)
    }

    private fun initView() {
        val bundle = intent?.extras ?: Bundle.EMPTY
        // This default differs from the receiver's and applies only when the extra is absent.
        val resultDesc = bundle.getString(AuthTaskCore.EXTRA_LOGIN_CHANGED_RESULT_DESC, "登录过期,请重新登录!")
        findViewById<MaterialTextView>(R.id.login_changed_msg).text = resultDesc

        findViewById<View>(R.id.login_changed_next).setSingleClick {
            //跳转登录
            RouteHelper.default.withAuth(this).navigation()
            ActivityStackHelper.getDefault().finishOtherActivity(LoginChangedAlert::class.java)
            AuthTaskCore.isShowLoginChangedAlert = false
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        UserDatabase.with().clear()
    }

    override fun finish() {
        // The fade transition is set before super.finish so it applies to this close; API 34+ uses
        // the newer call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE,
                android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        super.finish()
    }

    override fun onDestroy() {
        AuthTaskCore.isShowLoginChangedAlert = false
        super.onDestroy()
    }
}

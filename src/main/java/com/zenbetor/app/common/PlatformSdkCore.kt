/*
 * Puts the app's calls into platform SDKs behind static entry points. Privacy consent is a boolean
 * in its own preferences file, and the push alias follows the login state. Authorization, the
 * notification settings screen and location options are built on demand. setPushAlias stores the
 * alias locally before calling PushAgent, and deletePushAlias reads that stored value back, so
 * only an alias set through setPushAlias is ever removed remotely. All access goes through the
 * application context that ApplicationWrapper supplies at call time.
 */
package com.zenbetor.app.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.content.edit
import com.baidu.location.LocationClientOption
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.helper.ActivityStackHelper
import com.zenbetor.app.component.logger.logD
import com.zenbetor.app.component.logger.logI
import com.zenbetor.app.notification.NotificationMessageService
import com.zenbetor.app.repository.CommonRepository
import com.zenbetor.app.repository.api.OnRequestCallbacks
import com.zenbetor.app.repository.api.ResultBody
import com.zenbetor.app.repository.data.db.TokenDatabase
import com.zenbetor.app.repository.data.db.UserDatabase

/**
 * 平台SDK入口：隐私协议状态、推送别名、统计事件、京东授权、定位参数。
 * Push goes through Umeng's PushAgent (as the older PushHelper joins it), messages to
 * NotificationMessageService; events are written to the log.
 */
object PlatformSdkCore {

    private const val PRIVACY_PREFS = "privacy_policy"
    private const val PRIVACY_CHECKED = "privacy_policy_checked"
    private const val PUSH_PREFS = "platform_push"
    private const val PUSH_ALIAS = "push_alias"
    /**
     * The add and delete calls both pass this type, so they address the same alias entry.
     */
    private const val PUSH_ALIAS_TYPE = "galbetia"

    /**
     * This is a getter rather than a cached value, so ApplicationWrapper is read on each use.
     */
    private val context: Context get() = ApplicationWrapper.getAppContext()

    /**
     * Also a getter, so every alias call fetches the agent, sets the intent service again and
     * calls register again. The result of each registration is only logged.
     */
    private val pushAgent: PushAgent
        get() = PushAgent.getInstance(context).apply {
            setPushIntentServiceClass(NotificationMessageService::class.java)
            register(object : IUmengRegisterCallback {
                override fun onSuccess(deviceToken: String) = logD("PlatformSdkCore: 推送已注册 $deviceToken")
                override fun onFailure(code: String, message: String) = logD("PlatformSdkCore: 推送注册失败 $code $message")
            })
        }

    /** 用户是否已同意隐私协议（与SplashScreenActivity读取的同一项） */
    @JvmStatic
    val isAgreePrivacyPolicy: Boolean
        get() = context.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE)
            .getBoolean(PRIVACY_CHECKED, false)

    @JvmStatic
    fun agreePrivacyPolicy() {
        // The edit block from core-ktx applies by default, so this process sees the flag at once
        // while the disk write happens later.
        context.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE).edit {
            putBoolean(PRIVACY_CHECKED, true)
        }
        logI("PlatformSdkCore: 隐私协议已同意，平台SDK可初始化")
    }

    @JvmStatic
    fun denialPrivacyPolicy() {
        context.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE).edit {
            putBoolean(PRIVACY_CHECKED, false)
        }
        logI("PlatformSdkCore: 隐私协议被拒绝")
    }

    @JvmStatic
    fun onAppStart(activity: Activity) {
        logD("PlatformSdkCore: 应用启动 ${activity::class.java.simpleName}")
    }

    /** 推送别名与当前登录用户保持一致 */
    @JvmStatic
    fun syncPushAlias() {
        // While a token exists, the alias is the user id as a string; once logged out, the alias
        // stored by setPushAlias is removed.
        if (UserDatabase.with().isAuthToken()) {
            setPushAlias(UserDatabase.with().userId.toString())
        } else {
            deletePushAlias()
        }
    }

    @JvmStatic
    fun setPushAlias(alias: String) {
        // The alias is stored before the remote call, so a later deletePushAlias knows what to
        // remove whatever the SDK answers.
        context.getSharedPreferences(PUSH_PREFS, Context.MODE_PRIVATE).edit { putString(PUSH_ALIAS, alias) }
        pushAgent.addAlias(alias, PUSH_ALIAS_TYPE, UTrack.ICallBack { _, message -> logD("PlatformSdkCore: 推送别名 $message") })
    }

    @JvmStatic
    fun deletePushAlias() {
        val prefs = context.getSharedPreferences(PUSH_PREFS, Context.MODE_PRIVATE)
        // With no alias stored, no remote delete is attempted, but the local key is still removed
        // below.
        prefs.getString(PUSH_ALIAS, null)?.let {
            pushAgent.deleteAlias(it, PUSH_ALIAS_TYPE, UTrack.ICallBack { _, message -> logD("PlatformSdkCore: 推送别名 $message") })
        }
        prefs.edit { remove(PUSH_ALIAS) }
    }

    /** 统计事件 */
    @JvmStatic
    fun postEvent(name: String, params: Map<String, Any?>) {
        // The params map reaches only the log, through its toString.
        logI("PlatformSdkCore: 事件 $name $params")
    }

    /** 已登录时，把当前用户登记到京东智能授权 */
    @JvmStatic
    fun setJDSmartAuthorize() {
        val user = UserDatabase.with()
        // Logged-out users are skipped without any callback.
        if (!user.isAuthToken()) return
        // Only the success path is handled here. The mobile number and access token come from the
        // local databases, and the state comes from JDAuthorizeConfig.
        CommonRepository.jdSmartAuthorize(
            user.mobile, TokenDatabase.with().getAccessToken(), JDAuthorizeConfig.state,
            object : OnRequestCallbacks<ResultBody<String>> {
                override fun onSuccess(data: ResultBody<String>) {
                    logD("PlatformSdkCore: 京东授权 code=${data.code}")
                }
            })
    }

    /** 打开本应用的通知设置页 */
    @JvmStatic
    fun openNotificationSettings() {
        // API 26 and later open the app's notification page directly; older versions open the
        // general app details page instead.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", context.packageName, null))
        }
        // NEW_TASK is required because an application context, not an activity, starts the screen.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** 退出应用：关闭所有页面 */
    @JvmStatic
    fun exitApp(activity: Activity) {
        logD("PlatformSdkCore: 退出应用 ${activity::class.java.simpleName}")
        // The activity argument is used only in the log line; the stack helper closes every
        // screen.
        ActivityStackHelper.getDefault().finishAllActivity()
    }

    /** 定位参数：单次定位、需要地址 */
    @JvmStatic
    fun getLocationClientOption(): LocationClientOption = LocationClientOption().apply {
        // Locations come back in the bd09ll coordinate system of the location library, and a scan
        // span of 0 asks for a single fix instead of periodic updates.
        setCoorType("bd09ll")
        setScanSpan(0)
        setOpenGps(true)
        setIsNeedAddress(true)
    }
}

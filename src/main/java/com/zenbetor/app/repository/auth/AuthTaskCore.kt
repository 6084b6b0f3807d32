/*
 * Turns login-invalidation broadcasts into a single alert screen and passes auth-state changes to
 * registered observers. register() must run first: it attaches this object to the process
 * lifecycle, whose onStart registers the local broadcast receiver. It also installs the callback
 * that the receiver invokes. LoginChangedAlert shares the isShowLoginChangedAlert flag and raises
 * it while the alert is up, so repeated broadcasts are dropped instead of stacking alerts.
 * Observer registration and notification are separate from the broadcast path.
 */
package com.zenbetor.app.repository.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.helper.ActivityStackHelper

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Description: 登录任务处理核心类
 */
object AuthTaskCore : DefaultLifecycleObserver {
    private const val TAG = "AuthTaskCore"
    const val LOGIN_CHANGED_BROADCAST_ACTION = "com.android.LOGIN_CHANGED_BROADCAST_ACTION"
    const val EXTRA_LOGIN_CHANGED_RESULT_CODE = "com.android.LOGIN_CHANGED_RESULT_CODE"
    const val EXTRA_LOGIN_CHANGED_RESULT_DESC = "com.android.LOGIN_CHANGED_RESULT_DESC"

    var isShowLoginChangedAlert = false
    /**
     * Both properties read and write the same flag; the setter is renamed because its default JVM
     * name would collide with the setter of isShowLoginChangedAlert.
     */
    @set:JvmName("setLoginChangedAlertShown")
    var showLoginChangedAlert by ::isShowLoginChangedAlert

    /**
     * Guards receiver registration so repeated onStart calls register it only once.
     */
    private val isLoginChangedReceiver = AtomicBoolean(false)
    private val loginChangedBroadcastReceiver = LoginChangedBroadcastReceiver()
    /**
     * A copy-on-write set lets observers add or remove themselves during notifyAuthChanged without
     * disturbing the iteration.
     */
    private val authChangedObservers = CopyOnWriteArraySet<OnAuthChangedObserver>()

    @JvmStatic
    fun register(){
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The result code is ignored; only the description reaches the alert.
        loginChangedBroadcastReceiver.onLoginChangedResultCallback = onLoginChangedResultCallback@{ context, _, desc ->
            if (isShowLoginChangedAlert){
                Log.d(TAG,"已弹出请重新登录警告弹框")
                return@onLoginChangedResultCallback
            }

            // Calls finishActivity for the alert class before starting a new instance; NEW_TASK is
            // needed because the receiver's context need not be an Activity.
            synchronized(isLoginChangedReceiver) {
                ActivityStackHelper.getDefault().finishActivity(LoginChangedAlert::class.java)
                Intent(context, LoginChangedAlert::class.java).run {
                    putExtra(EXTRA_LOGIN_CHANGED_RESULT_DESC, desc)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(this)
                }
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (isLoginChangedReceiver.compareAndSet(false, true)){
            Log.d(TAG,"注册登录状态变化广播")
            val filter = IntentFilter()
            val appCxt = ApplicationWrapper.getAppContext()
            filter.addAction(LOGIN_CHANGED_BROADCAST_ACTION)
            LocalBroadcastManager.getInstance(appCxt).registerReceiver(loginChangedBroadcastReceiver, filter)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (isLoginChangedReceiver.get()){
            Log.d(TAG,"移除登录状态变化广播")
            LocalBroadcastManager.getInstance(ApplicationWrapper.getAppContext()).unregisterReceiver(loginChangedBroadcastReceiver)
        }
    }

    fun addOnAuthChangedObserver(observer: OnAuthChangedObserver){
        if (!authChangedObservers.contains(observer)){
            authChangedObservers.add(observer)
        }
    }

    fun removeOnAuthChangedObserver(observer: OnAuthChangedObserver){
        if (authChangedObservers.contains(observer)){
            authChangedObservers.remove(observer)
        }
    }

    fun notifyAuthChanged(isTokenAuth: Boolean){
        authChangedObservers.forEach {
            it.onAuthChanged(isTokenAuth)
        }
    }

    private class LoginChangedBroadcastReceiver : BroadcastReceiver(){
        var onLoginChangedResultCallback: ((Context, resultCode: Int, resultDesc: String) -> Unit)? = null
        override fun onReceive(context: Context, intent: Intent?) {
            intent?.run {
                when(action){
                    LOGIN_CHANGED_BROADCAST_ACTION ->{
                        // Missing extras fall back to an empty bundle, so the code defaults to -3
                        // and the description to a fixed message.
                        val bundle = extras ?: Bundle.EMPTY
                        val resultCode = bundle.getInt(EXTRA_LOGIN_CHANGED_RESULT_CODE, -3)
                        val resultDesc = bundle.getString(EXTRA_LOGIN_CHANGED_RESULT_DESC,"登录失效!")

                        onLoginChangedResultCallback?.invoke(context, resultCode, resultDesc!!)
                    }
                }
            }
        }
    }
}

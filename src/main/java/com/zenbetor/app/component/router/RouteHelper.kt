/*
 * A singleton router that builds RouteMeta navigations and keeps result launchers for activities.
 * register must run first. It stores the single interceptor and adds Application lifecycle
 * callbacks. Those callbacks give each created activity that is an ActivityResultCaller a launcher
 * in activityResultLauncherMap, and remove it when the activity is destroyed. with and withAuth
 * hand the stored interceptor to a new RouteMeta, and RouteMeta's result navigation looks
 * launchers up in that map. authCompleted runs on the auth page to forward to the class name
 * stored before auth, then finish the page.
 */
package com.zenbetor.app.component.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import com.zenbetor.app.component.helper.ActivityStackHelper
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

class RouteHelper : ActivityStackHelper.OnActivityLifecycleCallbacks, DefaultLifecycleObserver {
    companion object {
        @Volatile
        private var instance: RouteHelper? = null

        @JvmStatic
        fun getDefault(): RouteHelper {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = RouteHelper()
                    }
                }
            }
            return instance!!
        }

        /**
         * The JVM getter of a property named default would be getDefault(), clashing with the
         * function above, so the getter is renamed for Java callers.
         */
        val default: RouteHelper
            @JvmName("defaultValue") get() = getDefault()
    }

    /**
     * Holds one interceptor, not a list; each register call replaces it, and with/withAuth throw
     * while it is null.
     */
    private val onRouterInterceptors: AtomicReference<OnRouterInterceptor> = AtomicReference()
    /**
     * Weak keys keep an entry from holding its caller alive, and onActivityDestroyed also removes
     * entries. Only activities are added by this class, so a caller with no entry gets no
     * launcher.
     */
    internal val activityResultLauncherMap:
            WeakHashMap<ActivityResultCaller, ActivityResultLauncher<Pair<Intent, ActivityResultCallback<ActivityResult>>>> =
        WeakHashMap()

    fun register(application: Application, interceptor: OnRouterInterceptor) {
        onRouterInterceptors.set(interceptor)

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Launchers have to be registered before the caller reaches STARTED, and
            // onActivityCreated runs during the activity's onCreate, which meets that rule.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // 注册ActivityResultLauncher
                if (activity is ActivityResultCaller) {
                    registerForActivityResult(activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // 解绑ActivityResultCaller
                if (activity is ActivityResultCaller) {
                    activityResultLauncherMap.remove(activity)
                }
            }
        });
    }

    private fun registerForActivityResult(activityResultCaller: ActivityResultCaller) {
        // The launch input carries its callback alongside the Intent. The result pair hands it
        // back as second, with the ActivityResult as first, so one launcher per activity can serve
        // many callers' callbacks.
        val activityResultLauncher = activityResultCaller.registerForActivityResult(RouterActivityResultContract()) {
            it.second?.onActivityResult(it.first)
        }
        activityResultLauncherMap[activityResultCaller] = activityResultLauncher
    }

    /**
     * 导航至目标activity
     *
     * @param context 上下文
     */
    fun with(
        context: Context,
        tClass: Class<out FragmentActivity>,
        extras: Bundle = bundleOf()
    ): RouteMeta {
        // Throws when register has not been called yet, because RouteMeta needs the interceptor.
        if (onRouterInterceptors.get() == null) {
            throw NullPointerException("RouteHelper未注册~")
        }
        return RouteMeta(
            context,
            extras,
            onRouterInterceptors.get(),
            tClass
        )
    }

    /**
     * 导航至目标activity
     *
     * @param fragment 上下文
     */
    fun with(
        fragment: Fragment,
        tClass: Class<out FragmentActivity>
    ): RouteMeta {
        // requireContext throws if the fragment is not attached, so this overload only works while
        // it is attached.
        val context: Context = fragment.requireContext()
        return with(context, tClass)
    }

    /**
     * 导航至登录页
     *
     * @param context 上下文
     * @param mode    登录模式
     */
    @Suppress("UNCHECKED_CAST")
    fun withAuth(context: Context, mode: Int = defaultLoginMode): RouteMeta {
        if (onRouterInterceptors.get() == null) {
            throw NullPointerException("RouteHelper未注册~")
        }
        // For example, withAuth(ctx, 2) stores auth_mode=2 in the extras. Later, in navigation's
        // not-logged-in branch, auth_mode is first set to defaultLoginMode and then overwritten
        // with 2 by putAll(extras).
        return with(
            context,
            onRouterInterceptors.get().onAuthPageActivity() as Class<FragmentActivity>
        ).setNeedAuth(true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withInt(RouteMeta.EXTRA_AUTH_MODE, mode)
    }


    /**
     * 导航至登录页
     *
     * @param fragment 上下文
     */
    fun withAuth(fragment: Fragment): RouteMeta {
        val context = fragment.requireContext()
        return withAuth(context)
    }


    /**
     * Falls back to 0 when no interceptor is registered. The ?: also covers a null returned by the
     * second get().
     */
    val defaultLoginMode: Int
        /**
         * 默认的登录模式
         */
        get() = if (onRouterInterceptors.get() != null) onRouterInterceptors.get()?.defaultLoginMode()
            ?: 0 else 0

    /**
     * 通过跳转携带的参数跳转到目标页面
     */
    fun authCompleted(activity: Activity) {
        // An activity started without extras gets an empty bundle, so the lookups below still
        // work.
        val extras = activity.intent.extras ?: bundleOf()
        val jumpToTargetPage =
            extras.getString(RouteMeta.AFTER_AUTH_JUMP_TO_TARGET_PAGE, "")
        if (!jumpToTargetPage.isNullOrEmpty()) {
            try {
                // The target key is dropped so the forwarded page gets only the caller's own
                // extras, such as auth_mode.
                extras.remove(RouteMeta.AFTER_AUTH_JUMP_TO_TARGET_PAGE)
                val jumpPackage = Class.forName(jumpToTargetPage)
                activity.startActivity(
                    Intent(
                        activity,
                        jumpPackage
                    ).putExtras(extras)
                )
                // overrideActivityTransition exists from API 34. Older versions use
                // overridePendingTransition, which takes the same fade pair.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    activity.overrideActivityTransition(
                        Activity.OVERRIDE_TRANSITION_CLOSE,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    );
                } else {
                    activity.overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    );
                }
            } catch (e: ClassNotFoundException) {
                // An unknown class name is only logged. The loop below still finishes this
                // activity.
                e.printStackTrace()
            }
        }
        // Keeps asking ActivityStackHelper to finish activities of this class until this one
        // reports isFinishing.
        while (!activity.isFinishing) {
            ActivityStackHelper.getDefault().finishActivity(activity.javaClass)
        }
    }
}

/*
 * A chainable navigation request. RouteHelper creates it with an extras bundle, the interceptor
 * and a destination class. The with* and addFlags calls fill it in, and a navigation overload then
 * starts the activity. If auth is required and the interceptor reports no login, the auth page
 * opens instead. Its extras then carry the destination name under AFTER_AUTH_JUMP_TO_TARGET_PAGE,
 * which RouteHelper.authCompleted reads afterwards. The caller/callback overload launches the
 * destination through a launcher that RouteHelper registered for that caller.
 */
package com.zenbetor.app.component.router

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import java.util.ArrayList

/**
 * Extends ContextWrapper so Intents can be built against itself while baseContext does the actual
 * start.
 */
class RouteMeta(
    context: Context,
    private val extras: Bundle = bundleOf(),
    private val interceptor: OnRouterInterceptor,
    private val destination: Class<out FragmentActivity>
) :
    ContextWrapper(context) {
    private var isNeedAuth = false
    /**
     * -1 marks "no flags set". Any other value, including 0, is applied to the Intent.
     */
    private var flags = -1;

    fun setNeedAuth(isNeedAuth: Boolean): RouteMeta {
        this.isNeedAuth = isNeedAuth
        return this
    }

    /**
     * Each with* method writes into the shared extras and returns this for chaining. Calls that
     * omit the key all use "", so they overwrite one another.
     */
    fun withString(key: String? = "", value: String? = ""): RouteMeta {
        extras.putString(key, value)
        return this
    }

    fun withBoolean(key: String? = "", value: Boolean = false): RouteMeta {
        extras.putBoolean(key, value)
        return this
    }

    fun withShort(key: String? = "", value: Short = 0): RouteMeta {
        extras.putShort(key, value)
        return this
    }

    fun withInt(key: String? = "", value: Int = 0): RouteMeta {
        extras.putInt(key, value)
        return this
    }

    fun withLong(key: String? = "", value: Long = 0): RouteMeta {
        extras.putLong(key, value)
        return this
    }

    fun withDouble(key: String? = "", value: Double = 0.0): RouteMeta {
        extras.putDouble(key, value)
        return this
    }

    /**
     * Like the other putters, a second call with the same key replaces the first value instead of
     * adding to it.
     */
    fun withByte(key: String? = "", value: Byte = 0): RouteMeta {
        extras.putByte(key, value)
        return this
    }

    fun withChar(key: String? = "", value: Char): RouteMeta {
        extras.putChar(key, value)
        return this
    }

    fun withFloat(key: String? = "", value: Float = 0f): RouteMeta {
        extras.putFloat(key, value)
        return this
    }

    fun withCharSequence(key: String? = "", value: CharSequence = ""): RouteMeta {
        extras.putCharSequence(key, value)
        return this
    }

    fun withParcelable(key: String? = "", value: Parcelable): RouteMeta {
        extras.putParcelable(key, value)
        return this
    }

    fun withParcelableArray(key: String? = "", value: Array<Parcelable> = arrayOf()): RouteMeta {
        extras.putParcelableArray(key, value)
        return this
    }

    fun withParcelableArrayList(
        key: String? = "",
        value: ArrayList<out Parcelable?> = arrayListOf()
    ): RouteMeta {
        extras.putParcelableArrayList(key, value)
        return this
    }

    fun withSparseParcelableArray(
        key: String? = "",
        value: SparseArray<out Parcelable?>
    ): RouteMeta {
        extras.putSparseParcelableArray(key, value)
        return this
    }

    fun withIntArrayList(key: String? = "", value: ArrayList<Int> = arrayListOf()): RouteMeta {
        extras.putIntegerArrayList(key, value)
        return this
    }

    fun withStringArrayList(
        key: String? = "",
        value: ArrayList<String> = arrayListOf()
    ): RouteMeta {
        extras.putStringArrayList(key, value)
        return this
    }

    fun withCharSequenceArrayList(
        key: String? = "",
        value: ArrayList<CharSequence> = arrayListOf()
    ): RouteMeta {
        extras.putCharSequenceArrayList(key, value)
        return this
    }

    /**
     * Serializable and Parcelable values go into the bundle as given. A type that cannot be
     * marshalled fails only when the Intent is sent.
     */
    fun withSerializable(key: String? = "", value: Serializable): RouteMeta {
        extras.putSerializable(key, value)
        return this
    }

    fun withByteArray(key: String? = "", value: ByteArray = byteArrayOf()): RouteMeta {
        extras.putByteArray(key, value)
        return this
    }

    fun withShortArray(key: String? = "", value: ShortArray = shortArrayOf()): RouteMeta {
        extras.putShortArray(key, value)
        return this
    }

    fun withCharArray(key: String? = "", value: CharArray = charArrayOf()): RouteMeta {
        extras.putCharArray(key, value)
        return this
    }

    fun withFloatArray(key: String? = "", value: FloatArray = floatArrayOf()): RouteMeta {
        extras.putFloatArray(key, value)
        return this
    }

    fun withCharSequenceArray(
        key: String? = "",
        value: Array<CharSequence?> = arrayOf()
    ): RouteMeta {
        extras.putCharSequenceArray(key, value)
        return this
    }

    /**
     * Nests the bundle under key. Its entries are not merged into extras.
     */
    fun withBundle(key: String? = "", value: Bundle = bundleOf()): RouteMeta {
        extras.putBundle(key, value)
        return this
    }

    //添加flag
    fun addFlags(flag:Int): RouteMeta {
        // This combines with any earlier value, so flags from every call are used.
        flags = if (flags == -1) flag else flags or flag
        return this
    }

    /**
     * 界面跳转
     */
    fun navigation() {
        // Delegates with an empty options bundle.
        navigation(bundleOf())
    }

    /**
     * 界面跳转
     */
    fun navigation(options: Bundle) {
        // There are three paths. If auth is not needed, or the interceptor reports a login, the
        // destination opens. Otherwise the auth page opens.
        if(!isNeedAuth) {
            val intent = Intent(this, destination)
            if(flags!=-1){
                intent.addFlags(flags)
            }
            intent.putExtras(extras)
            // The RouteMeta wrapper is used only to build the Intent; baseContext performs the
            // start.
            baseContext.startActivity(intent, options)
        } else if (interceptor.isAuthToken()) {
            val intent = Intent(this, destination)
            if(flags!=-1){
                intent.addFlags(flags)
            }
            intent.putExtras(extras)
            baseContext.startActivity(intent, options)
        } else {
            val intent = Intent(this, interceptor.onAuthPageActivity())
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context,
            // so it is the default here. Flags set with addFlags are used instead of it, not added
            // to it.
            intent.addFlags(if(flags==-1) Intent.FLAG_ACTIVITY_NEW_TASK else flags)
            val bundle = Bundle()
            bundle.putString(
                AFTER_AUTH_JUMP_TO_TARGET_PAGE,
                destination.canonicalName
            )
            bundle.putInt(
                EXTRA_AUTH_MODE,
                RouteHelper.getDefault().defaultLoginMode
            )
            // Added after the defaults, so a caller's own auth_mode or target key in extras takes
            // precedence.
            bundle.putAll(extras)
            intent.putExtras(bundle)
            // This branch starts without the options bundle.
            baseContext.startActivity(intent)

        }
    }

    /**
     * 界面跳转(请用RouteHelper#with进行构建)
     */
    fun navigation(
        caller: ActivityResultCaller,
        callback: ActivityResultCallback<ActivityResult>
    ) {
        try {
            val intent = Intent(this, destination).apply {
                putExtras(this@RouteMeta.extras)
            }
            // Null when RouteHelper registered no launcher for this caller; the ?. then skips the
            // launch silently.
            val activityResultLauncher = RouteHelper.getDefault().activityResultLauncherMap[caller]
            // The callback travels inside the input pair and is returned with the result, where
            // RouteHelper's launcher invokes it.
            activityResultLauncher?.launch(Pair(intent, callback))
        } catch (e: Exception) {
            // Any failure while building or launching is only logged and not rethrown.
            e.printStackTrace()
        }
    }

    /**
     * Bundle keys shared by RouteMeta, which writes them, and RouteHelper, which reads them in
     * withAuth and authCompleted.
     */
    companion object {
        /**
         * 登录成功后需要跳转到目标界面的参数
         */
        const val AFTER_AUTH_JUMP_TO_TARGET_PAGE = "jump_to_target_page"

        /**
         * 跳转参数装填类型
         */
        const val EXTRA_AUTH_MODE = "auth_mode"
    }
}

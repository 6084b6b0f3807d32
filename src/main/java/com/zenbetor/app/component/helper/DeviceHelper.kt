/*
 * Reads app and phone details and opens system screens: package version, build brand, model and
 * release, ANDROID_ID, APK install through FileProvider, full-screen toggling and the app's
 * settings page. Each string getter returns an empty string instead of null.
 */
package com.zenbetor.app.component.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.WindowManager
import androidx.core.content.FileProvider
import java.io.File

/**
 * 手机与应用信息
 */
object DeviceHelper {

    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getModelName(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getOSVersion(): String = Build.VERSION.RELEASE ?: ""

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** 通过FileProvider安装apk */
    @JvmStatic
    fun installApk(context: Context, filePath: String) {
        // The authority is the package name plus .fileprovider. The manifest must declare a
        // provider with that authority and a path that covers filePath, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(filePath))
        // The read grant lets the installer open the content URI, and NEW_TASK allows a context
        // that is not an activity to start it.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    @JvmStatic
    fun setWindowFullScreen(activity: Activity, fullScreen: Boolean) {
        if (fullScreen) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** 打开本应用的系统设置页（权限） */
    @JvmStatic
    fun startCurrentAppPermissionSettingActivity(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK lets a context that is not an activity start this screen.
        context.startActivity(intent)
    }
}

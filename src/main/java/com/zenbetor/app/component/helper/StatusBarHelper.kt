/*
 * Sets the status bar colour directly, and switches its icons between dark and light through
 * WindowCompat's insets controller.
 */
package com.zenbetor.app.component.helper

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * 状态栏颜色与图标明暗
 */
object StatusBarHelper {

    @JvmStatic
    fun translucent(activity: Activity, statusBarColor: Int) {
        activity.window.statusBarColor = statusBarColor
    }

    /** true：浅色状态栏（深色图标） */
    @JvmStatic
    fun setAppearanceLightStatusBars(activity: Activity, mode: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = mode
    }
}

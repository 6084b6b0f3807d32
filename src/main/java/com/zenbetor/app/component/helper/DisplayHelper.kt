/*
 * Converts dp to pixels with the given context's density, and reports the full screen size from
 * the system resources.
 */
package com.zenbetor.app.component.helper

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * 屏幕尺寸与单位换算
 */
object DisplayHelper {

    /**
     * The result is truncated: 10.5 dp at density 1.5 gives 15.75, which becomes 15 px.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Number): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
    ).toInt()

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    val screenWidth: Int
        @JvmName("screenWidthValue") get() = getScreenWidth()
}

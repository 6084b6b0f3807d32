/*
 * Wraps a Material Snackbar whose own views are hidden and replaced by a SnackBarContentLayout, so
 * the bar shows only that dark box. make() builds both parts. setIcon and setIconColorTint forward
 * to the content and return this for chaining, and show() forwards to the snackbar.
 */
package com.zenbetor.app.component.snackbar

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar

/**
 * 圆角深色提示条：在Material Snackbar上显示[SnackBarContentLayout]
 */
class SnackBar private constructor(
    private val snackbar: Snackbar,
    private val content: SnackBarContentLayout
) {

    fun setIcon(@DrawableRes icon: Int) = apply { content.setIcon(icon) }

    fun setIconColorTint(color: Int) = apply { content.setIconColorTint(color) }

    fun show() = snackbar.show()

    companion object {
        // The hex literal does not fit in Int, so Kotlin reads it as a Long; toInt() keeps the
        // same 32 ARGB bits.
        @JvmField
        val BACKGROUND_COLOR: Int = 0xE6333333.toInt()

        /** view 不在可放置提示条的布局里时返回 null */
        @JvmStatic
        fun make(view: View, msg: CharSequence): SnackBar? {
            val snackbar = try {
                // Snackbar.make throws IllegalArgumentException when it finds no suitable parent
                // above view; in that case make() returns null.
                Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
            } catch (e: IllegalArgumentException) {
                return null
            }
            // The default message and action views stay in the layout but are hidden, and the
            // background and padding are cleared, so only the added content shows.
            val layout = snackbar.view as ViewGroup
            layout.setBackgroundColor(Color.TRANSPARENT)
            layout.setPadding(0, 0, 0, 0)
            for (i in 0 until layout.childCount) layout.getChildAt(i).visibility = View.GONE
            val content = SnackBarContentLayout(view.context).apply {
                setText(msg)
                setViewCornerShape(BACKGROUND_COLOR, 10f)
            }
            layout.addView(content)
            return SnackBar(snackbar, content)
        }
    }
}

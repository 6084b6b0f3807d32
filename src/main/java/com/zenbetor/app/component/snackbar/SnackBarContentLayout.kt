/*
 * A horizontal row of an optional icon and white 14sp text, built in code. The icon stays hidden
 * until setIcon gives it an image, and the tint and text can be set at any time.
 */
package com.zenbetor.app.component.snackbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ImageViewCompat

/**
 * 提示内容：可选图标加白色文字
 */
class SnackBarContentLayout(context: Context) : LinearLayout(context) {

    private val iconView = AppCompatImageView(context)
    private val textView = AppCompatTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Pixel sizes are dp times density: at density 2, the padding is 32 by 20 px and the icon
        // is 40 px square.
        val dp = resources.displayMetrics.density
        setPadding((16 * dp).toInt(), (10 * dp).toInt(), (16 * dp).toInt(), (10 * dp).toInt())
        iconView.visibility = View.GONE
        addView(iconView, LayoutParams((20 * dp).toInt(), (20 * dp).toInt()).apply {
            // 8dp gap between icon and text. A GONE icon takes no space, its margin included, so
            // the text starts at the padding edge.
            marginEnd = (8 * dp).toInt()
        })
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(msg: CharSequence) {
        textView.text = msg
    }

    fun setIcon(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
        iconView.visibility = View.VISIBLE
    }

    fun setIconColorTint(color: Int) {
        // The tint applies even while the icon is hidden, so it can be set before or after
        // setIcon.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color))
    }
}

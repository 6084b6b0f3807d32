/*
 * A SeekBar that can be told to ignore touch input and that takes a minimum value. When isTouch is
 * false, onTouchEvent returns false without passing the event on, so dragging does nothing.
 */
package com.zenbetor.app.component.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

class TouchSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    var isTouch: Boolean = true
        /**
         * The JVM name keeps this setter from clashing with the explicit setTouch method.
         */
        @JvmName("setTouchValue") set(value) {
            field = value
            invalidate()
        }

    fun setTouch(touch: Boolean) {
        isTouch = touch
    }
    var minValue: Int = 0
        set(value) {
            field = value
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // SeekBar's min property exists only from API 26 on, so on older devices the value
                // is stored but not applied.
                min = value
            }
            invalidate()
        }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (isTouch) super.onTouchEvent(event) else false
    }
}

/*
 * Indeterminate spinner: a ValueAnimator turns angle from 0 to 360 degrees every second, without
 * end, and each frame redraws a 270-degree round-capped arc starting at that angle. start() and
 * stop() drive the animator, and detaching from the window stops it.
 */
package com.zenbetor.app.component.widget.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 旋转的圆弧加载动画
 */
class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.GRAY
    }
    private val arcBounds = RectF()
    private var angle = 0f
    /**
     * Linear and repeating, so the rotation speed is constant and there is no visible jump when
     * the angle wraps from 360 to 0.
     */
    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 1000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            angle = it.animatedValue as Float
            invalidate()
        }
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun start() {
        // The isStarted check keeps a repeated start() from restarting at angle 0.
        if (!animator.isStarted) animator.start()
    }

    fun stop() {
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Uses the smaller side inside the padding. A 100px side gives a 10px stroke and half 45,
        // so the arc's square is 90px and the outer edge of the stroke sits 50px from the center,
        // inside the view.
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // Nothing is drawn before layout, or when the padding leaves no room.
        if (size <= 0f) return
        paint.strokeWidth = size / 10f
        val half = (size - paint.strokeWidth) / 2f
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        arcBounds.set(cx - half, cy - half, cx + half, cy + half)
        canvas.drawArc(arcBounds, angle, 270f, false, paint)
    }

    override fun onDetachedFromWindow() {
        // Stops the endless animator so it no longer invalidates a view that has been detached.
        stop()
        super.onDetachedFromWindow()
    }
}

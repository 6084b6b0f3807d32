/*
 * Draws the corner brackets of a barcode's bounding rectangle, taken from BarcodeDataModel, as a
 * Drawable overlay. Each corner gets one horizontal and one vertical stroke running 60 px inward,
 * painted with a white 20 px stroke. setAlpha and setColorFilter pass their values straight to the
 * same Paint.
 */
package com.zenbetor.app.device.config.scanner

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * 伪造一个ViewFinder类，模拟一个取景器Viewfinder屏幕外叠加的矩形
 */
class BarcodeBoundingBox(private val barcodeDataModel: BarcodeDataModel) : Drawable() {

    private val boundingRectPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 20f
        // Sets a starting opacity of 200 out of 255, which setAlpha replaces.
        alpha = 200
    }

    private val boundingBoxPath = Path()

    /**
     * Sets the length of each bracket arm measured from the corner.
     */
    private val contentPadding = 60f

    override fun draw(canvas: Canvas) {
        val boundingRect = barcodeDataModel.boundingRect

        boundingBoxPath.apply {
            // Horizontal arms start 10 px outside the corner, half of the 20 px stroke width. They
            // therefore reach the outer edge of the vertical arm and fill the corner square. For
            // example, with left = 100 and top = 200, the arm runs from x = 90 to x = 160 at y =
            // 200, and the vertical arm runs from y = 200 to y = 260 at x = 100.
            moveTo(boundingRect.left.toFloat() - 10, boundingRect.top.toFloat())
            lineTo(boundingRect.left + contentPadding, boundingRect.top.toFloat())
            canvas.drawPath(this, boundingRectPaint)
            moveTo(boundingRect.left.toFloat(), boundingRect.top.toFloat())
            lineTo(boundingRect.left.toFloat(), boundingRect.top + contentPadding)
            canvas.drawPath(this, boundingRectPaint)
            // On the right side, the offsets are mirrored: the arm starts 10 px past the right
            // edge and runs 60 px to the left.
            moveTo(boundingRect.right.toFloat() + 10, boundingRect.top.toFloat())
            lineTo(boundingRect.right - contentPadding, boundingRect.top.toFloat())
            canvas.drawPath(this, boundingRectPaint)
            moveTo(boundingRect.right.toFloat(), boundingRect.top.toFloat())
            lineTo(boundingRect.right.toFloat(), boundingRect.top + contentPadding)
            canvas.drawPath(this, boundingRectPaint)
            // Bottom arms run upward, subtracting the padding from the bottom edge.
            moveTo(boundingRect.left.toFloat() - 10, boundingRect.bottom.toFloat())
            lineTo(boundingRect.left + contentPadding, boundingRect.bottom.toFloat())
            canvas.drawPath(this, boundingRectPaint)
            moveTo(boundingRect.left.toFloat(), boundingRect.bottom.toFloat())
            lineTo(boundingRect.left.toFloat(), boundingRect.bottom - contentPadding)
            canvas.drawPath(this, boundingRectPaint)
            moveTo(boundingRect.right.toFloat() + 10, boundingRect.bottom.toFloat())
            lineTo(boundingRect.right - contentPadding, boundingRect.bottom.toFloat())
            canvas.drawPath(this, boundingRectPaint)
            moveTo(boundingRect.right.toFloat(), boundingRect.bottom.toFloat())
            lineTo(boundingRect.right.toFloat(), boundingRect.bottom - contentPadding)
            canvas.drawPath(this, boundingRectPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        boundingRectPaint.alpha = alpha
    }

    override fun setColorFilter(colorFiter: ColorFilter?) {
        boundingRectPaint.colorFilter = colorFiter
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int {
        // The paint is partly transparent, so the drawable is reported as translucent.
        return PixelFormat.TRANSLUCENT
    }
}

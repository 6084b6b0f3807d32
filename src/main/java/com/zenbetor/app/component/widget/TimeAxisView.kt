/*
 * Draws a 24-hour horizontal time axis: hour labels, tick marks, a rounded track, and coloured
 * bars for each entry in timeRange. The view's width is split into 26 equal hour units, recomputed
 * in onSizeChanged. Hour h sits at unit h + 1, which leaves one unit of margin at each end. onDraw
 * paints the layers in a fixed order so the range bars land on top of the track. TimeRange turns
 * its "HH:MM" strings into the hour and minute numbers used for placement.
 */
package com.zenbetor.app.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.galbetia.viessmanndemo.R

import java.util.regex.Pattern

// 时间轴
class TimeAxisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The first and last labels are pinned to the view's edges, and the middle three sit at units
     * 7, 13 and 19.
     */
    private val timeArray = arrayOf("00:00", "06:00", "12:00", "18:00", "23:59")

    /**
     * Baseline offset for the labels; the tick, track and bar positions below are measured from
     * it.
     */
    private var timeTextHeight = 0
    private var timeAxisScale = 0f //在刻度中，一小时宽度所占的比例
    private var timeMinuteScale = 0f //在刻度中，一分钟宽度所占的比例

    //时间轴显示时间段
    var timeRange = listOf<TimeRange>()
        set(value) {
            field = value
            // A redraw is requested so that a new list shows without any other trigger.
            invalidate()
        }

    init {
        paint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = resources.getDimensionPixelSize(R.dimen.x2).toFloat()
        }
        textPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#333333")
            textSize = resources.getDimensionPixelSize(R.dimen.x24).toFloat()
        }
        Rect().run {
            textPaint.getTextBounds("00:00", 0, 5, this)
            val fontMetrics: Paint.FontMetrics = textPaint.fontMetrics
            // Subtracting descent and leading from the full bottom-to-top span gives roughly the
            // glyph height above the baseline.
            timeTextHeight = (fontMetrics.bottom - fontMetrics.top - fontMetrics.descent - fontMetrics.leading).toInt()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is fixed by the text height, the x74 dimension and the vertical padding, so
        // the drawing below is sized to fit in it.
        setMeasuredDimension(
            widthMeasureSpec, timeTextHeight +
                    resources.getDimensionPixelSize(R.dimen.x74) +
                    paddingTop +
                    paddingBottom
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, a width of 520 gives 20 px per hour and 1/3 px per minute.
        timeAxisScale = width / 26f
        timeMinuteScale = timeAxisScale / 60f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track must be drawn before the ranges; otherwise it would cover the bars.
        drawTimeText(canvas)
        drawTimeScale(canvas)
        drawTimeTrack(canvas)
        drawTimeRange(canvas)
    }

    // 绘制时间文字
    private fun drawTimeText(canvas: Canvas) {
        canvas.save()
        val textY = timeTextHeight + paddingTop.toFloat()
        timeArray.forEachIndexed { index, time ->
            textPaint.textAlign = when(index) {
                0 -> Paint.Align.LEFT
                timeArray.size - 1 -> Paint.Align.RIGHT
                else -> Paint.Align.CENTER
            }
            val timeTextWidth = textPaint.measureText(time)
            when (index) {
                // With LEFT alignment at x = 0 and RIGHT alignment at x = width, "00:00" and
                // "23:59" stay fully inside the view.
                0 -> canvas.drawText(time, 0f, textY, textPaint)
                timeArray.size - 1 -> canvas.drawText(time, width.toFloat(), textY, textPaint)
                else -> canvas.drawText(
                    time,
                    timeAxisScale * (index * 6 + 1),
                    textY,
                    textPaint)
            }
        }
        canvas.restore()
    }

    // 绘制时间刻度
    private fun drawTimeScale(canvas: Canvas) {
        canvas.save()
        paint.strokeCap = Paint.Cap.ROUND

        val longY1 = timeTextHeight + resources.getDimensionPixelSize(R.dimen.x20) + paddingTop.toFloat()
        val longY2 = timeTextHeight + resources.getDimensionPixelSize(R.dimen.x34) + paddingTop.toFloat()
        val shortY1 = timeTextHeight + resources.getDimensionPixelSize(R.dimen.x24) + paddingTop.toFloat()
        val shortY2 = timeTextHeight + resources.getDimensionPixelSize(R.dimen.x34) + paddingTop.toFloat()

        for (index in 0..26) {
            // Short ticks go on units 1 to 25, so the bare end margins have no tick.
            if (index != 0 && index != 26) {
                paint.color = Color.parseColor("#CDCDCD")
                canvas.drawLine(timeAxisScale * index, shortY1, timeAxisScale * index, shortY2, paint)
            }
            // Long ticks mark hours 0, 6, 12, 18 and 24.
            if (index == 1 || index == 7 || index == 13 || index == 19 || index == 25) {
                paint.color = Color.parseColor("#666666")
                canvas.drawLine(timeAxisScale * index, longY1, timeAxisScale * index, longY2, paint)
            }
        }

        canvas.restore()
    }

    // 绘制时间轴轨道
    private fun drawTimeTrack(canvas: Canvas) {
        canvas.save()
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = Color.parseColor("#50A6E3")
        // drawTimeRange uses the same top and height, so the range bars overlay this track
        // exactly.
        val top = timeTextHeight + resources.getDimensionPixelSize(R.dimen.x54) + paddingTop.toFloat()
        val height = resources.getDimensionPixelSize(R.dimen.x20).toFloat()
        canvas.drawRoundRect(
            RectF(
                0f,
                top,
                width.toFloat(),
                top + height
            ), height / 2f,
            height / 2f,
            paint
        )

        canvas.restore()
    }

    // 绘制时间轴时段
    private fun drawTimeRange(canvas: Canvas) {
        paint.strokeCap = Paint.Cap.ROUND
        val top = timeTextHeight + resources.getDimensionPixelSize(R.dimen.x54) + paddingTop.toFloat()
        val height = resources.getDimensionPixelSize(R.dimen.x20).toFloat()
        timeRange.forEach { range ->
            paint.color = range.modelColor
            // 开始
            val startPoint = if (range.startTimeHour() == 0 && range.startTimeMinute() == 0) {
                0f
            } else {
                // For example, 06:30 at width 520 gives 20 * 7 + 30 * (1/3) = 150 px.
                timeAxisScale * (range.startTimeHour() + 1) +
                        timeMinuteScale * range.startTimeMinute()
            }
            // 结束
            val endPoint = if (range.endTimeHour() == 23 && range.endTimeMinute() == 59) {
                width.toFloat()
            } else {
                timeAxisScale * (range.endTimeHour() + 1) +
                        timeMinuteScale * range.endTimeMinute()
            }
            canvas.drawRoundRect(
                RectF(
                    startPoint,
                    top,
                    endPoint,
                    top + height
                ),
                height / 2f,
                height / 2f,
                paint
            )
        }
    }

    data class TimeRange(
        val startTime: String,  // 开始时间。格式：XX:XX
        val endTime: String,  // 结束时间。格式：XX:XX
        val modelColor: Int = Color.parseColor("#F7913B")
    ) {
        fun startTimeHour() = getTimeValue(startTime)

        fun startTimeMinute() = getTimeValue(startTime, false)

        fun endTimeHour() = getTimeValue(endTime)

        fun endTimeMinute() = getTimeValue(endTime, false)

        private fun getTimeValue(
            data: String,
            isHour: Boolean = true
        ): Int {
            // Empty input, or a part that is not all digits, leaves the result at 0.
            var timeValue = 0
            if (data.isNotEmpty()) {
                // With no colon, both substringBefore and substringAfter return the whole string,
                // so "830" yields 830 for both hour and minute.
                val timeVStr = if (isHour) data.substringBefore(":") else data.substringAfter(":")
                if (timeVStr.isNotEmpty() && isNumber(timeVStr)) {
                    timeValue = timeVStr.toInt()
                }
            }
            return timeValue
        }

        // 判断一个字符串是否都为数字
        private fun isNumber(value: String): Boolean {
            // The pattern also matches an empty string, so the caller's isNotEmpty check is what
            // rejects empty input.
            val pattern = Pattern.compile("[0-9]*")
            val isNum = pattern.matcher(value)
            return isNum.matches()
        }
    }
}

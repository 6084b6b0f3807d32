/*
 * Vertical wheel that draws each item's string and tracks scrolling as a pixel offset, with item i
 * centered when the offset equals i times itemHeight. Dragging changes the offset directly. On
 * release, an OverScroller either flings to an end moved onto an item boundary or snaps to the
 * nearest item, and computeScroll advances it frame by frame. When the scroller finishes, settle()
 * fixes the position and calls the listeners. Only rows near the center are drawn, fading with
 * their distance from it.
 */
package com.zenbetor.app.component.widget.wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 滚轮选择器：纵向拖动或甩动，停下时对齐到最近一项并回调所选位置
 */
open class WheelPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Items are shown with toString(), so a null item is drawn as "null".
     */
    private var data: List<*> = emptyList<Any>()
    private val visibleCount = 5
    private val scroller = OverScroller(context)
    private var velocityTracker: VelocityTracker? = null
    private val minFling = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var lastY = 0f
    private var scrollState = SCROLL_STATE_IDLE
    private var onItemSelectedListener: OnItemSelectedListener? = null
    private var onWheelChangeListener: OnWheelChangeListener? = null

    /** Scroll offset in pixels; item i sits at i * itemHeight. */
    private var offsetY = 0

    var currentItemPosition = 0
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
    }
    private val selectedColor = Color.parseColor("#333333")
    private val normalColor = Color.parseColor("#BBBBBB")

    /**
     * Once laid out, five rows share the height, so a height of 250 gives rows of 50. Before
     * layout, the row height is estimated from the text size.
     */
    private val itemHeight: Int
        get() = if (height > 0) height / visibleCount
        else (paint.textSize * 2.2f).roundToInt()

    fun setData(data: List<Any?>?) {
        this.data = data ?: emptyList<Any>()
        scroller.forceFinished(true)
        // Keeps the current position if it still exists: position 7 with 3 new items becomes 2,
        // and empty data gives 0.
        val position = currentItemPosition.coerceIn(0, (this.data.size - 1).coerceAtLeast(0))
        currentItemPosition = position
        // itemHeight may still be the estimate here; onSizeChanged rebuilds the offset once the
        // real height is known.
        offsetY = position * itemHeight
        invalidate()
    }

    fun setSelectedItemPosition(position: Int, animated: Boolean) {
        if (data.isEmpty()) return
        val target = position.coerceIn(0, data.size - 1)
        scroller.forceFinished(true)
        if (animated) {
            // Animated: the scroller runs from the current offset, and settle() calls the
            // listeners when it finishes. Not animated: the offset jumps and no listener is
            // called.
            scroller.startScroll(0, offsetY, 0, target * itemHeight - offsetY)
        } else {
            offsetY = target * itemHeight
        }
        // Set at once, even while the animation is still running.
        currentItemPosition = target
        invalidate()
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        onItemSelectedListener = listener
    }

    fun setOnWheelChangeListener(listener: OnWheelChangeListener?) {
        onWheelChangeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for five rows of 2.2 times the text size plus padding; resolveSize keeps the result
        // within the parent's limit.
        val desiredHeight = (paint.textSize * 2.2f * visibleCount).roundToInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // itemHeight depends on the height, so the offset is rebuilt from the position to keep the
        // same item centered.
        offsetY = currentItemPosition * itemHeight
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) return
        val item = itemHeight
        val centerY = height / 2f
        // Only rows within three of the centered index are drawn: an offset of 250 with rows of 50
        // centers item 5 and draws items 2 to 8.
        val first = (offsetY / item - visibleCount / 2 - 1).coerceAtLeast(0)
        val last = (offsetY / item + visibleCount / 2 + 1).coerceAtMost(data.size - 1)
        val fm = paint.fontMetrics
        for (i in first..last) {
            // Row i is centered at centerY exactly when offsetY equals i * item.
            val y = centerY + i * item - offsetY
            val distance = abs(y - centerY)
            // The color is set before the alpha because setting the color also replaces the alpha.
            paint.color = if (distance < item / 2f) selectedColor else normalColor
            // The fade grows with distance and is capped so alpha never drops below 51. With
            // centerY 125 and rows of 50, a row 100px away gets 255 * (1 - 100/175) = 109.
            paint.alpha = (255 * (1f - (distance / (centerY + item)).coerceIn(0f, 0.8f))).toInt()
            // Moving the baseline by half of ascent plus descent centers the glyphs on y.
            canvas.drawText(data[i].toString(), width / 2f, y - (fm.ascent + fm.descent) / 2f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false with no data lets the touch pass on to other views.
        if (data.isEmpty()) return false
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops parents such as scrolling containers from taking over the vertical drag,
                // and halts any running fling.
                parent?.requestDisallowInterceptTouchEvent(true)
                scroller.forceFinished(true)
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving the finger up gives a positive dy and a larger offset, toward later
                // items. lastY only moves when the rounded step is non-zero, so very small moves
                // add up.
                val dy = (lastY - event.y).roundToInt()
                if (dy != 0) {
                    changeState(SCROLL_STATE_DRAGGING)
                    scrollTo(offsetY + dy)
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Pixels per second, capped at the system's maximum fling speed.
                velocityTracker?.computeCurrentVelocity(1000, maxFling.toFloat())
                val velocity = velocityTracker?.yVelocity?.toInt() ?: 0
                velocityTracker?.recycle()
                velocityTracker = null
                changeState(SCROLL_STATE_SCROLLING)
                if (abs(velocity) > minFling) {
                    // The velocity is negated because moving the finger down lowers the offset.
                    // The bounds keep the fling between the first and last item. Its end is then
                    // rounded to a row boundary: a final offset of 437 with rows of 50 becomes
                    // 450, clamped to the last item.
                    scroller.fling(0, offsetY, 0, -velocity, 0, 0, 0, (data.size - 1) * itemHeight)
                    val end = ((scroller.finalY.toFloat() / itemHeight).roundToInt() * itemHeight)
                        .coerceIn(0, (data.size - 1) * itemHeight)
                    scroller.setFinalY(end)
                } else {
                    // A slow release snaps to the nearest row: an offset of 130 with rows of 50
                    // rounds 2.6 to 3 and scrolls 20px to 150.
                    val end = (offsetY.toFloat() / itemHeight).roundToInt() * itemHeight
                    scroller.startScroll(0, offsetY, 0, end - offsetY)
                }
                invalidate()
                // Only UP counts as a click, for accessibility; CANCEL does not.
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    override fun computeScroll() {
        // Runs as part of drawing. Each step moves the offset, and postInvalidateOnAnimation
        // requests another frame until the scroller is done, at which point settle() runs.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currY)
            if (scroller.isFinished) settle() else postInvalidateOnAnimation()
        }
    }

    /**
     * A one-argument helper, separate from View.scrollTo(x, y): it changes only offsetY, never the
     * view's own scroll position. It clamps the offset between the first and last item, and with
     * empty data the upper bound stays 0.
     */
    private fun scrollTo(y: Int) {
        val max = (data.size - 1) * itemHeight
        val clamped = y.coerceIn(0, max.coerceAtLeast(0))
        // An unchanged offset skips both the scrolled callback and the redraw.
        if (clamped == offsetY) return
        offsetY = clamped
        onWheelChangeListener?.onWheelScrolled(offsetY)
        invalidate()
    }

    private fun settle() {
        // Rounds to the nearest row and snaps onto it exactly; the idle state is reported before
        // onItemSelected and onWheelSelected.
        val position = (offsetY.toFloat() / itemHeight).roundToInt().coerceIn(0, data.size - 1)
        offsetY = position * itemHeight
        currentItemPosition = position
        changeState(SCROLL_STATE_IDLE)
        onItemSelectedListener?.onItemSelected(this, data[position], position)
        onWheelChangeListener?.onWheelSelected(position)
        invalidate()
    }

    private fun changeState(state: Int) {
        // Listeners hear each change once; a repeated call with the current state is dropped.
        if (scrollState == state) return
        scrollState = state
        onWheelChangeListener?.onWheelScrollStateChanged(state)
    }

    fun interface OnItemSelectedListener {
        fun onItemSelected(picker: WheelPicker, data: Any?, position: Int)
    }

    interface OnWheelChangeListener {
        fun onWheelScrolled(offset: Int)
        fun onWheelSelected(position: Int)
        fun onWheelScrollStateChanged(state: Int)
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SCROLLING = 2
    }
}

/*
 * A square temperature control panel: it draws two circle bitmaps, plus and minus icons, an
 * optional three-segment arc indicator, the temperature value with its unit, and a tips line
 * below. Three transparent child views laid over the drawing act as the touch targets. Plus and
 * minus report through OnActionClickListener, and the centre reports through
 * OnCenterClickListener. onSizeChanged derives every rectangle and margin from the larger side,
 * and both onLayout and onDraw rely on these values. Text positions are recomputed on every draw,
 * so changing a property only needs an invalidate.
 */
package com.zenbetor.app.component.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IntDef

import com.galbetia.viessmanndemo.R

import kotlin.math.max

class ControllerPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The side length of the square, set in onSizeChanged. It is zero until the view has been
     * sized.
     */
    private var diameter: Float = 0F
    private val maxCircleRect = RectF()
    private val minCircleRect = RectF()
    private val circleArcRect = RectF()
    private val indicatorPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tempValuePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val celsiusTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val tipsTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    var tempValue: String = "--"
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var tempUnit: String = "℃"
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var tipsText: String = "目标温度"
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var tempColor: Int = Color.parseColor("#FF4A4A4A")
        set(value) {
            field = value
            invalidate()
        }

    var tipsTextColor: Int = Color.parseColor("#FFACB1B9")
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Holds one of the Scale constants, which are step indices rather than percentages.
     */
    private var indicatorScale: Int = 0

    var isShowIndicator: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    private val maxCircleBitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.icon_temp_max_circle)
    }

    /**
     * The margin has two uses: it insets the inner circle from the outer edge, and it sets the
     * initial width and height of the plus and minus children.
     */
    private val minCircleMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.x110).toFloat()
    }

    private val minCircleBitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.icon_temp_min_circle)
    }
    private val plusBitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.icon_temp_controller_plus)
    }
    private var plusTopMargin = 0F

    private val minusBitmap by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.icon_temp_controller_minus)
    }
    private var minusBottomMargin = 0F

    private var tempValueWidth = 0F
    private var tempValueX = 0F
    private var tempValueY = 0F

    private var tipsTextX = 0F
    private var tipsTextY = 0F

    private lateinit var plusView: View
    private lateinit var minusView: View
    private lateinit var centerView: View
    private var centerViewSize = 100

    private var onActionClickListener: OnActionClickListener? = null
    private var onCenterClickListener: OnCenterClickListener? = null

    interface OnActionClickListener {
        /**
         * type is true for the plus target and false for the minus target.
         */
        fun onActionClick(view: View, type: Boolean)
    }

    interface OnCenterClickListener {
        fun onCenterClick()
    }

    fun setOnActionClickListener(listener: OnActionClickListener) {
        onActionClickListener = listener
    }

    fun setOnCenterClickListener(listener: OnCenterClickListener) {
        onCenterClickListener = listener
    }

    fun getPlusView(): View {
        return plusView
    }

    fun getMinusView(): View {
        return minusView
    }

    fun getCenterView(): View {
        return centerView
    }

    init {

        // ViewGroup skips onDraw by default, so without this call none of the panel would be
        // painted.
        setWillNotDraw(false)

        indicatorPaint.apply {
            isDither = true
            isAntiAlias = true
            strokeWidth = 14F
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color = Color.parseColor("#FFD4D4D4")
        }

        tempValuePaint.apply {
            strokeWidth = 20F
        }

        // plus view
        plusView = View(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        // The order of the addView calls matters: onLayout places children by index, with plus at
        // 0, minus at 1 and centre at 2.
        addView(plusView, minCircleMargin.toInt(), minCircleMargin.toInt())
        plusView.setOnClickListener {
            onActionClickListener?.onActionClick(plusView, true)
        }

        // minus view
        minusView = View(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        addView(minusView, minCircleMargin.toInt(), minCircleMargin.toInt())
        minusView.setOnClickListener {
            onActionClickListener?.onActionClick(minusView, false)
        }

        // center view
        centerView = View(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        addView(centerView, centerViewSize, centerViewSize)
        centerView.setOnClickListener {
            onCenterClickListener?.onCenterClick()
        }
    }

    @IntDef(value = [
        Scale.SCALE_0,
        Scale.SCALE_30,
        Scale.SCALE_60,
        Scale.SCALE_100])
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
    annotation class Scale {
        companion object {
            const val SCALE_0 = 0
            const val SCALE_30 = 1
            const val SCALE_60 = 2
            const val SCALE_100 = 3
        }
    }

    /**
     * An unrecognised value is stored as given and drawn like SCALE_0, with every segment
     * unfilled.
     */
    fun setScale(@Scale value: Int) {
        indicatorScale = value
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // The spec mode is ignored and the larger side is used for both dimensions. For example,
        // sizes 600 by 400 measure as 600 by 600.
        val squareSideLength = max(width, height)
        setMeasuredDimension(squareSideLength, squareSideLength)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // This uses minCircleRect, which onSizeChanged fills before layout. Plus covers the strip
        // above the inner circle, minus covers the strip below it, and centre covers the inner
        // circle itself.
        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            when (index) {
                0 -> childView.layout(minCircleRect.left.toInt(), 0,
                    minCircleRect.right.toInt(), minCircleRect.top.toInt())
                1 -> childView.layout(minCircleRect.left.toInt(),
                    minCircleRect.bottom.toInt(), minCircleRect.right.toInt(), diameter.toInt())
                2 -> childView.layout(minCircleRect.left.toInt(),
                    minCircleRect.top.toInt(), minCircleRect.right.toInt(), minCircleRect.bottom.toInt())
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        diameter = max(w, h).toFloat()

        maxCircleRect.left = 0F
        maxCircleRect.top = 0F
        maxCircleRect.right = diameter
        maxCircleRect.bottom = diameter

        minCircleRect.left = minCircleMargin
        minCircleRect.top = minCircleMargin
        minCircleRect.right = diameter - minCircleMargin
        minCircleRect.bottom = diameter - minCircleMargin

        // This centres the plus icon in the band above the inner circle and shifts it 20 pixels
        // down. For example, with a 110 margin and a 40-pixel icon, the top is (110 - 40) / 2 + 20
        // = 55.
        plusTopMargin = (minCircleRect.top - plusBitmap.height) / 2 + 20F
        // This reduces to the inner circle's bottom plus half the icon height, minus 20. For
        // example, with diameter 600, margin 110 and a 40-pixel icon: 600 - (600 - 490 - 20) - 20
        // = 490.
        minusBottomMargin = diameter - (diameter - minCircleRect.bottom - minusBitmap.height / 2F) - 20F

        // The arcs sit inside the inner circle, inset on every side by the x20 dimension.
        val minCircleStrokeWidth = resources.getDimensionPixelSize(R.dimen.x20)
        circleArcRect.left = minCircleRect.left + minCircleStrokeWidth
        circleArcRect.top = minCircleRect.top + minCircleStrokeWidth
        circleArcRect.right = minCircleRect.right - minCircleStrokeWidth
        circleArcRect.bottom = minCircleRect.bottom - minCircleStrokeWidth
    }

    override fun onDraw(canvas: Canvas) {

        // max circle
        canvas.drawBitmap(maxCircleBitmap, null, maxCircleRect, null)

        // min circle
        canvas.drawBitmap(minCircleBitmap, null, minCircleRect, null)

        centerViewSize = max(minCircleBitmap.width, minCircleBitmap.height)

        // plus icon
        canvas.drawBitmap(plusBitmap, diameter / 2 - plusBitmap.width / 2, plusTopMargin, null)

        // minus icon
        canvas.drawBitmap(minusBitmap, diameter / 2 - minusBitmap.width / 2, minusBottomMargin, null)


        // The three segments span 180 to 220, 230 to 310 and 320 to 360 degrees, measured
        // clockwise from three o'clock, so together they cover the upper half with 10-degree gaps.
        // Each branch sets the paint colour before its first arc, so a colour left over from an
        // earlier frame never leaks into the next.
        if (isShowIndicator) {
            when (indicatorScale) {
                Scale.SCALE_30 -> {
                    indicatorPaint.color = Color.parseColor("#FF6DD27A")
                    canvas.drawArc(circleArcRect, 180F, 40F, false, indicatorPaint)
                    indicatorPaint.color = Color.parseColor("#FFD4D4D4")
                    canvas.drawArc(circleArcRect, 230F, 80F, false, indicatorPaint)
                    canvas.drawArc(circleArcRect, 320F, 40F, false, indicatorPaint)
                }
                Scale.SCALE_60 -> {
                    indicatorPaint.color = Color.parseColor("#FF6DD27A")
                    canvas.drawArc(circleArcRect, 180F, 40F, false, indicatorPaint)
                    canvas.drawArc(circleArcRect, 230F, 80F, false, indicatorPaint)
                    indicatorPaint.color = Color.parseColor("#FFD4D4D4")
                    canvas.drawArc(circleArcRect, 320F, 40F, false, indicatorPaint)
                }
                Scale.SCALE_100 -> {
                    indicatorPaint.color = Color.parseColor("#FF6DD27A")
                    canvas.drawArc(circleArcRect, 180F, 40F, false, indicatorPaint)
                    canvas.drawArc(circleArcRect, 230F, 80F, false, indicatorPaint)
                    canvas.drawArc(circleArcRect, 320F, 40F, false, indicatorPaint)
                }
                else -> {
                    indicatorPaint.color = Color.parseColor("#FFD4D4D4")
                    canvas.drawArc(circleArcRect, 180F, 40F, false, indicatorPaint)
                    canvas.drawArc(circleArcRect, 230F, 80F, false, indicatorPaint)
                    canvas.drawArc(circleArcRect, 320F, 40F, false, indicatorPaint)
                }
            }
        }

        // measure temp value size
        tempValuePaint.setTextSize(resources.getDimensionPixelSize(R.dimen.x64).toFloat())
        tempValueWidth = tempValuePaint.measureText(tempValue)

        celsiusTextPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.x34).toFloat())

        // The value and unit are centred as one block. For example, with a value 80 wide and a
        // unit 30 wide, x = diameter / 2 - 55. The 10-pixel gap added before the unit is not part
        // of this width.
        tempValueX = diameter / 2 - (tempValueWidth + celsiusTextPaint.measureText(tempUnit)) / 2

        // This is a text baseline. When the indicator is shown, the value moves down by half the
        // font descent plus 10 pixels.
        tempValueY = if (isShowIndicator) {
            diameter / 2 + tempValuePaint.fontMetrics.descent / 2 + 10
        } else {
            diameter / 2
        }

        // measure tips hint size
        tipsTextPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.x30).toFloat())
        tipsTextX = diameter / 2 - tipsTextPaint.measureText(tipsText) / 2
        // The tips line is placed relative to the value's baseline, so it follows the value when
        // the indicator is toggled.
        tipsTextY = tempValueY + tipsTextPaint.fontMetrics.descent + 40

        // draw temp value
        tempValuePaint.color = tempColor
        canvas.drawText(tempValue, 0, tempValue.length, tempValueX, tempValueY, tempValuePaint)

        // draw unit text
        celsiusTextPaint.color = tempColor
        // The unit starts 10 pixels after the value and sits 6 pixels higher, because its text
        // size is smaller.
        canvas.drawText(tempUnit, 0,
            tempUnit.length, tempValueX + tempValueWidth + 10, tempValueY - 6, celsiusTextPaint)

        // draw tips text
        tipsTextPaint.color = tipsTextColor
        canvas.drawText(tipsText, 0,
            tipsText.length, tipsTextX, tipsTextY, tipsTextPaint)
    }
}

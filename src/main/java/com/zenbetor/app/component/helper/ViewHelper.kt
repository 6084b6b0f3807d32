/*
 * Extension helpers for Android views that format a currency amount, style tab titles, install
 * click listeners and slide views in or out with translate animations. The currency helper
 * prepends a currency symbol and sizes it smaller than the amount using two relative-size spans
 * split at the symbol's length. The lambda-based slide-in builds an AnimationListener and passes
 * it to the listener-based overload, which does the actual work. Slide-in leaves the view VISIBLE
 * with its final transform kept. Slide-out instead sets the view GONE when its animation ends.
 */
package com.zenbetor.app.component.helper

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * 将整个字符串里无关紧要的字符缩小，重点强调币值部分
 */
fun TextView.setCurrencyAmount(amount: String) {
    // The symbol's length is the split point between the two size spans, so both spans depend on
    // it.
    val currencySymbol = BigDecimalHelper.getCurrencySymbol()
    val symbolSpanRate = 0.8f
    val amountSpanRate = 1.0f
    // An empty amount is shown as 0.00. For example, a one-character symbol plus "12.50" gives six
    // characters: the symbol span covers 0..1 at 0.8x and the amount span covers 1..6 at 1.0x.
    val currencyText = currencySymbol + (if (TextHelper.isEmpty(amount)) "0.00" else amount)
    val builder = SpannableStringBuilder()
    builder.append(currencyText)
    builder.setSpan(
        RelativeSizeSpan(symbolSpanRate),
        0,
        currencySymbol.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    builder.setSpan(
        RelativeSizeSpan(amountSpanRate),
        currencySymbol.length,
        currencyText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // SpannedString takes an immutable copy, so later edits to the builder would not reach the
    // TextView.
    val spannedAmount = SpannedString(builder)
    this.text = spannedAmount
}

/**
 * 设置tab标题样式
 *
 * @param style 字体样式，如 Typeface.BOLD
 *
 */
fun TabLayout.Tab.setDefaultTabTextStyle(style: Int) {
    // A tab view that is not a LinearLayout yields a child count of zero, so nothing is restyled.
    val linearTabLayout: LinearLayout? = view as? LinearLayout
    // 标题有缩放动画，关闭裁剪以免被遮挡
    linearTabLayout?.setClipChildren(false)
    linearTabLayout?.setClipToPadding(false)
    val childCount = linearTabLayout?.childCount ?: 0
    for (j in 0 until childCount) {
        val tabViewChild = linearTabLayout?.getChildAt(j)
        // Only TextView children are restyled; any other child keeps its look.
        if (tabViewChild is TextView) {
            // The typeface changes at once while the scale animates over 150 ms. Only a style
            // exactly equal to Typeface.BOLD reaches 1.05, so BOLD_ITALIC shrinks to 0.95 like
            // NORMAL.
            tabViewChild.typeface =
                Typeface.defaultFromStyle(style)
            // 粗体时放大，其余缩小
            tabViewChild.animate().scaleX(if (style == Typeface.BOLD) 1.05f else 0.95f)
                .scaleY(if (style == Typeface.BOLD) 1.05f else 0.95f)
                .setDuration(150).start()

        }
    }
}


/**
 * 增加防止view快速点击的设置，防止重复点击的样式
 *
 * @param delay 快速点击时间的毫秒数
 */
fun View.setSingleClick(delay: Long = 0, block: View.OnClickListener) {
    val onViewClick = OnViewClickListener(delay, block)
    // setOnClickListener replaces any click listener already set on this view; the delay is passed
    // to OnViewClickListener unchanged.
    setOnClickListener(onViewClick)
}


/**
 * 滑入显示，默认从上方出现
 */
fun View.translateSlideIn(
    duration: Long = 300,
    onStart: ((animation: Animation) -> Unit)? = null,
    onEnd: ((animation: Animation) -> Unit)? = null,
    onRepeat: ((animation: Animation) -> Unit)? = null,
    isNeedAnimation: Boolean = true,
    direction: AnimationDirection = AnimationDirection.TOP_TO_BOTTOM
): TranslateAnimation? {
    // Adapts the three optional lambdas into one listener; a null lambda makes its callback a
    // no-op, and this listener is passed on even when all three are null.
    val animationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            onStart?.invoke(animation)
        }

        override fun onAnimationEnd(animation: Animation) {
            onEnd?.invoke(animation)
        }

        override fun onAnimationRepeat(animation: Animation) {
            onRepeat?.invoke(animation)
        }
    }
    return translateSlideIn(
        duration = duration,
        listener = animationListener,
        isNeedAnimation = isNeedAnimation,
        direction = direction
    )
}

fun View.translateSlideIn(
    duration: Long = 300,
    listener: Animation.AnimationListener? = null,
    isNeedAnimation: Boolean = true,
    direction: AnimationDirection = AnimationDirection.TOP_TO_BOTTOM
): TranslateAnimation? {
    // Without animation, any running animation, including a transform held by fillAfter, is
    // cleared so the view shows at its laid-out position. The null return means callers must not
    // assume an animation exists.
    if (!isNeedAnimation) {
        clearAnimation()
        this.visibility = View.VISIBLE
        return null
    } else {
        // Offsets are RELATIVE_TO_SELF, so each start value is a multiple of the view's own size.
        // For a 200 px tall view, TOP_TO_BOTTOM starts at y = -200 and ends at 0, while
        // LEFT_TO_RIGHT starts one width to the left.
        val animation = when (direction) {
            AnimationDirection.LEFT_TO_RIGHT -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0F
            )
            AnimationDirection.TOP_TO_BOTTOM -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0F
            )
            AnimationDirection.RIGHT_TO_LEFT -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0F
            )
            AnimationDirection.BOTTOM_TO_TOP -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0F
            )
        }
        animation.interpolator = DecelerateInterpolator()
        animation.duration = duration
        animation.fillAfter = true //设置为true，动画转化结束后被应用
        if (listener != null) {
            animation.setAnimationListener(listener)
        }
        // The view is made visible before starting so the animation is drawn from its first frame.
        visibility = View.VISIBLE
        startAnimation(animation)
        return animation
    }
}


/**
 * 滑出并隐藏 View，结束时回调 listener 的 onAnimationEnd
 */
fun View.translateSlideOut(
    duration: Long = 300,
    listener: Animation.AnimationListener? = null,
    isNeedAnimation: Boolean = true,
    direction: AnimationDirection = AnimationDirection.BOTTOM_TO_TOP
): TranslateAnimation? {
    // Hiding without animation sets GONE at once and returns null, with no listener callbacks.
    if (!isNeedAnimation) {
        clearAnimation()
        this.visibility = View.GONE
        return null
    } else {
        // Each direction ends one own width or height away from the laid-out position. For
        // example, the default BOTTOM_TO_TOP ends at y = -height, moving the view upward out of
        // its place.
        val animation = when (direction) {
            AnimationDirection.LEFT_TO_RIGHT -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0F,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            AnimationDirection.TOP_TO_BOTTOM -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f
            )
            AnimationDirection.RIGHT_TO_LEFT -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                0F,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            AnimationDirection.BOTTOM_TO_TOP -> TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                -1f
            )
        }
        // No fillAfter is set here, because the end callback hides the view instead of keeping the
        // final transform.
        animation.interpolator = DecelerateInterpolator()
        animation.duration = duration
        // 动画结束后隐藏 View
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                listener?.onAnimationStart(animation)
            }

            // Visibility becomes GONE before the caller's onAnimationEnd runs, so that callback
            // already sees the view hidden.
            override fun onAnimationEnd(animation: Animation) {
                this@translateSlideOut.visibility = View.GONE
                listener?.onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animation) {
                listener?.onAnimationRepeat(animation)
            }
        })
        startAnimation(animation)
        return animation
    }
}

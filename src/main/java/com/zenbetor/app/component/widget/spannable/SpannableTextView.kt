/*
 * Builds its text from Slices: addSlice only collects them, and display() joins all collected
 * slices in order and attaches color, background and click spans to each slice's range.
 */
package com.zenbetor.app.component.widget.spannable

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * 由多段[Slice]拼成的文字，每段可有颜色、背景与点击
 */
class SpannableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Slices stay in the list after display(), so calling addSlice and then display() again shows
     * the old and new slices together.
     */
    private val slices = mutableListOf<Slice>()

    fun addSlice(vararg slice: Slice) {
        slices.addAll(slice)
    }

    /** 按加入顺序显示所有片段 */
    fun display() {
        val builder = SpannableStringBuilder()
        var clickable = false
        slices.forEach { slice ->
            val start = builder.length
            // start and end mark only this slice's characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps a
            // span from spreading to text inserted at its edges.
            builder.append(slice.text)
            val end = builder.length
            slice.textColor?.let {
                builder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            slice.backgroundColor?.let {
                builder.setSpan(BackgroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            slice.onTextClick?.let { click ->
                clickable = true
                builder.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = click.onTextClick(widget, slice)

                    // ClickableSpan draws in the link color with an underline by default; this
                    // override keeps the slice's own color, if it has one, and removes the
                    // underline.
                    override fun updateDrawState(ds: TextPaint) {
                        slice.textColor?.let { ds.color = it }
                        ds.isUnderlineText = false
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // A ClickableSpan only receives taps through LinkMovementMethod; the transparent highlight
        // hides the press flash.
        if (clickable) {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        text = builder
    }
}

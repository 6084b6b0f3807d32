/*
 * Adds horizontal dividers to a vertical RecyclerView. getItemOffsets reserves size pixels above
 * or below items according to the style bits, and onDraw paints bars of the same height into those
 * gaps. Both methods use the same position rules, so each painted bar lands in reserved space.
 */
package com.zenbetor.app.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 纵向列表分割线。style按位：1 = 首项之前与末项之后，2 = 相邻两项之间（3 = 两者都有）
 */
class LinearDividerDecoration private constructor(builder: Builder) : RecyclerView.ItemDecoration() {

    private val size = builder.size
    private val style = builder.style
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = builder.color }

    /**
     * Style 3 sets both bits, so edge and between spacing both apply.
     */
    private fun hasEdges() = style and STYLE_EDGES != 0
    private fun hasBetween() = style and STYLE_BETWEEN != 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        // Space above an item is added only for the first item, and only with the edge bit.
        val top = if (position == 0 && hasEdges()) size else 0
        // The last item gets edge spacing below it, and every other item gets between spacing.
        // With style 3, size 2 and three items, the offsets are top 2/bottom 2, then 0/2, then
        // 0/2. A single item is both first and last.
        val bottom = when {
            position == count - 1 -> if (hasEdges()) size else 0
            hasBetween() -> size
            else -> 0
        }
        outRect.set(0, top, 0, bottom)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The default color is transparent, so without setColor the space is reserved but nothing
        // is drawn.
        if (paint.color == Color.TRANSPARENT) return
        // Bars span the parent's width inside its horizontal padding.
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (position == 0 && hasEdges()) {
                // Follows the child's margin and translation so the bar moves with animated items;
                // it fills the top gap just above the first item.
                val bottom = child.top - params.topMargin + child.translationY
                c.drawRect(left, bottom - size, right, bottom, paint)
            }
            // Same rule as the bottom offset: after the last item only with the edge bit, after
            // any other item only with the between bit.
            if ((position == count - 1 && hasEdges()) || (position < count - 1 && hasBetween())) {
                val top = child.bottom + params.bottomMargin + child.translationY
                c.drawRect(left, top, right, top + size, paint)
            }
        }
    }

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        /**
         * Defaults: a 1px bar between items, transparent.
         */
        internal var size = 1
        internal var style = STYLE_BETWEEN
        internal var color = Color.TRANSPARENT

        fun setSize(size: Int) = apply { this.size = size }

        fun setStyle(style: Int) = apply { this.style = style }

        fun setColor(color: Int) = apply { this.color = color }

        fun build() = LinearDividerDecoration(this)
    }

    companion object {
        const val STYLE_EDGES = 1
        const val STYLE_BETWEEN = 2

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

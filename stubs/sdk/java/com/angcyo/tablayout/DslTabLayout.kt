// Stand-in for angcyo DslTabLayout: a horizontal row whose child views are the tabs; a click selects one and tells the config's listeners.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val tabLayoutConfig = DslTabLayoutConfig()

    var currentItemIndex: Int = -1
        private set

    init {
        orientation = HORIZONTAL
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabLayoutConfig.config()
    }

    /** The first tab is selected once the row is laid out, when nothing was selected before. */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (currentItemIndex < 0 && childCount > 0) post { if (currentItemIndex < 0) setCurrentItem(0, false) }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true) }
    }

    /** Selects the tab at [index]; a listener answering true keeps the selection from changing. */
    fun setCurrentItem(index: Int, fromUser: Boolean = false) {
        if (index !in 0 until childCount || index == currentItemIndex) return
        if (tabLayoutConfig.onSelectItemView(getChildAt(index), index, true, fromUser)) return
        if (currentItemIndex in 0 until childCount) {
            getChildAt(currentItemIndex).isSelected = false
            tabLayoutConfig.onSelectItemView(getChildAt(currentItemIndex), currentItemIndex, false, fromUser)
        }
        currentItemIndex = index
        getChildAt(index).isSelected = true
    }
}

class DslTabLayoutConfig {

    private var selectListener: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean = { _, _, _, _ -> false }

    fun setOnSelectItemView(listener: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean) {
        selectListener = listener
    }

    internal fun onSelectItemView(itemView: View, index: Int, select: Boolean, fromUser: Boolean) =
        selectListener(itemView, index, select, fromUser)
}

/*
 * Describes one row of the quick popup menu, and QuickPopupAdapter reads it on every bind.
 * Subclasses override only what differs from the defaults: empty title, no icon, and centered grey
 * normal text at 24 px.
 */
package com.zenbetor.app.component.popup

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * description：数据源
 */
open class IQuickPopupDataSource constructor() {

    open fun id(): Int = 0

    open fun title(): String = ""

    open fun titleIcon(): Drawable? = null

    open fun isSelected(): Boolean = false

    open fun titleSize(): Float = 24F

    open fun titleColor(): Int = Color.parseColor("#333333")

    open fun titleGravity(): Int = Gravity.CENTER

    open fun titleStyle(): Int = Typeface.NORMAL

}

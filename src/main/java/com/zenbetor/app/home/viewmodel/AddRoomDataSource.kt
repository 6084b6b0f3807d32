/*
 * Supplies a quick popup's entry for adding a room: a fixed Chinese title, its text size read from
 * the x28 dimension in pixels, and an icon loaded with the current theme.
 */
package com.zenbetor.app.home.viewmodel

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import com.galbetia.viessmanndemo.R
import com.zenbetor.app.component.popup.IQuickPopupDataSource

class AddRoomDataSource(private val context: Context): IQuickPopupDataSource() {
    override fun title(): String {
        return "添加房间"
    }

    override fun titleSize(): Float {
        return context.resources.getDimensionPixelSize(R.dimen.x28).toFloat()
    }

    override fun titleIcon(): Drawable? {
        return ResourcesCompat.getDrawable(context.resources, R.drawable.svg_pop_add_room, context.theme)
    }


}

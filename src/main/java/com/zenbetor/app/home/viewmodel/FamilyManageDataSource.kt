/*
 * Supplies a quick popup's family management entry: a fixed Chinese title in bold, at a size the
 * caller passes in.
 */
package com.zenbetor.app.home.viewmodel

import android.graphics.Typeface

import com.zenbetor.app.component.popup.IQuickPopupDataSource

class FamilyManageDataSource(private val size: Float): IQuickPopupDataSource() {
    override fun title(): String {
        return "家庭管理"
    }

    override fun titleSize(): Float {
        return size
    }

    override fun titleStyle(): Int {
        return Typeface.BOLD
    }
}

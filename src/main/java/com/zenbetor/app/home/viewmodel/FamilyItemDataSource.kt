/*
 * Supplies a quick popup's entry for one family. The title is the FamilyBody's familyName, the
 * size comes from the x28 dimension, and the gravity is set to NO_GRAVITY.
 */
package com.zenbetor.app.home.viewmodel

import android.content.Context
import android.view.Gravity

import com.galbetia.viessmanndemo.R
import com.zenbetor.app.component.popup.IQuickPopupDataSource
import com.zenbetor.app.repository.data.model.FamilyBody

class FamilyItemDataSource(private val body: FamilyBody, private val context: Context): IQuickPopupDataSource() {
    override fun title(): String {
        return body.familyName
    }

    override fun titleSize(): Float {
        return context.resources.getDimensionPixelSize(R.dimen.x28).toFloat()
    }

    override fun titleGravity(): Int {
        return Gravity.NO_GRAVITY
    }
}

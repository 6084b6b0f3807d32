/*
 * A three-step progress indicator: it inflates its own layout, looks up three step badges and
 * their labels, and restyles them when setCurrentStep is called. A handled call highlights exactly
 * one step and resets the other two. The highlighted badge gets an accent-tinted pill background
 * with white text. The default badges get a transparent pill outlined with a stroke, and their
 * labels take the stroke colour. The lateinit fields are filled in init right after inflation, so
 * they are ready before any public call.
 */
package com.zenbetor.app.component.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.galbetia.viessmanndemo.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.helper.ColorHelper

@SuppressLint("ResourceType")
class ConfigNetworkIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null)
    : ConstraintLayout(context, attrs) {

    private lateinit var indicator1: TextView
    private lateinit var indicator2: TextView
    private lateinit var indicator3: TextView

    private lateinit var indicatorText1: TextView
    private lateinit var indicatorText2: TextView
    private lateinit var indicatorText3: TextView

    init {
        inflate(context, R.layout.widget_config_network_indicator, this)
        // These ids must exist in widget_config_network_indicator; findViewById runs against the
        // tree that was just inflated into this layout.
        indicator1 = findViewById(R.id.config_network_step_1)
        indicator2 = findViewById(R.id.config_network_step_2)
        indicator3 = findViewById(R.id.config_network_step_3)
        indicatorText1 = findViewById(R.id.config_network_step_1_text)
        indicatorText2 = findViewById(R.id.config_network_step_2_text)
        indicatorText3 = findViewById(R.id.config_network_step_3_text)
    }

    /**
     * Steps are numbered from 1. An index outside 1 to 3 matches no branch and leaves every badge
     * in its previous style.
     */
    fun setCurrentStep(index: Int) {
        when(index) {
            1 -> {
                setSelectedState(indicator1, indicatorText1)
                setDefaultState(indicator2, indicatorText2)
                setDefaultState(indicator3, indicatorText3)
            }
            2 -> {
                setDefaultState(indicator1, indicatorText1)
                setSelectedState(indicator2, indicatorText2)
                setDefaultState(indicator3, indicatorText3)
            }
            3 -> {
                setDefaultState(indicator1, indicatorText1)
                setDefaultState(indicator2, indicatorText2)
                setSelectedState(indicator3, indicatorText3)
            }
        }
    }

    private fun setDefaultState(
        indicator: TextView,
        indicatorText: TextView
    ) {
        // The stroke width is read from the x2 dimension each time. The same fixed colour is used
        // for the stroke, the badge text and the label.
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.x2).toFloat()
        val strokeColor = Color.parseColor("#ACB1B9")

        indicator.setTextColor(strokeColor)

        // A fresh drawable with pill corners is built on every call. The transparent tint keeps
        // the interior see-through, so only the stroke shows.
        MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
        ).apply {
            setTint(Color.TRANSPARENT)
            setStroke(strokeWidth, strokeColor)
        }.also {
            indicator.background = it
        }

        indicatorText.setTextColor(strokeColor)
    }

    @SuppressLint("ResourceType")
    private fun setSelectedState(
        indicator: TextView,
        indicatorText: TextView
    ) {
        // The accent colour is obtained through ColorHelper for the colorAccent attribute and
        // reused for the label, so the selected badge and its text share one colour.
        val colorAccent = ColorHelper.getAttrColorValue(context, com.bumptech.glide.R.attr.colorAccent)

        indicator.setTextColor(Color.WHITE)

        MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(ShapeAppearanceModel.PILL)
                .build()
        ).apply {
            setTint(colorAccent)
        }.also {
            indicator.background = it
        }

        indicatorText.setTextColor(colorAccent)
    }
}

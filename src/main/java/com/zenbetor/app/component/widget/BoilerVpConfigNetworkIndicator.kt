/*
 * A two-step progress indicator: it inflates a layout holding two step badges and two labels, then
 * restyles them each time setCurrentStep is called. Each handled call highlights one step and
 * resets the other. A highlighted badge gets a filled pill background tinted with the accent
 * colour and white text. A default badge gets a transparent pill with a stroke, and its text and
 * label take the stroke colour. Until the first call the badges keep whatever styling the layout
 * gives them.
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
class BoilerVpConfigNetworkIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    private lateinit var indicator1: TextView
    private lateinit var indicator2: TextView

    private lateinit var indicatorText1: TextView
    private lateinit var indicatorText2: TextView

    init {
        inflate(context, R.layout.widget_boiler_vp_config_network_indicator, this)

        indicator1 = findViewById(R.id.config_network_step_1)
        indicator2 = findViewById(R.id.config_network_step_2)
        indicatorText1 = findViewById(R.id.config_network_step_1_text)
        indicatorText2 = findViewById(R.id.config_network_step_2_text)
    }

    /**
     * Only 1 and 2 are handled. Any other index changes nothing, so both steps keep the state from
     * the previous call.
     */
    fun setCurrentStep(index: Int) {
        when (index) {
            1 -> {
                setSelectedState(indicator1, indicatorText1)
                setDefaultState(indicator2, indicatorText2)
            }

            2 -> {
                setDefaultState(indicator1, indicatorText1)
                setSelectedState(indicator2, indicatorText2)
            }
        }
    }

    private fun setDefaultState(
        indicator: TextView,
        indicatorText: TextView,
    ) {
        // The stroke width is the x2 dimension in pixels. The same colour is used for the badge
        // text, the stroke and the label, so a default badge reads as an outline.
        val strokeWidth = resources.getDimensionPixelSize(R.dimen.x2).toFloat()
        val strokeColor = Color.parseColor("#ACB1B9")

        indicator.setTextColor(strokeColor)

        // A new pill-shaped drawable is built on every call, so each badge gets its own background
        // instance instead of sharing one between steps.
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
        indicatorText: TextView,
    ) {
        // The accent colour comes from ColorHelper for the colorAccent attribute. It fills the
        // badge and also colours the label, so the two match.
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

/*
 * Shows a dialog that lets the user pick a boost mode, cooling or heating, and reports the choice
 * through a callback. The starting mode comes from the fragment arguments. Each mode button
 * rewrites boostModeCode and restyles both buttons, so the highlighted button always matches the
 * stored code. The callback must be set before the user confirms, because it is read only when
 * confirm is clicked. Cancel dismisses without reporting anything.
 */
package com.zenbetor.app.common

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogBoostModeSelectorBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.ColorHelper

class BoostModeSelectorDialog : BaseDialogFragment<DialogBoostModeSelectorBinding>() {

    companion object {
        const val EXTRAS_EXTERNAL_MACHINE_MODE = "external_machine_mode"
    }

    // 0: cooling, 1: heating
    private var boostModeCode: Int = 0
    /**
     * Invoked only by the confirm button; if it is still null, confirming just dismisses and the
     * choice is lost.
     */
    private var onBoostModeSelectedCallbacks: ((Int) -> Unit)? = null

    fun setBoostModeSelectedCallbacks(callbacks: (Int) -> Unit) {
        onBoostModeSelectedCallbacks = callbacks
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogBoostModeSelectorBinding {
        return DialogBoostModeSelectorBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // Gives the root a white rounded-rectangle background with all four corners sized from the
        // x20 dimension.
        val cornerSize = requireContext().resources.getDimensionPixelSize(R.dimen.x20).toFloat()
        binding.root.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(cornerSize)
                .build()
        ).apply {
            setTint(Color.WHITE)
        }
    }

    override fun onInitData() {
        // Missing arguments fall back to an empty bundle, so the default is 0 (cooling). A stored
        // value such as 2 is kept as is: it is styled like heating and passed to the callback
        // unchanged unless a mode button is clicked first.
        boostModeCode = (arguments ?: Bundle.EMPTY).getInt(EXTRAS_EXTERNAL_MACHINE_MODE, 0)
        notifyButtonStyle()

        binding.deviceBoostModeCool.setOnClickListener {
            boostModeCode = 0
            notifyButtonStyle()
        }

        binding.deviceBoostModeHeat.setOnClickListener {
            boostModeCode = 1
            notifyButtonStyle()
        }

        binding.deviceBoostModeCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.deviceBoostModeConfirm.setOnClickListener {
            onBoostModeSelectedCallbacks?.invoke(boostModeCode)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Any code other than 0 highlights the heat button, so exactly one of the two buttons is ever
     * highlighted.
     */
    private fun notifyButtonStyle() {
        if (boostModeCode == 0) {
            setButtonSelectedStyle(binding.deviceBoostModeCool)
            setButtonDefaultStyle(binding.deviceBoostModeHeat)
        } else {
            setButtonDefaultStyle(binding.deviceBoostModeCool)
            setButtonSelectedStyle(binding.deviceBoostModeHeat)
        }
    }

    private fun setButtonDefaultStyle(button: MaterialButton) {
        val theme = ColorHelper.getAttrColorValue(
            requireContext(),
            com.bumptech.glide.R.attr.colorAccent
        )
        // -0x1 is opaque white as an ARGB int, so the unselected button has a white fill with
        // accent-colored outline, icon and text.
        button.backgroundTintList = ColorStateList.valueOf(-0x1)
        button.strokeColor = ColorStateList.valueOf(theme)
        button.strokeWidth = resources.getDimensionPixelSize(R.dimen.x1)
        button.iconTint = ColorStateList.valueOf(theme)
        button.setTextColor(theme)
    }

    private fun setButtonSelectedStyle(button: MaterialButton) {
        val theme = ColorHelper.getAttrColorValue(
            requireContext(),
            com.bumptech.glide.R.attr.colorAccent
        )
        // The inverse of the default style: accent fill with a white icon and white text, and the
        // same accent outline.
        button.backgroundTintList = ColorStateList.valueOf(theme)
        button.strokeColor = ColorStateList.valueOf(theme)
        button.strokeWidth = resources.getDimensionPixelSize(R.dimen.x1)
        button.iconTint = ColorStateList.valueOf(-0x1)
        button.setTextColor(-0x1)
    }
}

/*
 * Shows a dialog that cannot be cancelled, with a rounded white background, explaining two ways to
 * bind a boiler: typing the 16-digit code on some models, or scanning the barcode on others, with
 * the key words highlighted. Its width follows the orientation, set in onInitData and again on
 * each configuration change. The dismiss listener is invoked at most once per instance, either
 * from the neutral button or from onDestroyView on removal, with dismissNotified shared between
 * the two paths.
 */
package com.zenbetor.app.device.config.scanner

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogOttempBindBoilerAlertBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.DisplayHelper

class OTTempBindBoilerAlert : BaseDialogFragment<DialogOttempBindBoilerAlertBinding>() {

    private var onDismissClickListener: (() -> Unit)? = null
    /**
     * Set before each invoke, so the button path and the onDestroyView path never both call the
     * listener.
     */
    private var dismissNotified = false
    fun setOnDismissClickListener(listener: () -> Unit) {
        this.onDismissClickListener = listener
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogOttempBindBoilerAlertBinding {
        return DialogOttempBindBoilerAlertBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        //Dialog background
        binding.root.background = createRootBackground()

        //Dialog tips
        binding.msgAlertContent.text = buildOTTempBindBoilerTips()
    }

    private fun createRootBackground(): MaterialShapeDrawable {
        val radius =
            resources.getDimensionPixelSize(R.dimen.x15).toFloat()
        val drawable = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(radius)
                .build()
        )
        drawable.setTint(Color.WHITE)
        return drawable
    }


    private fun buildOTTempBindBoilerTips():SpannableString{
        // The fixed offsets 16 to 20 below depend on the exact characters that come before 手动输入
        // here; changing this prefix moves the highlight.
        val part1Str = "1、A1JD/A1HD的设备，请手动输入设备机身正面左上角用户中心条形码下方的16位码进行绑定添加。\n"
        val part2Str = "2、其它型号的设备，请"
        val part3Str = "扫描机身正面左下角或设备底部的16位条形码进行绑定添加。"
        val builder = SpannableString("$part1Str$part2Str$part3Str")
        //Highlight "手动输入" in the first line
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            16, 20,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(Color.BLACK),
            16, 20,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            RelativeSizeSpan(1.10f),
            16, 20,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        //Highlight "扫描" in the second line
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            part1Str.length + part2Str.length,
            part1Str.length + part2Str.length + 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The start is where part3Str begins: part1Str has 51 characters and part2Str has 11, so
        // all three spans cover indices 62 and 63.
        builder.setSpan(
            ForegroundColorSpan(Color.BLACK),
            part1Str.length + part2Str.length,
            part1Str.length + part2Str.length + 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        builder.setSpan(
            RelativeSizeSpan(1.10f),
            part1Str.length + part2Str.length,
            part1Str.length + part2Str.length + 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return builder
    }

    override fun onInitData() {
        // Back presses and taps outside cannot close the dialog, so it closes only through the
        // neutral button or when the host removes it.
        setCancelable(false)

        // Example: a 1080-pixel-wide portrait screen gives 756 pixels; in landscape the ratio
        // drops to 0.45.
        val dialogWidthRatio = if (resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
        ) 0.7f else 0.45f
        val dialogWidth = (DisplayHelper.getScreenWidth() * dialogWidthRatio).toInt()
        setDialogWidth(dialogWidth)

        binding.msgAlertNeutral.setOnClickListener {
            // The flag is set first so that the view teardown caused by dismissAllowingStateLoss
            // does not invoke the listener a second time. The state-loss variant avoids the
            // exception a plain dismiss throws once the host's state has been saved.
            dismissNotified = true
            onDismissClickListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Uses newConfig's orientation with the same ratios as onInitData, so rotating an open dialog
     * resizes it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val dialogWidthRatio = if (
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        ) 0.7f else 0.45f
        val dialogWidth = (DisplayHelper.getScreenWidth() * dialogWidthRatio).toInt()
        setDialogWidth(dialogWidth)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * This runs whenever the view is destroyed; the listener fires here only when the dialog is
     * being removed and the neutral button has not already notified it.
     */
    override fun onDestroyView() {
        if (isRemoving && !dismissNotified) {
            dismissNotified = true
            onDismissClickListener?.invoke()
        }
        super.onDestroyView()
    }

}

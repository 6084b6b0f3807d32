/*
 * Asks the user to retype a randomly generated code, shown as the input hint, before an action
 * goes ahead. onInitData picks the title and code, onInitView styles the views and wires the
 * buttons, and confirmContent checks the typed text. A match calls the result callback; a wrong
 * code or the cancel button calls the cancel callback instead. Each of these outcomes closes the
 * dialog, and it does nothing further if the matching callback was never set.
 */
package com.zenbetor.app.device.ottemp

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogHotWaterVerifyCodeBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.BigDecimalHelper
import com.zenbetor.app.component.helper.TextHelper
import kotlin.random.Random

class HotWaterTempVerifyCodeAlert : BaseDialogFragment<DialogHotWaterVerifyCodeBinding>() {
    private var onCancelCallback: Runnable? = null
    private var onEditorResultCallback: ((String) -> Unit)? = null
    /**
     * Empty until onInitData generates the code; confirmContent compares the typed text against
     * it.
     */
    private var verifyCode: String = ""

    companion object {
        const val EXTRAS_INPUT_TITLE = "input_title"
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogHotWaterVerifyCodeBinding {
        return DialogHotWaterVerifyCodeBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        val rounded = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
        binding.root.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(rounded).build()
        ).apply {
            setTint(Color.WHITE)
        }
        binding.hotWaterVerifyCodeEditor.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder().setAllCornerSizes(4f).build()
        ).apply {
            setTint(Color.parseColor("#F1F1F3"))
        }

        binding.hotWaterVerifyCodeCancel.setOnClickListener {
            onCancelCallback?.run()
            dismissAllowingStateLoss()
        }

        binding.hotWaterVerifyCodeConfirm.setOnClickListener {
            val editText = TextHelper.getEditText(binding.hotWaterVerifyCodeEditor)
            confirmContent(editText)
        }
    }

    override fun onInitData() {
        // Only the two buttons can close the dialog; back presses and outside touches are ignored.
        isCancelable = false
        // Falls back to R.string.child_locks_title when there are no arguments or no title among
        // them.
        val title = (arguments ?: bundleOf()).getString(EXTRAS_INPUT_TITLE, getString(R.string.child_locks_title))
        binding.hotWaterVerifyCodeTitle.text = title

        // nextInt(8999) yields 0..8998, so the number is between 1000 and 9998 before it is
        // formatted.
        verifyCode = BigDecimalHelper.format(Random.nextInt(8999) + 1000).toString()
        binding.hotWaterVerifyCodeEditor.setHint(verifyCode)
    }

    fun setOnCancelCallback(callback: Runnable) {
        this.onCancelCallback = callback
    }

    fun setOnEditorResultCallback(callback: (String) -> Unit) {
        this.onEditorResultCallback = callback
    }

    private fun confirmContent(text: String) {
        if (TextHelper.isEmpty(text)) {
            ToastUtil.showToast("请输入验证码")
            return
        }

        // Empty or too-short input only shows a message and keeps the dialog open, unlike a wrong
        // code, which ends it.
        if (text.length < 4) {
            ToastUtil.showToast("请输入完整验证码")
            return
        }

        // A mismatch is treated as a cancel: the cancel callback runs and the dialog closes, so
        // each dialog allows one attempt.
        if (text != verifyCode) {
            ToastUtil.showToast("验证失败")
            onCancelCallback?.run()
            dismissAllowingStateLoss()
            return
        }

        onEditorResultCallback?.invoke(text)
        dismissAllowingStateLoss()
    }
}

/*
 * Shows a rounded dialog for editing a name, filled from the EXTRAS_INPUT_TITLE and
 * EXTRAS_DEVICE_NICKNAME arguments, and hands the accepted text to the result callback. onInitView
 * styles the views and wires the buttons. onInitData fills the title and editor, then attaches a
 * watcher that trims input above a length of 20. Confirm passes the text through confirmContent,
 * which checks it in order and either shows a toast and stays open, or invokes the callback and
 * dismisses. The dismiss callback fires from onDestroyView.
 */
package com.zenbetor.app.common

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.galbetia.utils.StringUtil
import com.galbetia.utils.ToastUtil
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogModifyDeviceNicknameBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.TextHelper

/**
 * 修改设备昵称
 */
class ModifyDeviceNicknameDialog : BaseDialogFragment<DialogModifyDeviceNicknameBinding>() {

    /**
     * 编辑结果回调
     */
    private var onEditorResultCallback: ((String) -> Unit)? = null

    /**
     * 消失回调
     */
    private var onDismiss: () -> Unit = {}

    /**
     * 创建ViewBinding
     */
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogModifyDeviceNicknameBinding {
        // Passing false leaves attaching the root to the fragment machinery.
        return DialogModifyDeviceNicknameBinding.inflate(inflater, container, false)
    }

    /**
     * 初始化视图
     */
    override fun onInitView() {
        // 圆角设置
        val radius = resources.getDimensionPixelSize(R.dimen.x16).toFloat()
        // 对话框圆角
        binding.root.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius)
                .build()
        ).apply {
            // The tint fills the rounded shape, and that shape replaces any background the layout
            // set on the root.
            setTint(Color.WHITE)
        }
        // 输入框圆角
        binding.gatewaysModifyNicknameEditor.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(4f)
                .build()
        ).apply {
            // 背景不使用白色，会与背景重合
            setTint(Color.parseColor("#F1F1F3"))
        }
        // 取消按钮
        binding.gatewaysModifyNicknameCancel.setOnClickListener {
            // Cancel closes without invoking the result callback, though the dismiss callback
            // still fires when the view is destroyed.
            dismissAllowingStateLoss()
        }
        // 确认按钮
        binding.gatewaysModifyNicknameConfirm.setOnClickListener {
            // 输入框输入内容
            var content = TextHelper.getEditText(binding.gatewaysModifyNicknameEditor)
            // Validation is done entirely in confirmContent, so a rejected name leaves the dialog
            // open with the text unchanged.
            confirmContent(content)
        }
    }

    /**
     * 初始化数据
     */
    override fun onInitData() {
        // A missing arguments bundle falls back to an empty one, so both lookups below return
        // their defaults.
        val argument = arguments ?: bundleOf()
        val inputTitle = argument.getString(EXTRAS_INPUT_TITLE, "修改名称")
        binding.gatewaysModifyNicknameTitle.text = inputTitle
        val deviceNickname = argument.getString(EXTRAS_DEVICE_NICKNAME, "")
        // The nickname is set before the watcher is added, so a preloaded value longer than the
        // limit is not trimmed here.
        binding.gatewaysModifyNicknameEditor.setText(deviceNickname ?: "")
        // 输入监听
        binding.gatewaysModifyNicknameEditor.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                var content: CharSequence = text ?: ""
                // The limit is measured with StringUtil.calculateCustomLength, not with
                // content.length.
                if (StringUtil.calculateCustomLength(content.toString()) > 20) {
                    // Only the final character is dropped, wherever the edit happened. Because
                    // setText re-enters onTextChanged, trimming repeats one character at a time
                    // until the measure is 20 or less. For example, a paste measuring 23 under a
                    // one-per-character count takes three passes.
                    content = content.subSequence(0, content.length - 1)
                    // 更新输入框内容
                    binding.gatewaysModifyNicknameEditor.setText(content.toString())
                    val editable = binding.gatewaysModifyNicknameEditor.text
                    // 强制光标放置到尾部
                    if (editable != null) {
                        // setText moves the cursor, so it is placed back at the end of the text.
                        binding.gatewaysModifyNicknameEditor.setSelection(editable.length)
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })
    }

    /**
     * 设置消失回调
     */
    fun setOnDismissCallback(callback: () -> Unit): ModifyDeviceNicknameDialog {
        onDismiss = callback
        // Returning the dialog lets both setters be chained before it is shown.
        return this
    }

    /**
     * 修改昵称新结果回调
     */
    fun setOnEditorResultCallback(callback: (String) -> Unit): ModifyDeviceNicknameDialog {
        onEditorResultCallback = callback
        return this
    }

    /**
     * 确认文本
     */
    private fun confirmContent(nickname: String) {
        // Checks run in order: empty, then over-length, then emoji. The first failure shows its
        // toast and returns, so the callback never sees a rejected name.
        if (TextHelper.isEmpty(nickname)) {
            ToastUtil.showToast("请输入名称")
            return
        }
        if (StringUtil.calculateCustomLength(nickname) > 20) {
            ToastUtil.showToast("名称长度控制在10个字内")
            return
        }
        if (StringUtil.containsEmoji(nickname)) {
            ToastUtil.showToast("名称不能包含特殊字符")
            return
        }
        if (null != onEditorResultCallback) {
            // With no result callback set, a valid name still dismisses the dialog and is simply
            // discarded.
            onEditorResultCallback!!.invoke(nickname)
        }
        dismissAllowingStateLoss()
    }

    /**
     * 界面销毁
     */
    override fun onDestroyView() {
        // onDismiss runs on every view destruction, from cancel, confirm or any other path, and
        // before the superclass teardown.
        onDismiss()
        super.onDestroyView()
    }

    companion object {

        /**
         * 参数 - 输入标题
         */
        const val EXTRAS_INPUT_TITLE = "input_title"

        /**
         * 参数 - 设备昵称
         */
        const val EXTRAS_DEVICE_NICKNAME = "device_nickname"

    }

}

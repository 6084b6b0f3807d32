/*
 * Shows a message dialog whose title, message, icon, padding and up to three buttons are described
 * by a Bundle that the nested Builder fills. Builder.show creates the dialog, copies its listener
 * fields onto it, and passes the bundle and a tag to showDialog. onInitData reads every option
 * back with a fallback default, hides any title, message or button whose text is empty, and sizes
 * the dialog from the screen width and orientation. A button click runs the matching listener if
 * one is set and otherwise dismisses the dialog. Listeners live only in fields on the Builder and
 * the dialog, never in the bundle.
 */
package com.zenbetor.app.component.alert

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogMsgAlertBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textview.MaterialTextView
import com.zenbetor.app.component.ApplicationWrapper
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.base.showDialog
import com.zenbetor.app.component.helper.DisplayHelper

/**
 * One onClick serves all three buttons because each is registered with this same listener and the
 * view id picks the branch.
 */
class MsgAlertDialog : BaseDialogFragment<DialogMsgAlertBinding>(), View.OnClickListener {

    /**
     * When this is null a cancel click simply dismisses the dialog; the same fallback holds for
     * the confirm and neutral fields below.
     */
    private var cancelListener: ((MsgAlertDialog) -> Unit)? = null
    private var confirmListener: ((MsgAlertDialog) -> Unit)? = null
    private var neutralListener: ((MsgAlertDialog) -> Unit)? = null
    /**
     * Invoked from onDestroyView, not from the button handlers, so it fires no matter which path
     * took the view down.
     */
    private var dismissListener: (() -> Unit)? = null

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogMsgAlertBinding {
        return DialogMsgAlertBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        // The rounded white shape is built in code and set here.
        binding.msgAlertContainer.background = createRootBackground()
        binding.msgAlertCancel.setOnClickListener(this)
        binding.msgAlertConfirm.setOnClickListener(this)
        binding.msgAlertNeutral.setOnClickListener(this)
    }

    /**
     * Builds a white rounded rectangle with the same radius on all four corners, taken in pixels
     * from R.dimen.x15.
     */
    private fun createRootBackground(): MaterialShapeDrawable {
        // Create a ShapeAppearanceModel with rounded corners sized by R.dimen.x15
        val shapeAppearanceModel = ShapeAppearanceModel.Builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(resources.getDimensionPixelSize(R.dimen.x15).toFloat())
            .build()

        // Create a MaterialShapeDrawable to hold the ShapeAppearanceModel
        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)

        // Set a solid color
        shapeDrawable.setTint(Color.WHITE)
        return shapeDrawable
    }

    override fun onInitData() {
        // A dialog shown without arguments reads from an empty bundle, so every option below falls
        // back to its default and the empty-text checks hide the title, message and all buttons.
        val arguments = arguments ?: Bundle.EMPTY

        // Default text color of the confirm and neutral buttons
        val color = Color.parseColor("#FF3E17")

        // Set content
        setTitleView(arguments)
        // The message step also sets padding and an optional icon, and it returns early when no
        // icon is set, so nothing may be added after the icon code inside it.
        setMessageContent(arguments)
        // Cancel and confirm both write msgAlertLine visibility, and confirm runs second, so its
        // result wins: a cancel label with no confirm label leaves the line hidden.
        setCancelButton(arguments)
        // color is the default only for confirm and neutral; cancel, title and message default to
        // black.
        setConfirmButton(color, arguments)
        setNeutralButton(color, arguments)

        // Dialog width
        val width = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            (DisplayHelper.getScreenWidth() * 0.7f).toInt()
        else
            (DisplayHelper.getScreenWidth() * 0.45f).toInt()
        setDialogWidth(width)
    }

    /**
     * Recomputes the width from the new orientation so a rotation resizes the dialog with the same
     * 0.7 and 0.45 ratios as onInitData; the width is set before super runs.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Dialog width
        val width = if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
            (DisplayHelper.getScreenWidth() * 0.7f).toInt()
        else
            (DisplayHelper.getScreenWidth() * 0.45f).toInt()
        setDialogWidth(width)
        super.onConfigurationChanged(newConfig)
    }

    private fun setTitleView(arguments: Bundle) {
        // Title
        val title = arguments.getCharSequence(Builder.EXTRA_TITLE, "")
        binding.msgAlertTitle.text = title
        binding.msgAlertTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE

        // getFloat returns 0f when no size was stored, so the layout's own size is kept unless a
        // positive size was set.
        val size = arguments.getFloat(Builder.EXTRA_TITLE_SIZE)
        if (size > 0f) {
            // SP is the fallback unit, matching what the one-argument setTitleSize stores.
            val unit = arguments.getInt(Builder.EXTRA_TITLE_UNIT, TypedValue.COMPLEX_UNIT_SP)
            binding.msgAlertTitle.setTextSize(unit, size)
        }
        binding.msgAlertTitle.setTextColor(
            arguments.getInt(
                Builder.EXTRA_TITLE_COLOR,
                Color.BLACK
            )
        )
    }

    /**
     * Applies message text, size and color the same way as the title, then content gravity,
     * padding and an optional compound icon.
     */
    private fun setMessageContent(arguments: Bundle) {
        // message
        val message = arguments.getCharSequence(Builder.EXTRA_CONTENT, "")
        binding.msgAlertContent.text = message
        binding.msgAlertContent.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE

        val size = arguments.getFloat(Builder.EXTRA_CONTENT_SIZE)
        if (size > 0f) {
            val unit = arguments.getInt(Builder.EXTRA_CONTENT_UNIT, TypedValue.COMPLEX_UNIT_SP)
            binding.msgAlertContent.setTextSize(unit, size)
        }
        binding.msgAlertContent.setTextColor(
            arguments.getInt(
                Builder.EXTRA_CONTENT_COLOR,
                Color.BLACK
            )
        )
        // Gravity goes to the container around the text view, not to the text inside it;
        // NO_GRAVITY is used when none was set.
        binding.msgAlertContentContainer.gravity =
            arguments.getInt(Builder.EXTRA_CONTENT_GRAVITY, Gravity.NO_GRAVITY)
        val padding = arguments.getInt(Builder.EXTRA_CONTENT_PADDING, 0)
        // A positive uniform padding overrides every per-side value. Otherwise each side falls
        // back to the view's current padding, so setting only top to 20 changes top and keeps the
        // other three. A uniform value of 0 also takes the per-side branch.
        if (padding > 0) {
            binding.msgAlertContent.setPadding(padding, padding, padding, padding)
        } else {
            binding.msgAlertContent.setPadding(
                arguments.getInt(
                    Builder.EXTRA_CONTENT_PADDING_START,
                    binding.msgAlertContent.paddingStart
                ),
                arguments.getInt(
                    Builder.EXTRA_CONTENT_PADDING_TOP,
                    binding.msgAlertContent.paddingTop
                ),
                arguments.getInt(
                    Builder.EXTRA_CONTENT_PADDING_END,
                    binding.msgAlertContent.paddingEnd
                ),
                arguments.getInt(
                    Builder.EXTRA_CONTENT_PADDING_BOTTOM,
                    binding.msgAlertContent.paddingBottom
                )
            )
        }

        // Message icon
        val iconId = arguments.getInt(Builder.EXTRA_CONTENT_ICON, 0)
        // 0 means no icon was set, since it is the default and not a resource id.
        if (iconId == 0) return

        // setCompoundDrawables draws with the bounds the drawable already has, so they are set
        // here to its intrinsic size. getDrawable may return null, in which case a null icon is
        // passed on.
        val iconDrawable =
            ResourcesCompat.getDrawable(resources, iconId, requireContext().theme)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
        // Icon Direction (Gravity)
        val gravity = arguments.getInt(Builder.EXTRA_CONTENT_ICON_GRAVITY, Gravity.START)
        // Only START, TOP, END and BOTTOM place the icon; any other value, such as CENTER or LEFT,
        // matches no branch and no icon is shown.
        when (gravity) {
            Gravity.START ->
                binding.msgAlertContent.setCompoundDrawables(iconDrawable, null, null, null)

            Gravity.TOP ->
                binding.msgAlertContent.setCompoundDrawables(null, iconDrawable, null, null)

            Gravity.END ->
                binding.msgAlertContent.setCompoundDrawables(null, null, iconDrawable, null)

            Gravity.BOTTOM ->
                binding.msgAlertContent.setCompoundDrawables(null, null, null, iconDrawable)
        }
    }

    private fun setCancelButton(arguments: Bundle) {
        // Cancel
        val cancel = arguments.getCharSequence(Builder.EXTRA_CANCEL, "")
        binding.msgAlertCancel.text = cancel
        // The label stored by the Builder's setOnCancelListener is what makes this button appear;
        // the size and color setters alone leave it hidden.
        binding.msgAlertCancel.visibility = if (cancel.isNotEmpty()) View.VISIBLE else View.GONE
        // The divider follows the cancel label here, but setConfirmButton runs next and overwrites
        // this visibility.
        binding.msgAlertLine.visibility = if (cancel.isNotEmpty()) View.VISIBLE else View.GONE

        val size = arguments.getFloat(Builder.EXTRA_CANCEL_SIZE)
        if (size > 0f) {
            val unit = arguments.getInt(Builder.EXTRA_CANCEL_UNIT, TypedValue.COMPLEX_UNIT_SP)
            binding.msgAlertCancel.setTextSize(unit, size)
        }
        binding.msgAlertCancel.setTextColor(
            arguments.getInt(
                Builder.EXTRA_CANCEL_COLOR,
                Color.BLACK
            )
        )
    }

    private fun setConfirmButton(color: Int, arguments: Bundle) {
        // Confirm
        val confirm = arguments.getCharSequence(Builder.EXTRA_CONFIRM, "")
        binding.msgAlertConfirm.text = confirm
        binding.msgAlertConfirm.visibility = if (confirm.isNotEmpty()) View.VISIBLE else View.GONE
        binding.msgAlertLine.visibility = if (confirm.isNotEmpty()) View.VISIBLE else View.GONE

        val size = arguments.getFloat(Builder.EXTRA_CONFIRM_SIZE)
        if (size > 0f) {
            val unit = arguments.getInt(Builder.EXTRA_CONFIRM_UNIT, TypedValue.COMPLEX_UNIT_SP)
            binding.msgAlertConfirm.setTextSize(unit, size)
        }
        // Falls back to the color passed from onInitData when no confirm color was stored.
        binding.msgAlertConfirm.setTextColor(arguments.getInt(Builder.EXTRA_CONFIRM_COLOR, color))
    }

    private fun setNeutralButton(color: Int, arguments: Bundle) {
        // Neutral
        val neutral = arguments.getCharSequence(Builder.EXTRA_NEUTRAL, "")
        binding.msgAlertNeutral.text = neutral
        // The neutral button does not touch msgAlertLine, so its visibility rests only on the
        // cancel and confirm labels.
        binding.msgAlertNeutral.visibility = if (neutral.isNotEmpty()) View.VISIBLE else View.GONE

        val size = arguments.getFloat(Builder.EXTRA_NEUTRAL_SIZE)
        if (size > 0f) {
            val unit = arguments.getInt(Builder.EXTRA_NEUTRAL_UNIT, TypedValue.COMPLEX_UNIT_SP)
            binding.msgAlertNeutral.setTextSize(unit, size)
        }
        binding.msgAlertNeutral.setTextColor(arguments.getInt(Builder.EXTRA_NEUTRAL_COLOR, color))
    }

    override fun onDestroyView() {
        // Runs each time the view is destroyed, before super, whether it closed through a button's
        // default dismissal or by any other path.
        if (null != dismissListener) {
            dismissListener?.invoke()
        }
        super.onDestroyView()
    }

    /**
     * A set listener replaces the default dismissal, so a listener that wants the dialog closed
     * must dismiss it through the dialog it receives. Ids other than the three buttons are
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.msg_alert_cancel -> {
                if (null != cancelListener) {
                    cancelListener?.invoke(this)
                } else {
                    // dismissAllowingStateLoss still dismisses when state has already been saved,
                    // where dismiss would throw.
                    dismissAllowingStateLoss()
                }
            }

            R.id.msg_alert_confirm -> {
                if (null != confirmListener) {
                    confirmListener?.invoke(this)
                } else {
                    dismissAllowingStateLoss()
                }
            }

            R.id.msg_alert_neutral -> {
                if (null != neutralListener) {
                    neutralListener?.invoke(this)
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    // ================================================================
    // TitleView GetMethod
    // ================================================================
    val titleView: MaterialTextView get() = binding.msgAlertTitle

    /**
     * These getters read binding on each call and keep no reference of their own.
     */
    val contentView: MaterialTextView get() = binding.msgAlertContent

    val cancelButton: MaterialTextView get() = binding.msgAlertCancel

    val confirmButton: MaterialTextView get() = binding.msgAlertConfirm

    val neutralButton: MaterialTextView get() = binding.msgAlertNeutral

    // ================================================================
    // Listener functions
    // ================================================================
    fun setOnCancelListener(listener: ((dialog: MsgAlertDialog) -> Unit)? = null): MsgAlertDialog {
        // Each setter returns this so calls can be chained; calling with no argument clears the
        // listener to null and restores the default dismissal.
        cancelListener = listener
        return this
    }

    fun setOnConfirmListener(listener: ((dialog: MsgAlertDialog) -> Unit)? = null): MsgAlertDialog {
        confirmListener = listener
        return this
    }

    fun setOnNeutralListener(listener: ((dialog: MsgAlertDialog) -> Unit)? = null): MsgAlertDialog {
        neutralListener = listener
        return this
    }

    fun setOnDismissListener(listener: (() -> Unit)? = null): MsgAlertDialog {
        dismissListener = listener
        return this
    }

    // 覆盖风格
    override fun dialogStyle(): Int = R.style.AppTheme_ThemeOverlay_AlertDialog

    /**
     * Gathers options into a Bundle under the companion keys and listeners into fields until show.
     * Each setter returns the Builder, and a later call for the same key overwrites the earlier
     * value.
     */
    class Builder(private val fragmentManager: FragmentManager) {
        /** 弹窗是否可撤销 */
        private var isCancelable = true
        private var cancelListener: ((dialog: MsgAlertDialog) -> Unit)? = null
        private var confirmListener: ((dialog: MsgAlertDialog) -> Unit)? = null
        private var neutralListener: ((dialog: MsgAlertDialog) -> Unit)? = null
        private var dismissListener: (() -> Unit)? = null
        /**
         * 用于内部保存属性
         */
        private val bundle = Bundle()

        /**
         * 弹窗是否可撤销，默认true。
         */
        fun setCancelable(cancelable: Boolean): Builder {
            // Stored here rather than in the bundle and applied with setCancelable in show.
            isCancelable = cancelable
            return this
        }

        // // title
        fun setTitle(text: CharSequence): Builder {
            // An empty title is stored as given and hidden by setTitleView.
            bundle.putCharSequence(EXTRA_TITLE, text)
            return this
        }

        fun setTitleSize(size: Float): Builder {
            // The one-argument form always uses SP; pass a unit to the other overload for px or
            // dp.
            setTitleSize(TypedValue.COMPLEX_UNIT_SP, size)
            return this
        }

        fun setTitleSize(unit: Int, size: Float): Builder {
            bundle.putInt(EXTRA_TITLE_UNIT, unit)
            bundle.putFloat(EXTRA_TITLE_SIZE, size)
            return this
        }

        fun setTitleColor(@ColorInt color: Int): Builder {
            bundle.putInt(EXTRA_TITLE_COLOR, color)
            return this
        }

        // // message
        fun setMessage(text: CharSequence): Builder {
            bundle.putCharSequence(EXTRA_CONTENT, text)
            return this
        }

        fun setMessageSize(size: Float): Builder {
            setMessageSize(TypedValue.COMPLEX_UNIT_SP, size)
            return this
        }

        fun setMessageSize(unit: Int, size: Float): Builder {
            bundle.putInt(EXTRA_CONTENT_UNIT, unit)
            bundle.putFloat(EXTRA_CONTENT_SIZE, size)
            return this
        }

        fun setMessageColor(@ColorInt color: Int): Builder {
            bundle.putInt(EXTRA_CONTENT_COLOR, color)
            return this
        }

        // Gravity
        fun setMessageGravity(gravity: Int): Builder {
            // Stored as given and applied to the message container's gravity.
            bundle.putInt(EXTRA_CONTENT_GRAVITY, gravity)
            return this
        }

        // Icon
        fun setMessageIcon(@DrawableRes icon: Int): Builder {
            // Without a gravity the icon goes to the START side of the message text.
            setMessageIcon(Gravity.START, icon)
            return this
        }

        fun setMessageIcon(gravity: Int, @DrawableRes icon: Int): Builder {
            bundle.putInt(EXTRA_CONTENT_ICON_GRAVITY, gravity)
            bundle.putInt(EXTRA_CONTENT_ICON, icon)
            return this
        }

        // Padding
        fun setMessagePadding(padding: Int): Builder {
            // The value goes straight to setPadding, so it is in pixels, and it applies to all
            // four sides only when above 0.
            bundle.putInt(EXTRA_CONTENT_PADDING, padding)
            return this
        }

        fun setMessagePaddingStart(padding: Int): Builder {
            bundle.putInt(EXTRA_CONTENT_PADDING_START, padding)
            return this
        }

        fun setMessagePaddingTop(padding: Int): Builder {
            bundle.putInt(EXTRA_CONTENT_PADDING_TOP, padding)
            return this
        }

        fun setMessagePaddingEnd(padding: Int): Builder {
            bundle.putInt(EXTRA_CONTENT_PADDING_END, padding)
            return this
        }

        fun setMessagePaddingBottom(padding: Int): Builder {
            bundle.putInt(EXTRA_CONTENT_PADDING_BOTTOM, padding)
            return this
        }

        // // cancel
        fun setCancelSize(size: Float): Builder {
            setCancelSize(TypedValue.COMPLEX_UNIT_SP, size)
            return this
        }

        fun setCancelSize(unit: Int, size: Float): Builder {
            bundle.putInt(EXTRA_CANCEL_UNIT, unit)
            bundle.putFloat(EXTRA_CANCEL_SIZE, size)
            return this
        }

        fun setCancelColor(@ColorInt color: Int): Builder {
            bundle.putInt(EXTRA_CANCEL_COLOR, color)
            return this
        }

        fun setOnCancelListener(text: CharSequence? = "", listener: ((dialog: MsgAlertDialog) -> Unit)? = null): Builder {
            // The application context comes from ApplicationWrapper because the Builder holds only
            // a FragmentManager.
            val context = ApplicationWrapper.getAppContext()
            val label =
                if (text.isNullOrEmpty()) context.getString(android.R.string.cancel) else text
            bundle.putCharSequence(EXTRA_CANCEL, label)
            cancelListener = listener
            return this
        }

        // //confirm
        fun setConfirmSize(size: Float): Builder {
            setConfirmSize(TypedValue.COMPLEX_UNIT_SP, size)
            return this
        }

        fun setConfirmSize(unit: Int, size: Float): Builder {
            bundle.putInt(EXTRA_CONFIRM_UNIT, unit)
            bundle.putFloat(EXTRA_CONFIRM_SIZE, size)
            return this
        }

        fun setConfirmColor(@ColorInt color: Int): Builder {
            bundle.putInt(EXTRA_CONFIRM_COLOR, color)
            return this
        }

        fun setOnConfirmListener(
            text: CharSequence? = "",
            listener: ((dialog: MsgAlertDialog) -> Unit)? = null,
        ): Builder {
            val context = ApplicationWrapper.getAppContext()
            // A null or empty text becomes the platform's OK string, so the confirm button is
            // always visible once this is called.
            val label = if (text.isNullOrEmpty()) context.getString(android.R.string.ok) else text
            bundle.putCharSequence(EXTRA_CONFIRM, label)
            confirmListener = listener
            return this
        }

        // //neutral
        fun setNeutralSize(size: Float): Builder {
            setNeutralSize(TypedValue.COMPLEX_UNIT_SP, size)
            return this
        }

        fun setNeutralSize(unit: Int, size: Float): Builder {
            // The order of the two puts has no effect because they write different keys.
            bundle.putFloat(EXTRA_NEUTRAL_SIZE, size)
            bundle.putInt(EXTRA_NEUTRAL_UNIT, unit)
            return this
        }

        fun setNeutralColor(@ColorInt color: Int): Builder {
            bundle.putInt(EXTRA_NEUTRAL_COLOR, color)
            return this
        }

        fun setOnNeutralListener(listener: ((dialog: MsgAlertDialog) -> Unit)? = null): Builder {
            val context = ApplicationWrapper.getAppContext()
            // This overload always labels the neutral button with the platform's OK string.
            return setOnNeutralListener(context.getString(android.R.string.ok), listener)
        }

        fun setOnNeutralListener(
            text: CharSequence? = "",
            listener: ((dialog: MsgAlertDialog) -> Unit)? = null,
        ): Builder {
            val context = ApplicationWrapper.getAppContext()
            // As with confirm, a null or empty text becomes OK, so the neutral button shows once
            // either overload is called.
            val label = if (text.isNullOrEmpty()) context.getString(android.R.string.ok) else text
            bundle.putCharSequence(EXTRA_NEUTRAL, label)
            neutralListener = listener
            return this
        }

        // //dismiss
        fun setOnDismissListener(listener: (() -> Unit)? = null): Builder {
            dismissListener = listener
            return this
        }

        /**
         * 显示
         */
        fun show(): MsgAlertDialog {
            // A new dialog is created on every call, so calling show twice shows two dialogs, both
            // built from the same bundle.
            val alert = MsgAlertDialog()
            // 弹窗是否可撤销
            alert.setCancelable(isCancelable)
            // Listeners are copied onto the new dialog here because the bundle carries only texts,
            // sizes, colors and layout values.
            alert.setOnCancelListener(cancelListener)
            alert.setOnConfirmListener(confirmListener)
            alert.setOnNeutralListener(neutralListener)
            alert.setOnDismissListener(dismissListener)
            // The class simple name is used as the fragment tag, and the result of showDialog is
            // cast back to MsgAlertDialog for the caller.
            return alert.showDialog(fragmentManager, MsgAlertDialog::class.java.simpleName, bundle) as MsgAlertDialog
        }

        companion object {
            /**
             * Every key starts with the class simple name, so EXTRA_TITLE is
             * "MsgAlertDialog_title"; the dialog reads its arguments with these same constants, so
             * a renamed key changes both sides at once.
             */
            private val EXTRA_PREFIX = MsgAlertDialog::class.java.simpleName
            val EXTRA_TITLE = EXTRA_PREFIX + "_title"
            val EXTRA_TITLE_SIZE = EXTRA_PREFIX + "_title_size"
            val EXTRA_TITLE_UNIT = EXTRA_PREFIX + "_title_unit"
            val EXTRA_TITLE_COLOR = EXTRA_PREFIX + "_title_color"
            val EXTRA_CONTENT = EXTRA_PREFIX + "_content"
            val EXTRA_CONTENT_SIZE = EXTRA_PREFIX + "_content_size"
            val EXTRA_CONTENT_UNIT = EXTRA_PREFIX + "_content_unit"
            val EXTRA_CONTENT_COLOR = EXTRA_PREFIX + "_content_color"
            val EXTRA_CONTENT_ICON = EXTRA_PREFIX + "_content_icon"
            val EXTRA_CONTENT_ICON_GRAVITY = EXTRA_PREFIX + "_content_icon_gravity"
            val EXTRA_CONTENT_GRAVITY = EXTRA_PREFIX + "_content_gravity"
            val EXTRA_CONTENT_PADDING = EXTRA_PREFIX + "_content_padding"
            val EXTRA_CONTENT_PADDING_START = EXTRA_PREFIX + "_content_padding_start"
            val EXTRA_CONTENT_PADDING_TOP = EXTRA_PREFIX + "_content_padding_top"
            val EXTRA_CONTENT_PADDING_END = EXTRA_PREFIX + "_content_padding_end"
            val EXTRA_CONTENT_PADDING_BOTTOM = EXTRA_PREFIX + "_content_padding_bottom"
            val EXTRA_CANCEL = EXTRA_PREFIX + "_cancel"
            /**
             * Each size key pairs with a unit key that is written in the same call, and the unit
             * is read only when the size is positive.
             */
            val EXTRA_CANCEL_SIZE = EXTRA_PREFIX + "_cancel_size"
            val EXTRA_CANCEL_UNIT = EXTRA_PREFIX + "_cancel_unit"
            val EXTRA_CANCEL_COLOR = EXTRA_PREFIX + "_cancel_color"
            val EXTRA_CONFIRM = EXTRA_PREFIX + "_confirm"
            val EXTRA_CONFIRM_SIZE = EXTRA_PREFIX + "_confirm_size"
            val EXTRA_CONFIRM_UNIT = EXTRA_PREFIX + "_confirm_unit"
            val EXTRA_CONFIRM_COLOR = EXTRA_PREFIX + "_confirm_color"
            val EXTRA_NEUTRAL = EXTRA_PREFIX + "_neutral"
            val EXTRA_NEUTRAL_SIZE = EXTRA_PREFIX + "_neutral_size"
            val EXTRA_NEUTRAL_UNIT = EXTRA_PREFIX + "_neutral_unit"
            val EXTRA_NEUTRAL_COLOR = EXTRA_PREFIX + "_neutral_color"
        }
    }
}

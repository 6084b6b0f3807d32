/*
 * Builds a DialogFragment on a view binding. onCreate applies a no-title style with the
 * dialogStyle theme, onCreateView inflates the binding through the abstract onCreateViewBinding,
 * and onViewCreated sets light navigation-bar appearance on the dialog window. onViewCreated then
 * makes the root clickable and calls onInitView followed by onInitData. The size, gravity and dim
 * helpers act on the dialog's own window and do nothing while no dialog exists. The status- and
 * navigation-bar helpers act on the host activity's window. A back-press handler can be registered
 * against the dialog's dispatcher.
 */
package com.zenbetor.app.component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.galbetia.viessmanndemo.R
import com.zenbetor.app.component.helper.StatusBarHelper

/**
 * 基于ViewBinding的DialogFragment基类
 */
abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment(), IUiProvider {
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it runs before the dialog is created, which is why
        // it is done in onCreate.
        setStyle(STYLE_NO_TITLE, dialogStyle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here, so binding is usable from onViewCreated through onDestroyView.
        binding = onCreateViewBinding(inflater, container)
        return binding.root
    }

    abstract fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let {
            val windowInsetsController = WindowCompat.getInsetsController(it, view)
            // Light navigation-bar appearance asks for dark navigation icons over the dialog.
            windowInsetsController.isAppearanceLightNavigationBars = true
        }
        handleRootViewFocus(view)
        onInitView()
        onInitData()
    }

    private fun handleRootViewFocus(view: View) {
        // 根布局可点击，子View都不需要焦点时才由根布局获取焦点
        view.isClickable = true
        // A root that is not a ViewGroup is only made clickable.
        if (view is ViewGroup) {
            view.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view and detaches all children from the
        // bound root.
        if (binding.root is ViewGroup) (binding.root as ViewGroup).removeAllViews()
    }

    open fun setDialogWidth(width: Int) {
        // Only the width is set; the height becomes WRAP_CONTENT.
        this.setDialogWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    open fun setDialogHeight(height: Int) {
        this.setDialogWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, height)
    }

    open fun setDialogWidthAndHeight(width: Int, height: Int) {
        dialog?.window?.let {
            // The window must exist, so callers need to call this once the dialog is created, such
            // as from onStart or later.
            it.setLayout(width, height)
        }
    }

    open fun setGravity(gravity: Int) {
        dialog?.window?.let {
            it.setGravity(gravity)
        }
    }

    open fun setAppearanceLightStatusBars(mode: Boolean) {
        StatusBarHelper.setAppearanceLightStatusBars(this.requireActivity(), mode)
    }

    open fun setStatusBarColor(statusBarColor: Int) {
        StatusBarHelper.translucent(this.requireActivity(), statusBarColor)
    }

    open fun setNavigationBarColor(navigationBarColor: Int) {
        requireActivity().window.navigationBarColor = navigationBarColor
    }

    /**
     * Read once in onCreate, so a subclass override must not depend on state set later.
     */
    open fun dialogStyle() = R.style.AppTheme_ThemeOverlay_AlertDialog

    open fun setDimAmount(dimAmount: Float) {
        dialog?.window?.let {
            it.setDimAmount(dimAmount)
        }
    }

    open fun setOnHandleBackPressed(callback: (() -> Unit)? = null) {
        // Uses the dialog's dispatcher when the dialog is a ComponentDialog, and otherwise the
        // host activity's dispatcher.
        val dispatcher = (dialog as? ComponentDialog)?.onBackPressedDispatcher
            ?: requireActivity().onBackPressedDispatcher
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        dispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // With no callback, a back press finishes the whole host activity instead of just
                // closing the dialog.
                if (callback == null)
                    requireActivity().finish()
                else
                    callback.invoke()
            }
        })
    }

    /** Java callers; Kotlin resolves showDialog to the D.showDialog extensions, which infer D. */
    @JvmName("showDialog")
    fun <D : BaseDialogFragment<*>> showDialogForJava(
        fragmentManager: FragmentManager,
        tag: String,
        bundle: Bundle?
    ): D {
        // Unlike the extensions, the lookup runs outside the try, so an exception from it reaches
        // the caller.
        val fragmentByTag = fragmentManager.findFragmentByTag(tag)
        try {
            if (fragmentByTag?.isVisible == true) fragmentManager.beginTransaction().remove(fragmentByTag)
                .commitAllowingStateLoss()
            bundle?.let { this.arguments = it }
            this.show(fragmentManager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // D is picked by the caller and the receiver is returned as that type.
        return this as D
    }
}

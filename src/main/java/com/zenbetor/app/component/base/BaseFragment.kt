/*
 * Base for view-binding fragments. onCreateView asks the subclass for its binding, stores it,
 * paints the root with the theme's window background and lets child views take focus first.
 * onViewCreated then runs onInitView before onInitData from IUiProvider. The remaining methods
 * pass status bar, navigation bar, title and back-press changes to the host activity, so they need
 * the fragment to be attached.
 */
package com.zenbetor.app.component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.zenbetor.app.component.helper.ColorHelper
import com.zenbetor.app.component.helper.StatusBarHelper

abstract class BaseFragment<V : ViewBinding> : Fragment(), IUiProvider {

    /**
     * The JVM getter is renamed so the generated property getter does not clash with the explicit
     * getBinding() below. The binding is only set in onCreateView, so reading it earlier throws.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: V

    fun getBinding(): V = binding

    open var title: String = ""

    /** 设置页面标题，同时更新宿主Activity的标题栏 */
    fun setTitle(title: CharSequence) {
        this.title = title.toString()
        // When the fragment is detached, activity is null and only the stored title changes.
        activity?.title = title
    }

    abstract fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): V

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val windowBackgroundColor = ColorHelper.getAttrColorValue(requireContext(), android.R.attr.windowBackground)
        this.binding = onCreateViewBinding(inflater, container)
        binding.root.setBackgroundColor(windowBackgroundColor)
        handleRootViewFocus(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitView()
        onInitData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding.root as? ViewGroup)?.removeAllViews()
    }

    /**
     * The root view only takes focus when none of its descendants (e.g. an EditText) wants it.
     */
    private fun handleRootViewFocus(rootView: View) {
        (rootView as? ViewGroup)?.run {
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
    }

    open fun setAppearanceLightStatusBars(mode: Boolean) {
        StatusBarHelper.setAppearanceLightStatusBars(requireActivity(), mode)
    }

    open fun setStatusBarColor(@ColorInt statusBarColor: Int) {
        StatusBarHelper.translucent(requireActivity(), statusBarColor)
    }

    open fun setNavigationBarColor(@ColorInt navigationBarColor: Int) {
        requireActivity().window.navigationBarColor = navigationBarColor
    }

    /**
     * Each call adds another callback bound to this fragment's lifecycle. With a null callback, a
     * back press finishes the activity.
     */
    open fun setOnHandleBackPressed(callback: (() -> Unit)? = null) {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    callback?.invoke() ?: run {
                        requireActivity().finish()
                    }
                }
            },
        )
    }

    /**
     * Pops the parent manager's back stack while it holds more than one fragment; with one
     * fragment or fewer, the whole activity is finished.
     */
    open fun onBackStack() = if (parentFragmentManager.fragments.size > 1) {
        parentFragmentManager.popBackStack()
    } else {
        requireActivity().finish()
    }

}

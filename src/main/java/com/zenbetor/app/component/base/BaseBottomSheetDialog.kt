/*
 * A bottom sheet base class that inflates its view through the subclass's ViewBinding. It applies
 * an optional style in onCreate. Once the view exists, it sets the sheet's starting state and then
 * calls onInitView before onInitData.
 */
package com.zenbetor.app.component.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 基于ViewBinding的底部弹窗基类
 */
abstract class BaseBottomSheetDialog<V : ViewBinding> : BottomSheetDialogFragment(), IUiProvider {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: V

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why this runs in
        // onCreate.
        setStyle(STYLE_NORMAL, dialogStyle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = onCreateViewBinding(inflater, container)
        return binding.root
    }

    abstract fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): V

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = dialogExpandState()
        onInitView()
        onInitData()
    }

    /** 0：使用主题里的bottomSheetDialogTheme */
    open fun dialogStyle() = 0

    /** 弹出时的展开状态 */
    open fun dialogExpandState(): Int = BottomSheetBehavior.STATE_COLLAPSED

    fun setNavigationBarColor(navigationBarColor: Int) {
        // Has no effect until the dialog and its window exist.
        dialog?.window?.navigationBarColor = navigationBarColor
    }
}

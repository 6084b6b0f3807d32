package com.zenbetor.app.component.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zenbetor.app.component.base.showDialog as showDialogOf

/**
 * Both hooks default to no-ops, so implementers override only what they need.
 */
interface IUiProvider {

    fun onInitData() {}

    fun onInitView() {}

    /**
     * Lets every screen call `dialog.showDialog(...)` without importing the BaseDialogBuilder
     * extensions; D is the dialog's own type.
     */
    fun <D : BaseDialogFragment<*>> D.showDialog(
        fragmentManager: FragmentManager,
        tag: String,
        bundle: Bundle? = null
    ): D = showDialogOf(fragmentManager, tag, bundle)
}

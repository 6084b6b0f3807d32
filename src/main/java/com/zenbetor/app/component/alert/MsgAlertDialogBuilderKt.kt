/*
 * Opens a MsgAlertDialog by running a builder block and then showing it: activities use their
 * support fragment manager, fragments their child manager.
 */
@file:JvmName("MsgAlertDialogBuilderKt")

package com.zenbetor.app.component.alert

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

inline fun FragmentActivity.showMsgAlert(block: MsgAlertDialog.Builder.() -> Unit): MsgAlertDialog {
    return MsgAlertDialog.Builder(this.supportFragmentManager)
        .apply(block)
        .show()
}

inline fun Fragment.showMsgAlert(block: MsgAlertDialog.Builder.() -> Unit): MsgAlertDialog {
    return MsgAlertDialog.Builder(this.childFragmentManager)
        .apply(block)
        .show()
}

/**
 * Gives Java callers a static entry point that delegates to the Fragment extension.
 */
@JvmName("showMsgAlertFor")
inline fun showMsgAlert(fragment: Fragment, block: MsgAlertDialog.Builder.() -> Unit) =
    fragment.showMsgAlert(block)

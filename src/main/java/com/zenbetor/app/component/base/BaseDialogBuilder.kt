/*
 * These extensions show a BaseDialogFragment or a BaseBottomSheetDialog under a fragment tag. Each
 * one first looks up a fragment with the same tag and removes it only if it is visible, using
 * commitAllowingStateLoss. It then sets the arguments when a bundle is given and calls show. Any
 * exception is caught and printed. The receiver is returned whether or not showing succeeded, so
 * calls can be chained. Overloads without a tag use the runtime class's simple name.
 */
package com.zenbetor.app.component.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager

/**
 * 以类名作为tag显示弹窗
 */
fun <D : BaseDialogFragment<*>> D.showDialog(
    fragmentManager: FragmentManager,
): D {
    // For example, an instance of a class named ConfirmDialog gets the tag "ConfirmDialog", so two
    // instances of the same class share it.
    val tag = this::class.java.simpleName
    return this.showDialog(fragmentManager, tag, null)
}

/**
 * 以指定tag显示弹窗
 */
fun <D : BaseDialogFragment<*>> D.showDialog(
    fragmentManager: FragmentManager,
    tag: String
): D {
    return this.showDialog(fragmentManager, tag, null)
}

/**
 * 先移除同tag且可见的Fragment，再设置参数并显示弹窗
 */
fun <D : BaseDialogFragment<*>> D.showDialog(
    fragmentManager: FragmentManager,
    tag: String,
    bundle: Bundle?
): D {
    try {
        val fragmentByTag = fragmentManager.findFragmentByTag(tag)
        // A same-tag fragment that exists but is not visible stays in the manager alongside the
        // new one.
        if (fragmentByTag?.isVisible == true) fragmentManager.beginTransaction().remove(fragmentByTag)
            .commitAllowingStateLoss()
        // A null bundle keeps whatever arguments were set earlier.
        bundle?.let { this.arguments = it }
        this.show(fragmentManager, tag)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

/**
 * 以类名作为tag显示底部弹窗，先移除同tag且可见的Fragment
 */
fun <D : BaseBottomSheetDialog<*>> D.showDialog(
    fragmentManager: FragmentManager,
): D {
    // This overload takes no bundle, so arguments already on the dialog are used unchanged.
    val tag = this::class.java.simpleName
    try {
        val fragmentByTag = fragmentManager.findFragmentByTag(tag)
        if (fragmentByTag?.isVisible == true) fragmentManager.beginTransaction().remove(fragmentByTag)
            .commitAllowingStateLoss()
        this.show(fragmentManager, tag)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

/**
 * 先移除同tag且可见的Fragment，再设置参数并显示底部弹窗
 */
fun <D : BaseBottomSheetDialog<*>> D.showDialog(
    fragmentManager: FragmentManager,
    tag: String,
    bundle: Bundle?
): D {
    // Same steps as the dialog-fragment overload above, applied to bottom-sheet dialogs.
    try {
        val fragmentByTag = fragmentManager.findFragmentByTag(tag)
        if (fragmentByTag?.isVisible == true) fragmentManager.beginTransaction().remove(fragmentByTag)
            .commitAllowingStateLoss()
        bundle?.let { this.arguments = it }
        this.show(fragmentManager, tag)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

/**
 * 先移除同tag且可见的Fragment，再显示底部弹窗
 */
fun <D : BaseBottomSheetDialog<*>> D.showDialog(
    fragmentManager: FragmentManager,
    tag: String
): D {
    try {
        val fragmentByTag = fragmentManager.findFragmentByTag(tag)
        if (fragmentByTag?.isVisible == true) fragmentManager.beginTransaction().remove(fragmentByTag)
            .commitAllowingStateLoss()
        this.show(fragmentManager, tag)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return this
}

/*
 * Shortcuts that build a FragmentPageAdapter from an activity or fragment, using its matching
 * fragment manager and lifecycle.
 */
@file:JvmName("FragmentPageAdapterKt")

package com.zenbetor.app.component.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.createFragmentPageAdapter(): FragmentPageAdapter {
    return FragmentPageAdapter(this)
}

fun Fragment.createFragmentPageAdapter(): FragmentPageAdapter {
    return FragmentPageAdapter(this)
}

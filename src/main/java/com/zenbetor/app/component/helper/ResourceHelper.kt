/*
 * Resolves colors and drawables through ResourcesCompat with the context's theme, so
 * theme-dependent resources resolve. The Fragment versions use requireContext and throw when the
 * fragment is not attached.
 */
package com.zenbetor.app.component.helper

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

fun Fragment.getResColor(@ColorRes resId: Int): Int = requireContext().getResColor(resId)
fun Context.getResColor(@ColorRes resId: Int): Int = ResourcesCompat.getColor(resources, resId, theme)

fun Fragment.getResDrawable(@DrawableRes resId: Int): Drawable? = requireContext().getResDrawable(resId)
fun Context.getResDrawable(@DrawableRes resId: Int): Drawable? = ResourcesCompat.getDrawable(resources, resId, theme)

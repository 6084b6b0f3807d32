/*
 * Shows short messages from activities, fragments, dialogs and views, either as centered toasts or
 * as snack bars. Toasts wrap the text in a SnackBarContentLayout whose rounded, tinted background
 * comes from setViewCornerShape. Each snack bar overload finds a host view and passes it to
 * SnackBar.make, returning null when a fragment or dialog has no view or window.
 */
@file:JvmName("SnackBarKt")

package com.zenbetor.app.component.snackbar

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel

fun Fragment.showToast(msg: CharSequence): Toast {
    return requireContext().showToast(msg, Toast.LENGTH_SHORT)
}

fun Context.showToast(msg: CharSequence): Toast {
    return showToast(msg, Toast.LENGTH_SHORT)
}

fun Context.showToast(msg: CharSequence, duration: Int): Toast {
    val contentLayout = SnackBarContentLayout(this)
    // apply returns contentLayout itself, so view is the same layout, now with 10-pixel rounded
    // corners in SnackBar's background color.
    val view = contentLayout.apply { setViewCornerShape(SnackBar.BACKGROUND_COLOR, 10f) }
    contentLayout.setText(msg)

    return Toast(this).apply {
        setGravity(Gravity.CENTER, 0, 0)
        this.view = view
        this.duration = duration
    }.also {
        // The toast is shown before it is returned, so callers get a live toast they can cancel.
        it.show()
    }
}

fun View.setViewCornerShape(@ColorInt color: Int, cornerSize: Float) {
    val shapeDrawable = MaterialShapeDrawable(
        ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(cornerSize)
            .build()
    )
    shapeDrawable.setTint(color)
    background = shapeDrawable
}


fun Activity.showSnackBar(msg: CharSequence): SnackBar? {
    return window.decorView.showSnackBar(msg)
}

fun AppCompatActivity.showSnackBar(msg: CharSequence): SnackBar? {
    return window.decorView.showSnackBar(msg)
}

fun Fragment.showSnackBar(msg: CharSequence): SnackBar? {
    // A fragment has no view before onCreateView or after onDestroyView, so nothing is shown and
    // null is returned.
    return view?.showSnackBar(msg)
}

fun DialogFragment.showSnackBar(msg: CharSequence): SnackBar? {
    return view?.showSnackBar(msg)
}

fun Dialog.showSnackBar(msg: CharSequence): SnackBar? {
    return window?.decorView?.showSnackBar(msg)
}

fun View.showSnackBar(msg: CharSequence): SnackBar? {
    return SnackBar.make(this, msg)
}

/**
 * Fragment.showSnackBar already compiles to a static showSnackBar(Fragment, CharSequence), so this
 * function needs a different JVM name to avoid a signature clash.
 */
@JvmName("showSnackBarFor")
fun showSnackBar(fragment: Fragment, msg: CharSequence): SnackBar? = fragment.showSnackBar(msg)

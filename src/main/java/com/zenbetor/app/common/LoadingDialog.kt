/*
 * Shows a small, undimmed, rounded grey loading dialog that cannot be dismissed by touching
 * outside it and closes itself after one minute. showDialog removes any other loading dialogs from
 * the activity's fragment manager before adding this one under TAG, so only one is present at a
 * time. cancel clears every such dialog, not just this instance. Both methods work only with an
 * AppCompatActivity and print and swallow any exception.
 */
package com.zenbetor.app.common

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.DialogLoadingBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseDialogFragment

class LoadingDialog : BaseDialogFragment<DialogLoadingBinding>() {

    companion object {
        /**
         * Used both as the tag passed to show and as the marker for finding stale loading dialogs.
         */
        val TAG = "LoadingDialog"
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogLoadingBinding {
        return DialogLoadingBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.root.background = createCardBackground()
    }

    private fun createCardBackground(): Drawable {
        val radius = resources.getDimensionPixelSize(R.dimen.x10).toFloat()
        return MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius)
                .build()
        ).also {
            it.setTint(Color.parseColor("#555555"))
        }
    }

    override fun onInitData() {
        // A dim amount of 0 leaves the content behind the dialog undarkened; the dialog itself is
        // a fixed x180 by x180 square.
        setDimAmount(0f)
        val width = resources.getDimensionPixelSize(R.dimen.x180)
        val height = resources.getDimensionPixelSize(R.dimen.x180)
        setDialogWidthAndHeight(width, height)

        dialog?.setCanceledOnTouchOutside(false)

        // Close the dialog automatically after one minute
        CountDownTimeTask.startCountDownTimeTask(viewLifecycleOwner, 1000L * 60) {
            // The timer is bound to viewLifecycleOwner, so if the view is destroyed before the
            // minute passes, this cancel never runs.
            this.cancel()
        }
    }


    override fun dialogStyle() = R.style.AppTheme_ThemeOverlay_AlertDialog

    /**
     * Anything other than an AppCompatActivity, including null, is silently ignored.
     */
    fun showDialog(activity: Activity?) {

        if (activity is AppCompatActivity) {
            showDialog(activity)
        }
    }

    fun showDialog(activity: AppCompatActivity?) {
        if (null == activity) {
            return
        }

        try {
            val fragments = activity.supportFragmentManager.fragments
            fragments.forEach {
                // Removes every other fragment of this class or tagged TAG, so older loading
                // dialogs do not stack.
                if (it !== this && ((it.javaClass == this.javaClass) || (it.tag == TAG))) {
                    activity.supportFragmentManager.beginTransaction().remove(it)
                        .commitAllowingStateLoss()
                }
            }

            // Already showing: it stays, and is not shown a second time.
            if (fragments.any { it === this }) {
                return
            }
            // Adds this dialog under TAG, which cancel and later showDialog calls use to find it.
            super.show(activity.supportFragmentManager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Calling this on any instance removes every fragment of this class or tagged TAG, including
     * this one, and then dismisses this instance.
     */
    fun cancel() {
        try {
            // Without an AppCompatActivity the removal loop is skipped and only this instance is
            // dismissed.
            if (this.activity != null && this.activity is AppCompatActivity) {
                val activity = this.activity as AppCompatActivity
                activity.supportFragmentManager.fragments.forEach {
                    if ((it.javaClass == this.javaClass) || (it.tag == TAG)) {
                        activity.supportFragmentManager.beginTransaction()
                            .remove(it)
                            .commitAllowingStateLoss()
                    }
                }
            }
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

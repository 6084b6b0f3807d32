/*
 * Shows a bottom sheet with a wheel of item results, starts on the item whose result equals a
 * given string, and reports the chosen index through a callback when confirm is tapped. The
 * companion with stores the title, items and current value through setDataSource before showing
 * the sheet, and onInitData reads them once the view exists. Callers chain
 * setOnWheelSelectorResultCallbacks on the returned dialog. Cancel and confirm both close the
 * sheet, but only confirm calls the callback.
 */
package com.zenbetor.app.common

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.galbetia.viessmanndemo.databinding.DialogWheelStringSelectorBinding
import com.bumptech.glide.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.base.BaseBottomSheetDialog
import com.zenbetor.app.component.helper.ColorHelper

class WheelSelector :
    BaseBottomSheetDialog<DialogWheelStringSelectorBinding>() {

    private var title = ""
    private var current = ""
    /**
     * setDataSource clears this list before refilling it, so repeated calls replace the items
     * rather than append to them.
     */
    private val items = mutableListOf<IWheelBody<*>>()
    private var onWheelSelectorResultCallbacks: OnWheelSelectorResultCallbacks? = null

    /**
     * Private, so it is reached only through with, which calls it before show; a null current is
     * stored as an empty string.
     */
    private fun setDataSource(title: String, items: List<IWheelBody<*>>, current: String?) =
        apply {
            this.title = title
            this.items.clear()
            this.items.addAll(items)
            this.current = current ?: ""
        }

    fun setOnWheelSelectorResultCallbacks(callbacks: OnWheelSelectorResultCallbacks) =
        apply { this.onWheelSelectorResultCallbacks = callbacks }

    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        DialogWheelStringSelectorBinding.inflate(inflater, parent, false)

    override fun onInitView() {
        binding.root.background = createBackgroundShape()
        binding.tempSelectorConfirm.setTextColor(ColorHelper.getAttrColorValue(requireActivity(), R.attr.colorAccent))
        binding.tempSelectorCancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    // White background with rounded top corners
    private fun createBackgroundShape() = MaterialShapeDrawable(
        ShapeAppearanceModel.builder().apply {
            val radius = resources.getDimensionPixelSize(com.galbetia.viessmanndemo.R.dimen.x15).toFloat()
            setTopLeftCornerSize(radius)
            setTopRightCornerSize(radius)
        }.build()
    ).apply { setTint(Color.WHITE) }


    override fun onInitData() {
        // With cancel off, a back press or a touch outside does not close the sheet; only the two
        // buttons or an empty list dismiss it.
        isCancelable = false
        binding.tempSelectorTitle.text =
            if (title.isEmpty()) "请选择" else title
        // When current matches no item the wheel starts on the first one; an empty items list
        // closes the sheet.
        if (items.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // For example, results A, B, C with current B give 1; current Z gives -1, which the next
        // line turns into 0.
        var initItemPos = items.indexOfFirst { it.result == current }
        if (initItemPos == -1) initItemPos = 0
        // Holds the selected item object, not its position; the listener below replaces it on each
        // wheel selection.
        var currentItem = items[initItemPos]
        binding.tempSelectorWheel.setData(items.map { it.result })
        binding.tempSelectorWheel.setSelectedItemPosition(initItemPos, false)
        binding.tempSelectorWheel.setOnItemSelectedListener { _, _, position ->
            currentItem = items[position]
        }
        binding.tempSelectorConfirm.setOnClickListener {
            // indexOf returns the first item equal to currentItem, so when equal items repeat, the
            // first one's index is reported.
            val selectedIndex = items.indexOf(currentItem)
            this.onWheelSelectorResultCallbacks?.onSelectorResult(selectedIndex)
            dismissAllowingStateLoss()
        }
    }

    interface OnWheelSelectorResultCallbacks {
        fun onSelectorResult(index: Int)
    }

    companion object {
        @JvmStatic
        fun with(
            fragmentManager: FragmentManager,
            title: String,
            items: List<IWheelBody<*>>,
            current: String? = ""
        ): WheelSelector {
            val dialog = WheelSelector().setDataSource(title, items, current)
            // Every instance uses the class simple name as its tag, so a new sheet can find an
            // earlier one.
            val dialogTag = dialog::class.java.simpleName
            try {
                val beforeDialog = fragmentManager.findFragmentByTag(dialogTag)
                // Only a visible earlier sheet is removed; commitAllowingStateLoss lets the
                // removal commit even after state has been saved.
                if (beforeDialog != null && beforeDialog.isVisible) {
                    fragmentManager.beginTransaction().remove(beforeDialog).commitAllowingStateLoss()
                }
                dialog.show(fragmentManager, dialogTag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dialog
        }
    }
}

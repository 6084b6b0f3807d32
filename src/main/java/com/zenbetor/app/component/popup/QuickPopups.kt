/*
 * Shows the quick popup menu as a full-screen dialog holding a list in a speech-bubble background.
 * Callers store items with setDataChanged and place the bubble through the EXTRAS_* arguments.
 * onInitData applies padding and background from those arguments and then gives the stored items
 * to the adapter. Item taps are forwarded to onItemClickListener, and onDismissListener runs when
 * the view is destroyed.
 */
package com.zenbetor.app.component.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.WindowQuickPopupsBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.OffsetEdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.TriangleEdgeTreatment
import com.zenbetor.app.component.base.BaseDialogFragment
import com.zenbetor.app.component.helper.DisplayHelper

/**
 * description：快捷pop menu
 */
class QuickPopups : BaseDialogFragment<WindowQuickPopupsBinding>() {

    companion object {
        const val EXTRAS_CONTENT_GRAVITY = "content_gravity"
        const val EXTRAS_CONTENT_Y_OFFSET = "content_y_offset"
        const val EXTRAS_CONTENT_X_OFFSET = "content_x_offset"
    }

    private val adapter = QuickPopupAdapter()

    /**
     * Items stay here until onInitData passes them to the adapter. Items set after onInitData runs
     * don't reach the shown list.
     */
    private val currentList: ArrayList<IQuickPopupDataSource> = ArrayList()

    var onItemClickListener: ((data: IQuickPopupDataSource, position: Int) -> Unit)? = null
        /**
         * The property setters are renamed so they don't clash on the JVM with the
         * setOnItemClickListener and setOnDismissListener functions, which take the same parameter
         * types.
         */
        @JvmName("setOnItemClickListenerValue") set
    var onDismissListener: (() -> Unit)? = null
        @JvmName("setOnDismissListenerValue") set

    fun setOnItemClickListener(listener: (data: IQuickPopupDataSource, position: Int) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): WindowQuickPopupsBinding {
        return WindowQuickPopupsBinding.inflate(inflater, container, false)
    }

    override fun onInitView() {
        binding.quickPopupsList.layoutManager = LinearLayoutManager(context)
        binding.quickPopupsList.adapter = adapter

        // The dialog fills the screen, so tapping the root dismisses it. State loss is allowed so
        // this still works after state is saved.
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }

        adapter.onItemClickListener = { data, position ->
            onItemClickListener?.invoke(data, position)
        }
    }

    override fun onDestroyView() {
        // Runs before super, so the listener fires on every teardown of the view, however the
        // dialog was closed.
        onDismissListener?.invoke()
        super.onDestroyView()
    }

    fun setDataChanged(data: List<IQuickPopupDataSource>) {
        currentList.clear()
        currentList.addAll(data)
    }

    override fun onInitData() {
        setDialogWidthAndHeight(DisplayHelper.getScreenWidth(), DisplayHelper.getScreenHeight())

        val bundle = arguments ?: bundleOf()
        val margin = resources.getDimensionPixelSize(R.dimen.x20)

        val offset: Float
        val gravity = bundle.getInt(EXTRAS_CONTENT_GRAVITY, Gravity.START)
        val yOffset = bundle.getInt(
            EXTRAS_CONTENT_Y_OFFSET,
            resources.getDimensionPixelSize(R.dimen.x20)
        )
        // With START gravity the arrow shifts by +30 dp and both sides get the x20 margin. With
        // END the arrow shifts by -30 dp and the bubble is pushed right. Any other gravity sets
        // neither padding nor background.
        if (gravity == Gravity.START) {
            offset = DisplayHelper.dp2px(requireContext(), 30).toFloat()
            binding.quickPopups.setPaddingRelative(margin, yOffset, margin, 0)

            binding.quickPopupsList.background = createBackground(requireContext(), offset)
        } else if (gravity == Gravity.END) {
            offset = DisplayHelper.dp2px(requireContext(), -30).toFloat()

            // This start padding leaves the list exactly x250 wide before the x20 end margin. For
            // example, on a 1080 px screen with x250 = 250 px and x20 = 20 px, it is 1080 - 250 -
            // 20 = 810 px.
            val i = DisplayHelper.getScreenWidth() -
                    resources.getDimensionPixelSize(R.dimen.x250) -
                    resources.getDimensionPixelSize(R.dimen.x20)
            binding.quickPopups.setPaddingRelative(i, yOffset, margin, 0)

            binding.quickPopupsList.background = createBackground(requireContext(), offset)
        }

        adapter.setDataChanged(currentList)
    }

    /**
     * Builds a white shape with x14 rounded corners and an outward x24 triangle on the top edge,
     * moved along that edge by offset. It has a gray shadow at elevation 8.
     */
    private fun createBackground(context: Context, offset: Float): MaterialShapeDrawable {
        val cornerSize = context.resources.getDimensionPixelSize(R.dimen.x14).toFloat()
        val triangleSize = context.resources.getDimensionPixelSize(R.dimen.x24).toFloat()

        val baseShapeModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(cornerSize)
            .setTopEdge(OffsetEdgeTreatment(TriangleEdgeTreatment(triangleSize, false), offset))
            .build()

        val shapeDrawable = MaterialShapeDrawable(baseShapeModel).apply {
            setShadowColor(Color.GRAY)
            setTint(Color.WHITE)
            elevation = 8f
        }
        return shapeDrawable
    }

    override fun dialogStyle(): Int {
        return R.style.AppTheme_ThemeOverlay_AlertDialog
    }
}

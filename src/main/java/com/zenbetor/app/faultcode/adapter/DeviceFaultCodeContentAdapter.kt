/*
 * Shows the details of one fault code in a single card. setDataChanged always leaves exactly one
 * item, so the item count is 0 before the first call and 1 after it. Each holder gets rounded,
 * tinted backgrounds on its three section views once, at creation. onBindViewHolder then fills the
 * name, the reason and the solution. The reason section is hidden when there is no reason.
 */
package com.zenbetor.app.faultcode.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemDeviceFaultCodeContentBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.repository.data.model.DeviceFaultCode

class DeviceFaultCodeContentAdapter :
    RecyclerView.Adapter<DeviceFaultCodeContentAdapter.ViewHolder>() {
    private var currentList: MutableList<DeviceFaultCode> = mutableListOf()

    class ViewHolder(val binding: ItemDeviceFaultCodeContentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            val context = binding.root.context
            // apply makes each view the receiver of the private extension, so it gets its own
            // shape drawable.
            binding.deviceFaultReaction.apply { createItemBackground(context) }
            binding.deviceFaultReason.apply { createItemBackground(context) }
            binding.deviceRepairMeasures.apply { createItemBackground(context) }
        }

        private fun View.createItemBackground(context: Context) {
            // Dimension resources resolve to pixels for the current screen density. Converting to
            // Float lets the value be used as a corner size.
            val radius = context.resources.getDimensionPixelSize(R.dimen.x10).toFloat()
            val bgColor = Color.parseColor("#F0F0F0")

            val shapeDrawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(radius)
                    .build()
            ).apply { setTint(bgColor) }

            background = shapeDrawable
        }

    }

    /**
     * Drops any earlier item rather than appending, so the card always shows the latest selection.
     */
    fun setDataChanged(data: DeviceFaultCode) {
        currentList.apply {
            clear()
            add(data)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the same backing list typed as read-only. A later setDataChanged changes what
     * earlier callers already hold.
     */
    val itemList: List<DeviceFaultCode>
        get() = currentList

    override fun getItemCount(): Int = currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeviceFaultCodeContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.deviceFaultReactionDesc.text = item.faultName
        // Both null and an empty reason become "", which hides the label and its text below.
        val reason = item.reason ?: ""
        holder.binding.apply {
            // Visibility is set both ways on every bind, so a reused holder does not keep a
            // previous item's state.
            deviceFaultReason.visibility = if (reason.isNotEmpty()) View.VISIBLE else View.GONE
            deviceFaultReasonDesc.visibility = if (reason.isNotEmpty()) View.VISIBLE else View.GONE
            deviceFaultReasonDesc.text = reason
            deviceRepairMeasuresDesc.text = item.solution
        }
    }
}

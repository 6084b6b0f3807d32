/*
 * Feeds a RecyclerView with DeviceTypeBody entries and draws each one as a white rounded card with
 * an icon and a title. Taps are reported to a single listener. Lists arrive through
 * setDataChanged, and ListAdapter diffs them with DeviceTypeBody.itemDiff. Because getItemViewType
 * returns the position, every row gets its own view type, and onCreateViewHolder uses that type to
 * know which item its click handler belongs to.
 */
package com.zenbetor.app.device.config.bind.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemDeviceSelectorBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.component.helper.setSingleClick
import com.zenbetor.app.repository.data.model.DeviceTypeBody

class DeviceSelectorAdapter : ListAdapter<DeviceTypeBody, DeviceSelectorAdapter.ViewHolder>(
    DeviceTypeBody.itemDiff
) {

    class ViewHolder(val binding: ItemDeviceSelectorBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // White background with rounded corners
            val context = itemView.context
            // The corner radius comes from the x16 dimension resource, and the shape is built once
            // per holder rather than on each bind.
            val drawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(
                        context.resources.getDimensionPixelSize(R.dimen.x16).toFloat()
                    )
                    .build()
            )
            drawable.setTint(Color.WHITE)
            binding.root.background = drawable
        }
    }

    private var onItemClickListener: ((DeviceTypeBody) -> Unit)? = null

    fun setDataChanged(body: List<DeviceTypeBody>) {
        // A new ArrayList is passed because ListAdapter ignores a submit of the list instance it
        // already holds, which would skip the diff after in-place changes.
        submitList(ArrayList(body))
    }

    /**
     * Returns the adapter so the call can be chained after construction; only the latest listener
     * is kept.
     */
    fun setOnItemClickListener(listener: (DeviceTypeBody) -> Unit): DeviceSelectorAdapter {
        onItemClickListener = listener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeviceSelectorBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding).apply {
            itemView.setSingleClick {
                // The item is looked up by viewType when the tap happens, and viewType equals the
                // row position only because getItemViewType returns the position.
                onItemClickListener?.invoke(getItem(viewType))
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val body = getItem(position)
        holder.binding.deviceLogo.setImageResource(body.icon)
        holder.binding.deviceTitle.text = body.title
    }

    // Each position gets its own view type, so viewType identifies the item position
    override fun getItemViewType(position: Int): Int {
        return position
    }
}

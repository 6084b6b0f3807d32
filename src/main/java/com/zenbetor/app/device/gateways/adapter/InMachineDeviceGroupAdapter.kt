/*
 * Shows DeviceBody rows with the device name and a plus or minus icon chosen by isSelected.
 * setDataChanged hands ListAdapter a copy of the caller's list, and ListAdapter diffs it using
 * DeviceBodyCompat.deviceItemDiff(). Taps reach onItemClickListener with the position and the
 * item. This adapter never toggles isSelected itself, so the icon changes only after a new list is
 * submitted.
 */
package com.zenbetor.app.device.gateways.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galbetia.viessmanndemo.R
import com.galbetia.viessmanndemo.databinding.ItemInMachineDeviceGroupBinding
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.zenbetor.app.repository.data.model.DeviceBody
import com.zenbetor.app.repository.data.model.DeviceBodyCompat

class InMachineDeviceGroupAdapter :
    ListAdapter<DeviceBody, InMachineDeviceGroupAdapter.ViewHolder>(DeviceBodyCompat.deviceItemDiff()) {

    var onItemClickListener: ((Int, DeviceBody) -> Unit)? = null

    fun setDataChanged(data: List<DeviceBody>) {
        // 更新列表
        submitList(data.toMutableList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            ItemInMachineDeviceGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        viewHolder.itemView.setOnClickListener {
            // The holder's current adapter position serves as the index here. A row with no
            // position, or a null item, skips the callback.
            val position = viewHolder.adapterPosition
            // The itemCount check stops getItem from reading past a list that shrank before the
            // click was handled.
            if (position == RecyclerView.NO_POSITION || position >= itemCount) return@setOnClickListener
            val body = getItem(position)
            body?.let {
                onItemClickListener?.invoke(position, it)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deviceBody = getItem(position)
        deviceBody?.let {
            holder.binding.inMachineDeviceName.text = deviceBody.deviceName
            // Both branches set the icon, so a recycled holder never keeps the previous row's
            // icon.
            if (deviceBody.isSelected) {
                holder.binding.inMachineDeviceAction.setImageResource(R.drawable.svg_circle_minus)
            } else {
                holder.binding.inMachineDeviceAction.setImageResource(R.drawable.svg_circle_add)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position makes every row its own view type, so holders are not shared
        // between positions.
        return position
    }

    class ViewHolder(val binding: ItemInMachineDeviceGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            val radius = binding.root.resources.getDimensionPixelSize(R.dimen.x14).toFloat()
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(radius)
                .build()
            binding.root.background = MaterialShapeDrawable(shapeAppearanceModel).apply {
                // A tint of -1 is the ARGB int for opaque white, which fills the rounded shape.
                setTint(-1)
            }
        }
    }
}
